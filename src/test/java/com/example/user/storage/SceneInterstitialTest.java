/*
 * Walks the clock through scene events to check which of them show unit 1. onNewScene,
 * onPauseScene and onApplicationInactive each show it once 60 s have passed since the start or the
 * last show; onResumeScene never does.
 */
package com.example.user.storage;

import static com.example.user.storage.Host.UNIT_1;
import static com.example.user.storage.Host.passSeconds;
import static com.example.user.storage.Host.shown;
import static org.junit.Assert.assertEquals;

import com.ssd.events.Event;
import com.ssd.events.UnityAppListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Alone in its class, so that its start is the first of its process, as on a device. */
@RunWith(RobolectricTestRunner.class)
public class SceneInterstitialTest {

    @Test
    public void sceneChangesShowUnitOneOnlyOnceTheCooldownIsOver() {
        Host.start();
        UnityAppListener game = Event.getUnityAppListener();

        game.onNewScene();
        passSeconds(59);
        game.onPauseScene();
        assertEquals(List.of(), shown());

        // At 61 s the resume still shows nothing, while the new scene right after it does.
        passSeconds(2);
        game.onResumeScene();
        assertEquals(List.of(), shown());
        game.onNewScene();
        assertEquals(List.of(UNIT_1), shown());

        // A scene change at the moment of the show, and an inactive call 59 s later, both show
        // nothing.
        game.onNewScene();
        passSeconds(59);
        game.onApplicationInactive();
        assertEquals(List.of(UNIT_1), shown());

        passSeconds(2);
        game.onPauseScene();
        // A pause 61 s after the show shows unit 1, and an inactive call 61 s after that shows it
        // again.
        passSeconds(61);
        game.onApplicationInactive();
        assertEquals(List.of(UNIT_1, UNIT_1, UNIT_1), shown());
    }
}
