/*
 * Builds the frame picker's tab pager: nine pages titled "1 Collage" to "9 Collage".
 * MoreFramesViewPagerAdapter fills each page with one MoreFramesFragment, and the pager is joined
 * to a SlidingTabLayout strip and opened on index 3.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

public class MoreFramesHomeFragment extends Fragment {

    MoreFramesViewPagerAdapter pagerAdapter;
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    int tabCount;
    CharSequence[] tabTitles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home_1, container, false);

        // Titles and count must agree, since the pager adapter reads titles[position] for every
        // position below tabCount.
        tabTitles= new CharSequence[]{"1 Collage","2 Collage","3 Collage","4 Collage","5 Collage","6 Collage","7 Collage","8 Collage","9 Collage"};
        tabCount=9;

        pagerAdapter=new MoreFramesViewPagerAdapter(getActivity(),tabTitles,tabCount);

        // Assigning ViewPager View and setting the adapter
        viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        // Index 3 opens on the "4 Collage" tab, whose page the adapter fills with the four-frame
        // list.
        viewPager.setCurrentItem(3);

        tabLayout = (SlidingTabLayout) view.findViewById(R.id.tabs);
        tabLayout.setDistributeEvenly(true);
        tabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {

                // The same colour is returned for every position, so all tabs share one indicator
                // colour.
                return getResources().getColor(R.color.tabsel_color);
            }

        });
        tabLayout.setBackgroundResource(R.drawable.sliding_bar_bg);
        tabLayout.setViewPager(viewPager);



        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
