/*
 * Checks that disableAd at once empties the banner holder, stores true under "ad" in the
 * "mySettings" preferences and blocks every interstitial. It then checks that a second start in
 * the same test reads that flag: it adds no holder, loads no interstitial and leaves the earlier
 * scene listener registered.
 */
package com.example.user.storage;

import static com.example.user.storage.Host.logcat;
import static com.example.user.storage.Host.passSeconds;
import static com.example.user.storage.Host.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ssd.events.DisableAdAppListener;
import com.ssd.events.DisableAdListener;
import com.ssd.events.Event;
import com.ssd.events.UnityAppListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NoAdsTest {

    /**
     * Any instance will do; nothing in the test reads it.
     */
    private static final DisableAdListener PURCHASE = new DisableAdListener() {
    };

    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void disableAdRemovesEveryAdNowAndOnTheNextStart() {
        Activity activity = Host.start();
        DisableAdAppListener game = Event.getDisableAdAppListener();
        assertFalse(game.isAdDisabled());

        game.disableAd(PURCHASE);

        // The holder itself stays; only the banner inside it is gone.
        assertEquals(0, ((ViewGroup) content(activity).getChildAt(0)).getChildCount());
        assertTrue(activity.getSharedPreferences("mySettings", Context.MODE_PRIVATE).getBoolean("ad", false));
        assertTrue(game.isAdDisabled());
        // Past the 60 s cooldown, so only the disabled flag can keep the scene and mandatory
        // requests from showing an ad.
        passSeconds(61);
        Event.getUnityAppListener().onNewScene();
        Event.getInterstitialAppListener().showMandatoryInterstitial();
        assertEquals(List.of(), shown());

        // Clears the log so that the second start's InterstitialAd lines, expected to be none, are
        // not mixed with the first start's loads.
        ShadowLog.clear();
        UnityAppListener unityBefore = Event.getUnityAppListener();
        Activity next = Host.start();
        DisableAdAppListener nextGame = Event.getDisableAdAppListener();

        assertEquals(0, content(next).getChildCount());
        assertEquals(List.of(), logcat("InterstitialAd"));
        // Unchanged here, whereas StartTest expects a start with ads to register a new scene
        // listener.
        assertSame(unityBefore, Event.getUnityAppListener());
        assertTrue(nextGame.isAdDisabled());
        nextGame.disableAd(PURCHASE);
        assertTrue(nextGame.isAdDisabled());
        assertTrue(next.getSharedPreferences("mySettings", Context.MODE_PRIVATE).getBoolean("ad", false));
    }
}
