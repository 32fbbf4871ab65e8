/*
 * Checks that a start on each of three screen configurations puts exactly one banner, sized for
 * that screen, at the bottom centre of the content view.
 */
package com.example.user.storage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /** Starts on a screen of the given qualifiers (mdpi, so pixels are dp) and tells where the banner stands. */
    private static String bannerOn(String qualifiers) {
        // Must come before the start so that the activity is built with this configuration.
        RuntimeEnvironment.setQualifiers(qualifiers);
        Activity activity = Host.start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        // The content's only child is the holder, and the banner is the holder's first child.
        View banner = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        int[] bannerAt = new int[2];
        int[] contentAt = new int[2];
        banner.getLocationInWindow(bannerAt);
        content.getLocationInWindow(contentAt);
        int left = bannerAt[0] - contentAt[0];
        int right = content.getWidth() - left - banner.getWidth();
        // Gaps are measured in window coordinates: a 320-wide banner at left 80 inside a 480-wide
        // content leaves 80 on the right, so equal side gaps and no gap below mean bottom centre.
        int below = contentAt[1] + content.getHeight() - bannerAt[1] - banner.getHeight();
        return banner.getWidth() + "x" + banner.getHeight() + (left == right && below == 0 ? " bottom centre" : " elsewhere");
    }

    @Test
    public void oneBannerAtTheBottomCentreSizedForTheScreen() {
        assertEquals("320x50 bottom centre", bannerOn("normal-port"));
        assertEquals("468x60 bottom centre", bannerOn("large-port"));
        assertEquals("728x90 bottom centre", bannerOn("w800dp-h480dp-large-land"));
    }
}
