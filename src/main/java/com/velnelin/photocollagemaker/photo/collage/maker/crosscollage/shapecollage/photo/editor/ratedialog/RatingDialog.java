/*
 * Builds a non-cancelable rating dialog once in the constructor, then moves it in and out with the
 * showDialog and closeDialog animations. The RotationRatingBar reports each change, which swaps
 * the face image and forwards the rating to an optional listener. The cancel and submit buttons
 * write an int "numRun" into the default SharedPreferences before closing. A separate private
 * "rateData" file stores the "enb" flag, which showDialog reads to decide whether to appear at
 * all. Every dismissal passes through the dismiss listener, which puts the main layout back into a
 * hidden, zero-scale state for the next show.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.ratedialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

public class RatingDialog {
    /**
     * Cached copy of the "enb" flag, refreshed on each showDialog. getEnable reads preferences
     * directly instead of using this field.
     */
    private boolean isEnable = true;
    /**
     * Rating the bar is reset to on each show. It stays 0 unless setDefaultRating changes it.
     */
    private int defRating = 0;
    private Context context;
    /**
     * Private "rateData" file; here it holds only the "enb" flag.
     */
    SharedPreferences rateDataPrefs;
    SharedPreferences.Editor rateDataEditor;
    /**
     * App-wide default preferences, where both buttons store "numRun".
     */
    SharedPreferences defaultPrefs;
    SharedPreferences.Editor defaultEditor;
    /**
     * May be null; every call through it is null-checked.
     */
    RatingDialogInterFace listener;
    private Dialog dialog;
    private RelativeLayout main;
    private TextView btnSubmit;
    public ImageView btnCacncel, ratingFace;
    public RotationRatingBar rotationratingbar_main;

    /**
     * Initialize Rating Dialog
     *
     * @param context
     */
    public RatingDialog(Context context) {
        this.context = context;
        rateDataPrefs = this.context.getSharedPreferences("rateData", Context.MODE_PRIVATE);
        rateDataEditor = rateDataPrefs.edit();



        defaultPrefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        defaultEditor = defaultPrefs.edit();

        dialog = new Dialog(this.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ratedialog);
        // A ColorDrawable of 0 is fully transparent, so only the layout itself is visible around
        // the animated main view.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                0));
        // The back key and taps outside can't close it, so only the two buttons end the dialog.
        dialog.setCancelable(false);

        btnCacncel = (ImageView) dialog.findViewById(R.id.btnCacncel);
        ratingFace = (ImageView) dialog.findViewById(R.id.ratingFace);
        main = (RelativeLayout) dialog.findViewById(R.id.main);
        rotationratingbar_main = (RotationRatingBar) dialog
                .findViewById(R.id.rotationratingbar_main);
        btnSubmit = (TextView) dialog.findViewById(R.id.btnSubmit);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Returns main to the start state (scale 0, alpha 0, no rotation) that showDialog
                // animates from. Without this, a second show would begin already fully visible.
                main.setRotation(0);
                main.setAlpha(0f);
                main.setScaleY(0);
                main.setScaleX(0);
                main.clearAnimation();
                rotationratingbar_main.setVisibility(View.INVISIBLE);

                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        btnCacncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All three ranges do the same thing: reset numRun to 0 and animate the dialog
                // closed. A rating other than a whole number from 0 to 5 matches no branch, and
                // the click is ignored.
                if (rotationratingbar_main.getRating() == 0) {
                    defaultPrefs.edit().putInt("numRun", 0).commit();
                    closeDialog();
                }

                if ((rotationratingbar_main.getRating() == 1)
                        || (rotationratingbar_main.getRating() == 2)
                        || (rotationratingbar_main.getRating() == 3)) {
                    defaultPrefs.edit().putInt("numRun", 0).commit();
                    closeDialog();
                }

                if ((rotationratingbar_main.getRating() == 4)
                        || (rotationratingbar_main.getRating() == 5)) {
                    defaultPrefs.edit().putInt("numRun", 0).commit();
                    closeDialog();
                }

            }
        });

        rotationratingbar_main
                .setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {

                    @Override
                    public void onRatingChange(BaseRatingBar ratingBar,
                                               float rating) {

                        // Whole ratings 1 to 5 map to the faces worst through excellent. 0 reuses
                        // the excellent face, and any other value leaves the image as it was.
                        if (ratingBar.getRating() == 5) {
                            ratingFace.setImageResource(R.drawable.excellent);
                        } else if (ratingBar.getRating() == 4) {
                            ratingFace.setImageResource(R.drawable.good);
                        } else if (ratingBar.getRating() == 3) {
                            ratingFace.setImageResource(R.drawable.average);
                        } else if (ratingBar.getRating() == 2) {
                            ratingFace.setImageResource(R.drawable.poor);
                        } else if (ratingBar.getRating() == 1) {
                            ratingFace.setImageResource(R.drawable.worst);
                        } else if (ratingBar.getRating() == 0) {
                            ratingFace.setImageResource(R.drawable.excellent);
                        }

                        // Forwards the bar's current value rather than the rating argument.
                        if (listener != null) {
                            listener.onRatingChanged(rotationratingbar_main
                                    .getRating());
                        }

                    }
                });

        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Submit acts only on ratings 1 to 5; with 0 nothing happens, so the user must
                // pick stars or cancel. Unlike cancel, it stores numRun 10 and dismisses at once
                // without the shrink animation. The dismiss listener still resets main and calls
                // onDismiss.
                if ((rotationratingbar_main.getRating() == 1)
                        || (rotationratingbar_main.getRating() == 2)
                        || (rotationratingbar_main.getRating() == 3)) {
                    defaultPrefs.edit().putInt("numRun", 10).commit();
                    dialog.dismiss();
                    main.clearAnimation();
                    rotationratingbar_main.setVisibility(View.INVISIBLE);

                    if (listener != null) {
                        listener.onSubmit(rotationratingbar_main.getRating());
                    }
                }

                // Same steps for 4 or 5; the two branches differ only in the range they check.
                if ((rotationratingbar_main.getRating() == 4)
                        || (rotationratingbar_main.getRating() == 5)) {
                    defaultPrefs.edit().putInt("numRun", 10).commit();
                    dialog.dismiss();
                    main.clearAnimation();
                    rotationratingbar_main.setVisibility(View.INVISIBLE);

                    if (listener != null) {
                        listener.onSubmit(rotationratingbar_main.getRating());
                    }
                }

            }
        });

    }

    public void showDialog() {

        // Re-read on every call, so setEnable(false) stops later shows but does not close a dialog
        // that is already open.
        isEnable = rateDataPrefs.getBoolean("enb", true);

        if (isEnable) {

            dialog.show();

            rotationratingbar_main.clearAnimation();
            // Resets any rating left from the last showing to defRating before the entrance
            // animation.
            rotationratingbar_main.setRating(defRating);

            // View.animate returns the same animator for main each time, so setListener here
            // replaces the one closeDialog left. Main grows from the zero scale set on dismiss to
            // full size over 600 ms, and only then does the bar become visible and play its bounce
            // animation.
            main.animate().scaleY(1).scaleX(1).rotation(0).alpha(1)
                    .setDuration(600)
                    .setListener(new Animator.AnimatorListener() {

                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                            main.clearAnimation();
                            rotationratingbar_main.setVisibility(View.VISIBLE);
                            rotationratingbar_main.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce_amn));
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }
                    }).start();
        }
    }

    /**
     * commit writes synchronously, so getEnable and the next showDialog see the new value at once.
     */
    public void setEnable(boolean status) {

        rateDataEditor.putBoolean("enb", status);
        rateDataEditor.commit();

    }

    public boolean getEnable() {

        return rateDataPrefs.getBoolean("enb", true);
    }

    public void closeDialog() {

        // Shrinks and fades main over 600 ms, then dismisses. The dismiss listener calls
        // listener.onDismiss.
        main.animate().scaleY(0).scaleX(0).alpha(0).rotation(0)
                .setDuration(600)
                .setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                        dialog.dismiss();
                        main.clearAnimation();
                        rotationratingbar_main.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }
                }).start();

    }

    /**
     * Applies from the next showDialog; an open dialog keeps its current rating.
     */
    public void setDefaultRating(int rating) {

        this.defRating = rating;
    }

    /**
     * Passing null stops all callbacks, since every call site checks for null.
     */
    public void setRatingDialogListener(RatingDialogInterFace listener) {

        this.listener = listener;
    }

    /**
     * onRatingChanged fires on each bar change, onSubmit only after a submit with a rating of 1 to
     * 5, and onDismiss on every dismissal, whether closeDialog or submit caused it.
     */
    public interface RatingDialogInterFace {

        public void onDismiss();

        public void onRatingChanged(float rating);

        public void onSubmit(float rating);

    }

}
