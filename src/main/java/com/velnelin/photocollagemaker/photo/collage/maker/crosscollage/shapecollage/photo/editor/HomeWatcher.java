/*
 * Listens for the system's close-system-dialogs broadcast through an inner receiver and turns its
 * reason into a callback. Calls must go in order: setOnHomePressedListener creates the receiver,
 * startWatch registers it with the stored context, and stopWatch unregisters it; before a listener
 * is set, start and stop both do nothing.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the home or recent-apps key is pressed, from the system's
 * ACTION_CLOSE_SYSTEM_DIALOGS broadcast and its "reason" extra.
 */
public class HomeWatcher {

    private Context mContext;
    private IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private InnerReceiver mReceiver;

    public HomeWatcher(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        mReceiver = new InnerReceiver();
    }

    public void startWatch() {
        if (mReceiver != null) {
            mContext.registerReceiver(mReceiver, mFilter);
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onRecentAppPressed();
    }

    class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a reason, or arriving with no listener, are dropped; reasons
            // other than the two handled ones are ignored too.
            String reason = intent.getStringExtra("reason");
            if (reason == null || mListener == null) {
                return;
            }
            if (reason.equals("homekey")) {
                mListener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                mListener.onRecentAppPressed();
            }
        }
    }
}
