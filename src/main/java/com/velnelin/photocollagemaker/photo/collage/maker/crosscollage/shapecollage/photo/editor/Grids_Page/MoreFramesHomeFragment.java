/*
 * Builds the grid collage chooser: a ViewPager whose adapter makes one three-column GridView of
 * design thumbnails per photo count, joined to a SlidingTabLayout. Pages are created on demand in
 * instantiateItem and removed in destroyItem. Tapping a thumbnail starts GalleryActivity with the
 * photo count, tab and design index, under the same keys HomeActivity.showCollage later reads.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.Resource_Class;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.custom_galry_multiple.GalleryActivity;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage.SlidingTabLayout;

/**
 * The grid collage chooser: nine tabs, one per photo count, each with that count's designs in a
 * three-column grid. A design opens the photo picker for it.
 */
public class MoreFramesHomeFragment extends Fragment {

    /**
     * Row t holds the thumbnails for t + 1 photos; the row count sets the number of tabs, and the
     * order must match HomeActivity's layout arrays, which are also indexed by tab.
     */
    private static final int[][] DESIGNS = {Resource_Class.bmp, Resource_Class.bmp1, Resource_Class.bmp2,
            Resource_Class.bmp3, Resource_Class.bmp4, Resource_Class.bmp5, Resource_Class.bmp6,
            Resource_Class.bmp7, Resource_Class.bmp88};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_1, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setAdapter(new DesignsPagerAdapter());
        SlidingTabLayout tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        // Tabs share the width evenly, and the indicator has one colour for every tab.
        tabLayout.setDistributeEvenly(true);
        tabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tabsel_color);
            }
        });
        tabLayout.setBackgroundResource(R.drawable.sliding_bar_bg);
        // Called after setAdapter, so the pager already has its pages and titles when the tabs are
        // joined to it.
        tabLayout.setViewPager(viewPager);
        return view;
    }

    private class DesignsPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return DESIGNS.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // e.g. page 0 is titled "1 Collage".
            return (position + 1) + " Collage";
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the GridView itself as the page key, so a view matches only
            // itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int tab) {
            GridView grid = new GridView(container.getContext());
            grid.setNumColumns(3);
            grid.setAdapter(new GridViewAdapter(container.getContext(), DESIGNS[tab]));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int design, long id) {
                    Intent intent = new Intent(getActivity(), GalleryActivity.class);
                    intent.putExtra("no_of_frames", tab + 1);
                    intent.putExtra("key_tab_pos", tab);
                    intent.putExtra("key_image_pos", design);
                    startActivity(intent);
                }
            });
            // The page must be added to the container here; the pager does not add it.
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem, so off-screen pages are not kept.
            container.removeView((View) object);
        }
    }
}
