/*
 * Displays a fixed array of drawable resource ids as square image cells, one cell per array entry.
 * Each new cell is inflated once, sized to the screen width divided by 3.3, and tagged with a
 * ViewHolder. Recycled cells reuse that holder and only get their image swapped.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

public class GridViewAdapter extends BaseAdapter {
    Context context;
    int imageIds[];
    private final LayoutInflater inflator;
    DisplayMetrics displayMetrics;

    public GridViewAdapter(Context context, int[] imageIds) {

        this.imageIds=imageIds;
        this.context=context;
        displayMetrics = context.getResources().getDisplayMetrics();
        inflator=LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // The item count and each item's image both come straight from imageIds, so position n
        // shows imageIds[n].
        return imageIds.length;
    }

    @Override
    public Integer getItem(int position) {
        return imageIds[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    public static class ViewHolder
    {
        public ImageView imgViewFlag1;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder=null;

        // Only a freshly inflated cell is sized. A recycled convertView keeps the size it got when
        // it was first created.
        if(convertView==null)
        {
            holder=new ViewHolder();
            convertView=inflator.inflate(R.layout.contacts_grid_view, null);
            convertView.setTag(holder);

            holder.imgViewFlag1=(ImageView) convertView.findViewById(R.id.imageView_grid1);
            // params is the same LayoutParams object that the next line changes, so width and
            // height both end up as widthPixels / 3.3. For example, a 1080 px wide screen gives
            // 1080 / 3.3 = 327.27, which truncates to 327 px.
            ViewGroup.LayoutParams params = holder.imgViewFlag1.getLayoutParams();
            params.width = (int) (displayMetrics.widthPixels / 3.3);
            holder.imgViewFlag1.getLayoutParams().height = (int) (displayMetrics.widthPixels / 3.3);


        }
        else
        {
            holder=(ViewHolder) convertView.getTag();
        }

        holder.imgViewFlag1.setImageResource(getItem(position));


        return convertView;
    }

}
