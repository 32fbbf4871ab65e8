/*
 * Checks what one start leaves behind: FlurryAgent initialised, one more analytics listener, and a
 * banner AdView in a holder inside the content view. It also expects one banner load, two
 * interstitial loads, and new listeners in all three Event slots.
 */
package com.example.user.storage;

import static com.example.user.storage.Host.UNIT_1;
import static com.example.user.storage.Host.UNIT_3;
import static com.example.user.storage.Host.logcat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.ssd.analytics.EventGenerator;
import com.ssd.events.DisableAdAppListener;
import com.ssd.events.Event;
import com.ssd.events.InterstitialAppListener;
import com.ssd.events.UnityAppListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startInitsFlurryShowsBannerAndRegistersWithTheBridge() {
        // Read before the start, so the checks hold whatever earlier starts in this process left
        // registered.
        int analyticsListeners = EventGenerator.getAnalyticsListeners().size();
        DisableAdAppListener disableAdBefore = Event.getDisableAdAppListener();
        UnityAppListener unityBefore = Event.getUnityAppListener();
        InterstitialAppListener interstitialBefore = Event.getInterstitialAppListener();

        Activity activity = Host.start();

        // Only the init line: a start by itself logs no event.
        assertEquals(List.of("init YOUR_FLURRY_API_KEY"), logcat("FlurryAgent"));
        assertEquals(analyticsListeners + 1, EventGenerator.getAnalyticsListeners().size());

        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup bannerHolder = (ViewGroup) content.getChildAt(0);
        assertTrue(bannerHolder.getChildAt(0) instanceof AdView);
        // One load for the banner's own unit at 320x50, the size that BannerTest expects on a
        // normal portrait screen.
        assertEquals(List.of("loadAd ca-app-pub-0000000000000000/0000000002 320x50"), logcat("AdView"));
        assertEquals(List.of("loadAd " + UNIT_1, "loadAd " + UNIT_3), logcat("InterstitialAd"));

        // Each slot must hold a new object, not just any value.
        assertNotSame(unityBefore, Event.getUnityAppListener());
        assertNotSame(interstitialBefore, Event.getInterstitialAppListener());
        assertNotSame(disableAdBefore, Event.getDisableAdAppListener());
    }
}
