/*
 * Checks how each analytics callback, called on the listener that a start registers, turns into
 * FlurryAgent log lines. start() runs before every test, and flurryEvents returns only the lines
 * logged after the init line. Each test therefore compares the full, ordered list that its own
 * calls produced, so an extra, missing or reordered event fails it. Calls that should not reach
 * Flurry are checked in the "flurry" log instead, which also begins with an init line.
 */
package com.example.user.storage;

import static com.example.user.storage.Host.logcat;
import static org.junit.Assert.assertEquals;

import com.ssd.analytics.EventGenerator;
import com.ssd.analytics.EventsListener;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private EventsListener game;

    @Before
    public void start() {
        Host.start();
        List<EventsListener> listeners = EventGenerator.getAnalyticsListeners();
        // EventGenerator's list is static and each start appends one listener, so the last entry
        // is the one from this test's start.
        game = listeners.get(listeners.size() - 1);
    }

    private static List<String> flurryEvents() {
        List<String> lines = logcat("FlurryAgent");
        // Skips the init line that a start logs (see StartTest); if nothing was logged, subList(1,
        // 0) would throw.
        return lines.subList(1, lines.size());
    }

    @Test
    public void gameProgressBecomesDottedNames() {
        game.onGenerateButtonClickEvent("play");
        // The number goes last in the name: (3, "menu") gives scene_start.menu.3.
        game.onGenerateStartSceneEvent(3, "menu");
        game.onGenerateStartLevelEvent("2", "5");
        game.onGenerateWinLevelEvent("2", "5");
        game.onGenerateLevelLoseEvent("2", "5");
        game.onGenerateGameOverEvent("timeout");

        assertEquals(List.of("logEvent button_click.play", "logEvent scene_start.menu.3",
                "logEvent level_start.2.5", "logEvent level_win.2.5", "logEvent level_lose.2.5",
                "logEvent game_over.timeout"), flurryEvents());
    }

    @Test
    public void shopAndPurchasesBecomeDottedNames() {
        game.onGenerateInAppShopButtonClickEvent();
        game.onGenerateInAppItemButtonClickEvent("sword", "0.99");
        game.onGenerateInAppPurchaseCompletedEvent("sword");
        game.onGenerateInAppPurchaseFailedEvent("sword");
        // The expected name spells cancelled with two l's, though the method name says Canceled.
        game.onGenerateInAppPurchaseCanceledEvent("sword");
        game.onGenerateInAppPurchaseRefundedEvent("sword");
        // The boolean becomes its text, so true gives inapp_purchase_restored.true.
        game.onGenerateInAppPurchaseRestoredEvent(true);

        assertEquals(List.of("logEvent inapp_shop_button_click", "logEvent inapp_item_button_click.sword.0.99",
                "logEvent inapp_purchase_completed.sword", "logEvent inapp_purchase_failed.sword",
                "logEvent inapp_purchase_cancelled.sword", "logEvent inapp_purchase_refunded.sword",
                "logEvent inapp_purchase_restored.true"), flurryEvents());
    }

    @Test
    public void lootPutsTheAmountBeforeThePurchase() {
        game.onGenerateLootAppendEvent("gold", 10);
        // ("gold", "sword", 50) gives loot_consume.gold.50.sword: the amount comes second and the
        // purchase name last.
        game.onGenerateLootConsumeEvent("gold", "sword", 50);

        assertEquals(List.of("logEvent loot_append.gold.10", "logEvent loot_consume.gold.50.sword"), flurryEvents());
    }

    @Test
    public void customEventFromJsonTakesItsNameAndParameters() {
        // With custom_event_name, the event name is that value plus a trailing dot, and the
        // remaining keys become parameters; without that key, the name is custom.
        game.onGenerateCustomEvent("{\"custom_event_name\":\"shop\",\"item\":\"sword\"}");
        game.onGenerateCustomEvent("{\"item\":\"sword\"}");
        game.onGenerateCustomEvent("{\"custom_event_name\":\"x\"}");
        // Text that is not JSON still yields a custom event, with no parameters.
        game.onGenerateCustomEvent("not json");

        assertEquals(List.of("logEvent shop. {item=sword}", "logEvent custom {item=sword}", "logEvent x. {}",
                "logEvent custom {}"), flurryEvents());
    }

    @Test
    public void customEventFromMapIsSentAsGiven() {
        game.onGenerateCustomEvent(Map.of("level", "3"));

        assertEquals(List.of("logEvent custom {level=3}"), flurryEvents());
    }

    @Test
    public void infoEventsOnlyReachLogcat() {
        game.onGenerateDeviceInfoEvent("phone");
        game.onGenerateGeoInfoEvent("RU");
        game.onGenerateAppInfoEvent("1.0");
        game.onGenerateAppStartEvent("app");
        game.onGenerateAppInstallEvent();
        game.onGenerateLogEvent("a");
        game.onGenerateLogEvent("b", Map.of("k", "v"));
        game.onGenerateLogTimedEvent("c");
        game.onGenerateLogTimedEvent("d", Map.of("k", "v"));
        game.onGenerateEndTimedEvent("c");

        assertEquals(List.of(), flurryEvents());
        // Each call is logged under "flurry" as its method name, with 1 or 2 telling the overloads
        // apart. " | " and the first string follow, except for onGenerateAppStartEvent, whose
        // argument is left out. The leading "init" comes from the start.
        assertEquals(List.of("init", "onGenerateDeviceInfoEvent | phone", "onGenerateGeoInfoEvent | RU",
                "onGenerateAppInfoEvent | 1.0", "onGenerateAppStartEvent", "onGenerateAppInstallEvent",
                "onGenerateLogEvent1 | a", "onGenerateLogEvent2 | b", "onGenerateLogTimedEvent1 | c",
                "onGenerateLogTimedEvent2 | d", "onGenerateEndTimedEvent | c"), logcat("flurry"));
    }
}
