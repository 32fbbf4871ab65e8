/*
 * start runs MainActivity through its lifecycle. passSeconds moves the main looper's clock forward
 * and runs whatever falls due, including the load and close callbacks the ad stubs post. logcat
 * and shown read back what ShadowLog captured.
 */
package com.example.user.storage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The host's part in the tests: starts MainActivity, lets the main looper's clock run, reads logcat. */
final class Host {
    /**
     * The two interstitial units a start loads, unit 1 first (see StartTest); the banner uses a
     * different unit.
     */
    static final String UNIT_1 = "ca-app-pub-0000000000000000/0000000001";
    static final String UNIT_3 = "ca-app-pub-0000000000000000/0000000003";

    static Activity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void passSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static List<String> logcat(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The interstitial units shown so far, in order. */
    static List<String> shown() {
        // A show is logged as "show <unit>"; loadAd lines are dropped here.
        return logcat("InterstitialAd").stream().filter(line -> line.startsWith("show "))
                .map(line -> line.substring("show ".length())).collect(Collectors.toList());
    }
}
