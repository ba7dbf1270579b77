/*
 * Shows each int in the array as an image loaded by Glide into a RecyclerView row, and marks the
 * row at selectedPosition with its selection layout. The constructor stores the selection, and
 * init picks the row layout from the item type. On a tap, the row's position and ImageView go to
 * the context, cast to the listener interface that matches the item type, so that context must
 * implement it or the cast throws ClassCastException. For BACKGROUND, FRAMES and GRADIENTS a tap
 * also moves the selection and rebinds every row, so only one row stays marked.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.bumptech.glide.Glide;

public class BgViewRecyclerAdapter extends RecyclerView.Adapter<BgViewRecyclerAdapter.BgViewHolder> {
    /**
     * Each element is handed to Glide as the image to load, and its length is the item count.
     */
    private int[] array;
    private final boolean isBitmapBased;
    private Constants.ItemType frameType;
    private LayoutInflater inflater;
    private int color;
    /**
     * The constructor's context, used both for Glide and as the click listener after a cast.
     */
    private Context listener;
    /**
     * Index of the marked row, 0 unless the constructor or setPosition sets another; an index
     * outside the array marks no row.
     */
    int selectedPosition = 0;
    private int layout;


    public BgViewRecyclerAdapter(Context context, int[] array, Constants.ItemType frameType, int position) {
        this.array = array;
        this.selectedPosition = position;
        isBitmapBased = false;
        init(context, frameType);
    }

    private void init(Context context, Constants.ItemType frameType) {
        inflater = LayoutInflater.from(context);
        this.listener = context;
        this.frameType = frameType;
        this.color = ContextCompat.getColor(context, R.color.clickColor);
        // BACKGROUND, FRAMES and GRADIENTS use frame_item_1, and every other type uses
        // bg_view_item; both layouts need views with ids iv and selectionbgf_1, since the holder
        // looks them up and binding calls setVisibility on the second for each row.
        switch (frameType) {
            case BACKGROUND:
                this.layout = R.layout.frame_item_1;
                break;
            case FRAMES:
                this.layout = R.layout.frame_item_1;
                break;
            case GRADIENTS:
                this.layout = R.layout.frame_item_1;
                break;
            default:
                this.layout = R.layout.bg_view_item;
                break;
        }
    }

    @Override
    public BgViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attach false lets the row's layout params resolve against the
        // RecyclerView, which attaches the view itself.
        View view = inflater.inflate(layout, viewGroup, false);
        BgViewHolder holder = new BgViewHolder(view);
        return holder;
    }

    /**
     * Only changes the field; rows already bound keep their mark until they are rebound, for
     * example by notifyDataSetChanged.
     */
    public void setPosition(int pos) {
        this.selectedPosition = pos;
    }

    @Override
    public void onBindViewHolder(BgViewHolder holder, int position) {
        // Glide treats an Integer model as a resource id.
        Glide.with(listener).
                load(array[position]).
                into(holder.iv);


        if (position == selectedPosition) {
            if (frameType == Constants.ItemType.FRAMES) {
                holder.selectionLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.iv.clearColorFilter();
        }

        // This block decides the final visibility: VISIBLE on the selected row, GONE elsewhere.
        // Recycled holders would otherwise keep the mark from the row they last showed.
        if (position == selectedPosition) {
            if (frameType == Constants.ItemType.FRAMES) {
                holder.selectionLayout.setVisibility(View.VISIBLE);
            }
            holder.selectionLayout.setVisibility(View.VISIBLE);
        } else {
            holder.iv.clearColorFilter();
            holder.selectionLayout.setVisibility(View.GONE);
        }


        // The listener is rebuilt on each bind and captures the position it was bound with.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (frameType) {
                    case BACKGROUND:
                        holder.selectionLayout.setVisibility(View.VISIBLE);
                        ((OnBgItemClickedListenerShape) listener).onBgItemClickedShape(position, holder.iv);
                        // Example: row 2 is selected and row 5 is tapped; selectedPosition becomes
                        // 5, and the full rebind sets row 2 back to GONE through the else branch
                        // above.
                        selectedPosition = position;
                        notifyDataSetChanged();
                        break;
                    case FRAMES:
                        holder.selectionLayout.setVisibility(View.VISIBLE);
                        ((OnFrameSelectedListener) listener).onFrameSelected(position, holder.iv);
                        selectedPosition = position;
                        notifyDataSetChanged();
                        break;
                    case GRADIENTS:
                        holder.selectionLayout.setVisibility(View.VISIBLE);
                        ((OnGradientSelectedListenerShape) listener).onGradientSelectedShape(position, holder.iv);
                        selectedPosition = position;
                        notifyDataSetChanged();
                        break;
                    // Overlay and effect taps only report the item; selectedPosition and the marks
                    // stay as they were.
                    case OVERLAYS:
                        ((OnOverlayItemClickedListener) listener).onOverlayItemClicked(position, holder.iv);
                        break;
                    case EFFECTS:
                        ((OnColorEffectSelectedListener) listener).onColorEffectSelected(position, holder.iv);
                        break;
                    // Any other type is reported through the background listener without changing
                    // the selection.
                    default:
                        ((OnBgItemClickedListenerShape) listener).onBgItemClickedShape(position, holder.iv);
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return array.length;
    }

    /**
     * Looks up both views once per inflated row so binding does not search the view tree again.
     */
    class BgViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv;
        RelativeLayout selectionLayout;

        BgViewHolder(View bgView) {
            super(bgView);
            iv = (ImageView) bgView.findViewById(R.id.iv);
            selectionLayout = (RelativeLayout) bgView.findViewById(R.id.selectionbgf_1);
        }
    }

    public interface OnBgItemClickedListenerShape {
        void onBgItemClickedShape(int position, ImageView bgiv);
    }

    public interface OnFrameSelectedListener {
        void onFrameSelected(int position, ImageView frameiv);
    }

    public interface OnGradientSelectedListenerShape {
        void onGradientSelectedShape(int position, ImageView gradientiv);
    }

    public interface OnColorEffectSelectedListener {
        void onColorEffectSelected(int position, ImageView gradientiv);
    }

    public interface OnOverlayItemClickedListener {
        void onOverlayItemClicked(int position, ImageView bgiv);
    }


}
