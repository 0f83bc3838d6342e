/*
 * Starts the game on three device configurations and measures the Android views. The game view
 * must sit at the top left and fill the screen. The banner must be the widest size that fits,
 * centred across the width, with its bottom on the screen's bottom edge.
 */
package com.renvevel.Logos;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.millennialmedia.android.MMSDK;
import com.renvevel.Logos.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game view fills the screen, under a banner at the bottom centre sized by the width. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theBannerIsTheWidestThatFitsAtTheBottomCentre() {
        // 320dp at 1.5 px a dp: neither the leaderboard nor the 480dp banner fits
        assertLayout(Phone.start("w320dp-h480dp-hdpi"), 480, 720, 480, 75);
        // At mdpi, 480 px fits the 480 × 60 banner, and 800 px fits the 728 × 90 leaderboard.
        assertLayout(Phone.start("w480dp-h800dp-mdpi"), 480, 800, 480, 60);
        assertLayout(Phone.start("w800dp-h1280dp-mdpi"), 800, 1280, 728, 90);
    }

    private static void assertLayout(Phone phone, int width, int height, int bannerWidth, int bannerHeight) {
        View game = ((AndroidGraphics) phone.activity().getGraphics()).getView();
        // The banner is looked up by the ad SDK's default view id.
        View banner = phone.activity().findViewById(MMSDK.getDefaultAdId());
        int[] gameAt = new int[2];
        game.getLocationOnScreen(gameAt);
        assertEquals("game view left", 0, gameAt[0]);
        assertEquals("game view top", 0, gameAt[1]);
        assertEquals("game view width", width, game.getWidth());
        assertEquals("game view height", height, game.getHeight());
        assertEquals("banner width", bannerWidth, banner.getWidth());
        assertEquals("banner height", bannerHeight, banner.getHeight());
        // The banner is centred, for example (800 − 728) / 2 = 36.
        assertEquals("banner left", (width - bannerWidth) / 2, banner.getLeft());
        // The top is height minus banner height, for example 1280 − 90 = 1190, so the banner lies
        // over the bottom of the full-height game view.
        assertEquals("banner top", height - bannerHeight, banner.getTop());
    }
}
