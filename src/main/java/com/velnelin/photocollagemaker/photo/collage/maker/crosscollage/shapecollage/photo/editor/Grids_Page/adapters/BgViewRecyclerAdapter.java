/*
 * Binds an int array of image resources into a row of thumbnails, loading each with Glide and
 * outlining the selected one. The constructor stores the array and the starting selection, and
 * init picks the row layout and reads the highlight color. On a tap, the adapter casts its Context
 * to the listener interface that matches its item type, then reports the position and the
 * thumbnail view. Background, frame and gradient taps also move the selection and rebind every
 * row. The selection lives in selectedPosition, which both binding and click handling use.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.bumptech.glide.Glide;

public class BgViewRecyclerAdapter extends RecyclerView.Adapter<BgViewRecyclerAdapter.BgViewHolder> {
    /**
     * Context used for inflating, for Glide and as the click callback target. It must implement
     * the listener interface for this adapter's item type, or the cast in the click handler throws
     * ClassCastException.
     */
    private Context listener;
    private LayoutInflater inflater;
    private LinearLayout.LayoutParams params;
    private int[] array;
    /**
     * Index of the outlined row: 0 by default, or whatever the constructor or setPosition
     * supplies. It is not bounds-checked, so a value outside the array outlines nothing.
     */
    int selectedPosition = 0;

    private int color, layout;

    /**
     * Chooses both the row layout and the listener interface a tap is routed to.
     */
    private Constants.ItemType frameType;

    public BgViewRecyclerAdapter(Context listener,int[] array, Constants.ItemType frameType,int selectedPosition) {
        this.array = array;
        this.selectedPosition = selectedPosition;
        init(listener,frameType);
    }

    public void setParams(int size){
        params = new LinearLayout.LayoutParams(size, size);
    }

    /**
     * Init components.
     */
    private void init(Context listener,Constants.ItemType frameType) {
        inflater = LayoutInflater.from(listener);
        this.listener = listener;
        this.frameType = frameType;
        color = ContextCompat.getColor(listener, R.color.clickColor);
        // Every listed item type uses the same row layout.
        switch (frameType) {
            case BACKGROUND:layout = R.layout.frame_item;break;
            case GRADIENTS:layout = R.layout.frame_item;break;
            case FRAMES:layout = R.layout.frame_item;break;
            case EFFECTS:case OVERLAYS:layout = R.layout.frame_item;break;
        }
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(layout, parent, false);
        return new BgViewHolder(view);
    }

    /**
     * Only stores the index; the caller must refresh the adapter for the outline to move.
     */
    public void setPosition(int selected){
        selectedPosition = selected;
    }

    @Override
    public void onBindViewHolder(final BgViewHolder holder, final int position) {
        // Each int is handed to Glide as a resource id, so array entries must be drawable
        // resources.
        Glide.with(listener).load(array[position]).into(holder.iv);

        // Visibility is set on both branches because a recycled holder keeps the visibility from
        // its previous row.
        if(position==selectedPosition){
            if (frameType == Constants.ItemType.FRAMES){
                holder.selectionbg.setVisibility(View.VISIBLE);
            }
            holder.selectionbg.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectionbg.setVisibility(View.GONE);
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. The later notifyDataSetChanged
                // rebinds every row, so each holder gets a fresh listener with its current
                // position.
                switch (frameType) {
                    case BACKGROUND:
                        ((OnBgItemClickedListener) listener).onBgItemClicked_1(position,holder.iv);
                        holder.selectionbg.setVisibility(View.VISIBLE);
                        selectedPosition = position;
                        // Rebinding all rows is what hides the outline on the previously selected
                        // row, since only the tapped holder was changed above.
                        notifyDataSetChanged();
                        break;
                    case FRAMES:
                        holder.selectionbg.setVisibility(View.VISIBLE);
                        ((OnFrameSelectedListener) listener).onFrameSelected(position,holder.iv);
                        selectedPosition = position;
                        notifyDataSetChanged();
                        break;
                    case GRADIENTS:
                        holder.selectionbg.setVisibility(View.VISIBLE);
                        ((OnGradientClickedListener) listener).onGradientItemClicked(position,holder.iv);
                        selectedPosition = position;
                        notifyDataSetChanged();
                        break;
                    // Effect and overlay taps only report the position. selectedPosition is
                    // untouched, so the outline stays on the earlier row.
                    case EFFECTS:
                        ((OnColorEffectSelectedListener) listener).onColorEffectSelected(position,holder.iv);
                        break;
                    case OVERLAYS:
                        ((OnOverlayItemClickedListener) listener).onOverlayItemClicked(position,holder.iv);
                        break;
                    default:
                        ((OnBgItemClickedListener) listener).onBgItemClicked_1(position,holder.iv);
                }
                System.gc();
            }
        });
    }

    @Override
    public int getItemCount() {
        return array.length;
    }

    /**
     * Looks up the thumbnail, selection overlay and card once per holder, so binding avoids
     * repeated findViewById calls.
     */
    class BgViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        public RelativeLayout selectionbg;
        public CardView card;

        BgViewHolder(View v) {
            super(v);
            iv = (ImageView) v.findViewById(R.id.iv);
            selectionbg=(RelativeLayout)v.findViewById(R.id.selectionbgf);
            card=(CardView)v.findViewById(R.id.clgcard);
        }
    }

    /**
     * Listener for Background Color/Drawables list item click.
     */
    public interface OnBgItemClickedListener {
        void onBgItemClicked_1(int position,ImageView imageView);
    }
    public interface OnGradientClickedListener {
        void onGradientItemClicked(int position,ImageView imageView);
    }
    public interface OnFrameSelectedListener {
        void onFrameSelected(int position,ImageView imageView);
    }
    public interface OnColorEffectSelectedListener {
        void onColorEffectSelected(int position,ImageView imageView);
    }
    public interface OnOverlayItemClickedListener {
        void onOverlayItemClicked(int position,ImageView imageView);
    }
}
