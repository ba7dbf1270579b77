/*
 * Checks the exit screen's list of promoted apps against the static name and link arrays in
 * Pramotional_ads_links. It expects six tiles in array order, and a tap on a tile's image must
 * start an ACTION_VIEW intent with that tile's link.
 */
package com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.exit_adds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velnelin.photocollagemaker.photo.collage.maker.crosscollage.shapecollage.photo.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitAddsActivityTest {

    @Test
    public void showsTheSixAppsAndATileOpensItsMarketLink() {
        ExitAddsActivity exit = Robolectric.buildActivity(ExitAddsActivity.class).setup().get();
        RecyclerView list = (RecyclerView) exit.findViewById(R.id.ads_recyclerview);
        // Unspecified measure specs, then a 480 x 1600 layout, so the RecyclerView creates its six
        // children before they are counted.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        assertEquals(6, list.getChildCount());
        for (int i = 0; i < 6; i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.ad_text);
            assertEquals(Pramotional_ads_links.exit_adds_names[i], name.getText().toString());
        }
        // The tile's image view, not the tile itself, takes the click that opens the link.
        list.getChildAt(2).findViewById(R.id.ad_image).performClick();
        Intent market = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Pramotional_ads_links.exit_adds_links[2], market.getDataString());
    }
}
