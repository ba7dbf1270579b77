/*
 * Adapter for a GridView that shows each int as a drawable resource in a square cell sized from
 * the screen width. Inflated cells are recycled, with their ImageView kept in a ViewHolder tag.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

public class GridViewAdapter extends BaseAdapter {
    int[] images;
    DisplayMetrics displayMetrics;

    private final LayoutInflater inflator;

    public static class ViewHolder {
        public ImageView imgViewFlag;
    }

    public GridViewAdapter(Context context, int[] images) {

        this.images = images;
        inflator = LayoutInflater.from(context);
        displayMetrics = context.getResources().getDisplayMetrics();
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Integer getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View vi=convertView;
        // Inflation and sizing run only for new cells; a recycled cell gets its holder back from
        // the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            vi = inflator.inflate(R.layout.contacts_grid_view_1, null);

            holder.imgViewFlag = (ImageView) vi.findViewById(R.id.imageView_grid_1);
            // Example: a 1080px-wide screen gives 1080 / 2.3 = 469.56, cut to 469px for both
            // sides.
            holder.imgViewFlag.getLayoutParams().width = (int) (displayMetrics.widthPixels / 2.3);
            holder.imgViewFlag.getLayoutParams().height = (int) (displayMetrics.widthPixels / 2.3);
            vi.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, because a recycled cell may still show another position's image.
        holder.imgViewFlag.setImageResource(getItem(position));

        return vi;
    }

}
