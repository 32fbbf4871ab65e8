/*
 * Checks the game's interstitial requests against the 60 s cooldown and the two units, reading the
 * result from the InterstitialAd log.
 */
package com.example.user.storage;

import static com.example.user.storage.Host.UNIT_1;
import static com.example.user.storage.Host.UNIT_3;
import static com.example.user.storage.Host.logcat;
import static com.example.user.storage.Host.passSeconds;
import static com.example.user.storage.Host.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ssd.events.Event;
import com.ssd.events.InterstitialAppListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestedInterstitialTest {

    @Test
    public void requestsKeepTheCooldownButMandatoryIgnoresIt() {
        Host.start();
        InterstitialAppListener game = Event.getInterstitialAppListener();

        // True at once, because the load posted at start has already run.
        assertTrue(game.isInterstitialLoaded());
        game.showMandatoryInterstitial();
        assertFalse(game.isInterstitialLoaded());
        assertEquals(List.of(UNIT_1), shown());

        // After one second the looper has run the posted tasks, and an interstitial counts as
        // loaded again.
        passSeconds(1);
        assertTrue(game.isInterstitialLoaded());
        game.showInterstitial();
        game.showInterstitialOnExit();
        // Both requests are refused within 60 s of the mandatory show, so that show restarts the
        // cooldown.
        assertEquals(List.of(UNIT_1), shown());

        passSeconds(60);
        game.showInterstitial();
        passSeconds(61);
        game.showInterstitialOnExit();
        // 61 s after the mandatory show, showInterstitial shows unit 1; another 61 s later,
        // showInterstitialOnExit shows it too.
        assertEquals(List.of(UNIT_1, UNIT_1, UNIT_1), shown());
    }

    @Test
    public void unitThreeStandsInWhileUnitOneReloadsAndNeitherAsksBothAgain() {
        Host.start();
        InterstitialAppListener game = Event.getInterstitialAppListener();

        game.showMandatoryInterstitial();
        game.showMandatoryInterstitial();
        game.showMandatoryInterstitial();

        // The start loads 1 and 3. The first call shows 1 and loads it again; that load still
        // waits on the looper, so the second call shows 3. The third call shows nothing, and the
        // last two lines are loads.
        assertEquals(List.of("loadAd " + UNIT_1, "loadAd " + UNIT_3, "show " + UNIT_1, "loadAd " + UNIT_1,
                "show " + UNIT_3, "loadAd " + UNIT_1, "loadAd " + UNIT_3), logcat("InterstitialAd"));
    }
}
