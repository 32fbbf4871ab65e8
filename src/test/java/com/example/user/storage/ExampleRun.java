/*
 * Plays a short session by hand: it reports a scene, a click, a won level and a JSON custom event,
 * then changes scene once before and once after the 60 s cooldown. It asserts nothing, so its only
 * result is what each step writes to logcat.
 */
package com.example.user.storage;

import com.ssd.analytics.EventGenerator;
import com.ssd.analytics.EventsListener;
import com.ssd.events.Event;
import com.ssd.events.UnityAppListener;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's example, left out of the test run: the host starts MainActivity and the game plays
 * its part through the bridge. Run it with logcat on standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void play() {
        Host.start();
        List<EventsListener> listeners = EventGenerator.getAnalyticsListeners();
        EventsListener analytics = listeners.get(listeners.size() - 1);
        UnityAppListener scenes = Event.getUnityAppListener();

        analytics.onGenerateStartSceneEvent(1, "menu");
        analytics.onGenerateButtonClickEvent("play");
        analytics.onGenerateStartLevelEvent("1", "1");
        analytics.onGenerateWinLevelEvent("1", "1");
        analytics.onGenerateCustomEvent("{\"custom_event_name\":\"shop\",\"item\":\"sword\"}");

        // inside the first 60 s: no interstitial
        scenes.onNewScene();
        // 61 rather than 60, so the clock lands past the cooldown, as in SceneInterstitialTest.
        Host.passSeconds(61);
        // after it: unit ...0001 shows
        scenes.onNewScene();
    }
}
