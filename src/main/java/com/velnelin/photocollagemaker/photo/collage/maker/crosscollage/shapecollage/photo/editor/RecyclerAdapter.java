/*
 * Supplies rows for a RecyclerView image picker whose images come either from a list of bitmaps or
 * from an array of drawable resource ids, and tracks one selected index. onBindViewHolder loads
 * each image with Glide and draws the selection mark by item type: a shape_1 border for SINGLE and
 * STICKERS, the selectionbg overlay for PHOTOFRAMES and BACKGROUNDS. A tap reports the index and
 * image view to the hosting Context, which must implement onBgItemClicked. It then stores the
 * index and calls notifyDataSetChanged so every row is redrawn with the new mark.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {

    /**
     * Fixed by whichever constructor is used, and read in both onBindViewHolder and getItemCount,
     * so only that constructor's source has to be non-null.
     */
    private final boolean isBitmapBased;
    /**
     * Index of the selected row. It starts at 0, so the first row is marked before any tap, and it
     * is changed by setPosition and by taps.
     */
    int	position		= 0;
    /**
     * Border of the row last bound or tapped as selected, or null until such a row is bound; a tap
     * turns it transparent before the mark moves.
     */
    RelativeLayout selectedBorder	=null;
    private int[] icons;
    // Hosting context; it is expected to implement onBgItemClicked
    private Context listener;
    private LayoutInflater inflater;

    private Constants.ItemType	type;
    private int layout;

    /**
     * Read only when the adapter is built with the bitmap constructor; the icon constructor leaves
     * this empty list in place.
     */
    private ArrayList<Bitmap> color_bitmap	= new ArrayList<Bitmap>();

    public RecyclerAdapter(Context context, ArrayList<Bitmap> color_bitmap, Constants.ItemType type) {
        this.color_bitmap = color_bitmap;
        isBitmapBased = true;
        init(context, type);
    }

    public RecyclerAdapter(Context context, int[] icons, Constants.ItemType type) {
        isBitmapBased = false;
        this.icons	= icons;
        init(context, type);
    }

    /**
     * Shared by both constructors once the image source is set. It keeps the context for Glide,
     * resources and the click callback, and picks the row layout; every listed type uses the same
     * image_adapterbg layout.
     */
    private void init(Context context, Constants.ItemType type){
        inflater = LayoutInflater.from(context);
        this.listener = context;
        this.type	= type;
        switch (this.type) {
            case SINGLE:
                layout 			= R.layout.image_adapterbg;
                break;

            case PHOTOFRAMES:
                layout 			= R.layout.image_adapterbg;
                break;

            case BACKGROUNDS:
                layout 			= R.layout.image_adapterbg;

            case PIPBG:
                layout 			= R.layout.image_adapterbg;
                break;

            case STICKERS:
                layout 			= R.layout.image_adapterbg;

                break;
        }

    }

    /**
     * Sets the selected index without redrawing, so rows show it only when next bound, for example
     * after notifyDataSetChanged.
     */
    public void setPosition(int position){
        this.position	= position;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layout,parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }



    /**
     * The image source follows isBitmapBased: the bitmap at this index, or the resource id
     * icons[position].
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position){
        if (isBitmapBased)
            Glide.with(listener).load(color_bitmap.get(position)).into(holder.iv);
        else
            Glide.with(listener).load(icons[position]).into(holder.iv);
        // Four passes follow, each comparing this row with the selected index. A row that is not
        // selected ends with a transparent border, scale 1 and a hidden selectionbg, which clears
        // any mark a recycled holder still carries.
        if(position== this.position){
            if(type== Constants.ItemType.SINGLE) {
                // setBackground exists from API 16 (JELLY_BEAN); older versions need
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    holder.border.setBackgroundDrawable(listener.getResources().getDrawable(R.drawable.shape_1));
                else
                    holder.border.setBackground(listener.getResources().getDrawable(R.drawable.shape_1));
            }
            selectedBorder = holder.border;
        }
        else
        {

            holder.border.setBackgroundColor(listener.getResources().getColor(R.color.Transparent));
            // Resets any scale the recycled ImageView still carries; the host receives this view
            // on a tap and can change it.
            holder.iv.setScaleX(1);
            holder.iv.setScaleY(1);
        }

        if(position== this.position){
            if(type== Constants.ItemType.PHOTOFRAMES) {
                holder.selectionbg.setVisibility(View.VISIBLE);
            }
            selectedBorder = holder.border;
        }
        else
        {
            holder.selectionbg.setVisibility(View.GONE);
        }
        if(position== this.position){
            if(type== Constants.ItemType.BACKGROUNDS) {
                holder.selectionbg.setVisibility(View.VISIBLE);
            }
            selectedBorder = holder.border;
        }
        else
        {
            holder.selectionbg.setVisibility(View.GONE);
        }
        if(position== this.position){
            if(type== Constants.ItemType.BACKGROUNDS) {
                holder.selectionbg.setVisibility(View.VISIBLE);
            }
            selectedBorder = holder.border;
        }
        else
        {
            holder.selectionbg.setVisibility(View.GONE);
        }
        if(position== this.position){
            if(type== Constants.ItemType.STICKERS) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                    holder.border.setBackgroundDrawable(listener.getResources().getDrawable(R.drawable.shape_1));
                else
                    holder.border.setBackground(listener.getResources().getDrawable(R.drawable.shape_1));
            }
            selectedBorder = holder.border;
        }
        else
        {

            holder.border.setBackgroundColor(listener.getResources().getColor(R.color.Transparent));
            holder.iv.setScaleX(1);
            holder.iv.setScaleY(1);
        }

        // position here is the bind-time index captured by the final parameter. Example: row 0 is
        // selected and row 3 is tapped; the old border goes transparent, the host receives 3, the
        // field becomes 3, and the full rebind clears row 0 and marks row 3.
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (type) {
                    case SINGLE:
                        // Clears the old mark first. The host cast below throws ClassCastException
                        // when the constructor's context does not implement onBgItemClicked.
                        if(selectedBorder!=null)
                            selectedBorder.setBackgroundColor(listener.getResources().getColor(R.color.Transparent));
                        ((onBgItemClicked) listener).onBgItemClick(position, holder.iv);
                        holder.selectionbg.setVisibility(View.VISIBLE);
                        RecyclerAdapter.this.position = position;
                        selectedBorder = holder.border;
                        // Rebinds every row so the marks drawn by the binding passes match the new
                        // index.
                        RecyclerAdapter.this.notifyDataSetChanged();
                        break;

                    case PHOTOFRAMES:
                        if(selectedBorder!=null)
                            selectedBorder.setBackgroundColor(listener.getResources().getColor(R.color.Transparent));
                        ((onBgItemClicked) listener).onBgItemClick(position, holder.iv);
                        holder.selectionbg.setVisibility(View.VISIBLE);
                        RecyclerAdapter.this.position = position;
                        selectedBorder = holder.border;
                        RecyclerAdapter.this.notifyDataSetChanged();
                        break;

                    case BACKGROUNDS:
                        if(selectedBorder!=null)
                            selectedBorder.setBackgroundColor(listener.getResources().getColor(R.color.Transparent));
                        ((onBgItemClicked) listener).onBgItemClick(position, holder.iv);
                        holder.selectionbg.setVisibility(View.VISIBLE);
                        RecyclerAdapter.this.position = position;
                        selectedBorder = holder.border;
                        RecyclerAdapter.this.notifyDataSetChanged();
                        break;

                    case PIPBG:
                        if(selectedBorder!=null)
                            selectedBorder.setBackgroundColor(listener.getResources().getColor(R.color.Transparent));
                        ((onBgItemClicked) listener).onBgItemClick(position, holder.iv);
                        holder.selectionbg.setVisibility(View.VISIBLE);
                        RecyclerAdapter.this.position = position;
                        selectedBorder = holder.border;
                        RecyclerAdapter.this.notifyDataSetChanged();
                        break;

                    case STICKERS:
                        if(selectedBorder!=null)
                            selectedBorder.setBackgroundColor(listener.getResources().getColor(R.color.Transparent));
                        ((onBgItemClicked) listener).onBgItemClick(position, holder.iv);
                        holder.selectionbg.setVisibility(View.VISIBLE);
                        RecyclerAdapter.this.position = position;
                        selectedBorder = holder.border;
                        RecyclerAdapter.this.notifyDataSetChanged();
                        break;
                    // Any other item type only reports the tap; the selected index and the marks
                    // stay as they are.
                    default:
                        ((onBgItemClicked) listener).onBgItemClick(position, holder.iv);

                }
            }
        });
    }
    /**
     * The count comes from the same source that onBindViewHolder reads, so bound indices stay in
     * range.
     */
    @Override
    public int getItemCount() {
        if(isBitmapBased)
            return color_bitmap.size();
        else
            return icons.length;
    }

    /**
     * Callback that the hosting Context implements; it receives the tapped index and that row's
     * ImageView.
     */
    public interface onBgItemClicked {
        void onBgItemClick(int pos, ImageView iv);
    }



    /**
     * Looks up the image, the border layout and the selection overlay once per inflated row, so
     * binding does no view searches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private final RelativeLayout border;
        private ImageView selectionbg;

        MyViewHolder(View itemView) {
            super(itemView);

            iv = (ImageView) itemView.findViewById(R.id.imageView1);
            border = (RelativeLayout) itemView.findViewById(R.id.border);
            selectionbg = (ImageView) itemView.findViewById(R.id.selectionbg);
        }
    }


}
