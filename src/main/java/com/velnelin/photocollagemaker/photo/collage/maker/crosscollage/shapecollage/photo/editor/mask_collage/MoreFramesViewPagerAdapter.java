/*
 * Supplies the picker's pages. getItem builds a new MoreFramesFragment for the requested position
 * and fills it with a frame-count enum and an icon array from Resource_Class, keyed by position.
 * Titles and page count come from the array and number given to the constructor. Being a
 * FragmentStatePagerAdapter, it lets pages far from the current one be destroyed with their saved
 * state.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.mask_collage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.Grids_Page.Constants;
import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.StartScreen.Resource_Class;

public class MoreFramesViewPagerAdapter extends FragmentStatePagerAdapter {

    private final FragmentActivity context;
    CharSequence[] titles;
    int count;
    public MoreFramesViewPagerAdapter(FragmentActivity ctx, CharSequence[] titles, int count) {

        // Pages are managed by the activity's support fragment manager.
        super(ctx.getSupportFragmentManager());
        this.context = ctx;
        this.titles = titles;
        this.count = count;

    }

    @Override
    public Fragment getItem(int position) {

        MoreFramesFragment moreFramesFragment = new MoreFramesFragment();
        // The position picks the set: 0 gives SINGLEFRAMES with mask1_icon_array, and 3 gives
        // FOURFRAMES with bmp72.
        if (position == 0) {
            moreFramesFragment.setList(context, Constants.Frames.SINGLEFRAMES, Resource_Class.mask1_icon_array);
        } else if (position == 1) {
            moreFramesFragment.setList(context, Constants.Frames.TWOFRAMES, Resource_Class.bmp6_1);
        } else if (position == 2) {
            moreFramesFragment.setList(context, Constants.Frames.THREEFRAMES, Resource_Class.bmp71);
        } else if (position == 3) {
            moreFramesFragment.setList(context, Constants.Frames.FOURFRAMES, Resource_Class.bmp72);

        } else if (position == 4) {
            moreFramesFragment.setList(context, Constants.Frames.FIVEFRAMES, Resource_Class.mask5_icon_array);

        } else if (position == 5) {
            moreFramesFragment.setList(context, Constants.Frames.SIXFRAMES, Resource_Class.mask_6_icon_array);

        } else if (position == 6) {
            moreFramesFragment.setList(context, Constants.Frames.SEVENFRAMES, Resource_Class.mask_7_icon_array);

        } else if (position == 7) {
            moreFramesFragment.setList(context, Constants.Frames.EIGHTFRAMES, Resource_Class.mask_8_icon_array);

        } else {
            // Any position of 8 or more lands here and gets the nine-frame set.
            moreFramesFragment.setList(context, Constants.Frames.NINEFRAMES, Resource_Class.mask_9_icon_array);

        }

        moreFramesFragment.setCrossPage(position);
        // The position becomes the fragment's tab index, later sent as key_tab_pos.
        moreFramesFragment.setType(position);
        return moreFramesFragment;
    }

    // This method return the titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least count entries, or this throws for the last pages.
        return titles[position];
    }

    // This method return the Number of tabs for the tabs Strip
    @Override
    public int getCount() {
        return count;
    }
}
