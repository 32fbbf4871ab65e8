/*
 * Forwards game analytics callbacks from EventGenerator to Flurry. The constructor initializes
 * FlurryAgent with the key and then registers one EventsListener. Most handlers join a base event
 * constant and their arguments with dots into a single Flurry event name, for example
 * level_win.2.5, and log it with no parameters. Custom events are the only ones sent with
 * parameters, taken either from a JSON string or from a map. Device, geo and app info, app start
 * and install, and the generic log and timed callbacks are only written to Logcat.
 */
package com.example.user.storage;

import android.app.Activity;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.ssd.analytics.EventGenerator;
import com.ssd.analytics.EventsListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class flurry
{
    private static final String TAG = "flurry";

    private static final int FLURRY_API_KEY_LENGTH = 20;

    public static final String FIELD_INNER_ID = "inner_id";
    /**
     * These prefixes are joined with the handler arguments using '.' to form the Flurry event
     * name; each handler below sets the order of the parts.
     */
    public static final String APP_START_EVENT_NAME = "app_start";
    public static final String GAME_OVER_EVENT_NAME = "game_over";
    public static final String LEVEL_START_EVENT_NAME = "level_start";
    public static final String LEVEL_WIN_EVENT_NAME = "level_win";
    public static final String LEVEL_LOSE_EVENT_NAME = "level_lose";
    public static final String BUTTON_CLICK_EVENT_NAME = "button_click";
    public static final String IN_APP_SHOP_BUTTON_CLICK_EVENT_NAME = "inapp_shop_button_click";
    public static final String IN_APP_ITEM_BUTTON_CLICK_EVENT_NAME = "inapp_item_button_click";
    public static final String IN_APP_PURCHASE_COMPLETED_EVENT_NAME = "inapp_purchase_completed";
    public static final String IN_APP_PURCHASE_FAILED_EVENT_NAME = "inapp_purchase_failed";
    public static final String IN_APP_PURCHASE_CANCELED_EVENT_NAME = "inapp_purchase_cancelled";
    public static final String IN_APP_PURCHASE_RESTORED_EVENT_NAME = "inapp_purchase_restored";
    public static final String IN_APP_PURCHASE_REFUNDED_EVENT_NAME = "inapp_purchase_refunded";
    public static final String LOOT_APPEND_EVENT_NAME = "loot_append";
    public static final String LOOT_CONSUME_EVENT_NAME = "loot_consume";
    public static final String START_SCENE_EVENT_NAME = "scene_start";

    /**
     * Default custom event name, kept when a JSON custom event has no custom_event_name and always
     * used for map-based custom events.
     */
    public static final String CUSTOM_EVENT = "custom";

    /**
     * The key is read only once, by FlurryAgent.init in the constructor, so changing this field
     * later does not affect the already initialized agent.
     */
    private String mFluryId = "YOUR_FLURRY_API_KEY";

    /**
     * Init runs before the listener is registered, so callbacks routed through this listener only
     * arrive after Flurry is initialized. The eventsListener field initializer has already run
     * when this body executes, even though it is declared below, so a non-null listener is
     * registered.
     */
    flurry(Activity activity)
    {
        Log.d(TAG, "init");

        FlurryAgent.init(activity, mFluryId);

        EventGenerator.addAnalyticsListener(eventsListener);

    }

    /**
     * A single listener instance handles every callback; the handlers keep no state, so each event
     * is logged on its own.
     */
    private EventsListener eventsListener = new EventsListener() {

        // The device, geo and app info callbacks only reach Logcat and are not sent to Flurry.
        @Override
        public void onGenerateDeviceInfoEvent(String deviceInfo) {
            Log.d(TAG, "onGenerateDeviceInfoEvent | " + deviceInfo);
        }

        @Override
        public void onGenerateGeoInfoEvent(String geoInfo) {
            Log.d(TAG, "onGenerateGeoInfoEvent | " + geoInfo);
        }

        @Override
        public void onGenerateAppInfoEvent(String appInfo) {
            Log.d(TAG, "onGenerateAppInfoEvent | " + appInfo);
        }

        // Button "play" gives button_click.play; a null argument becomes the text null through
        // string concatenation.
        @Override
        public void onGenerateButtonClickEvent(String button) {
            Log.d(TAG, "onGenerateButtonClickEvent");
            Log.d(TAG, "button_click | " + button);
            String event_button = BUTTON_CLICK_EVENT_NAME + "." + button;
            FlurryAgent.logEvent(event_button);
        }

        // Type comes before the numeric scene id, so type "menu" and name 3 give
        // scene_start.menu.3.
        @Override
        public void onGenerateStartSceneEvent(int name, String type) {
            Log.d(TAG, "onGenerateStartSceneEvent");
            Log.d(TAG, "scene_start | " + name + " | " + type);
            String event_start_scene =  START_SCENE_EVENT_NAME + "." + type + "." + name;
            FlurryAgent.logEvent(event_start_scene);
        }

        // World 2 and level 5 give level_start.2.5; the lose and win handlers use the same
        // world.level layout.
        @Override
        public void onGenerateStartLevelEvent(String world, String level) {
            Log.d(TAG, "onGenerateStartLevelEvent");
            Log.d(TAG, "level_start");
            String event_start_level = LEVEL_START_EVENT_NAME + "." + world + "." + level;
            FlurryAgent.logEvent(event_start_level);
        }

        @Override
        public void onGenerateWinLevelEvent(String world, String level) {
            Log.d(TAG, "onGenerateWinLevelEvent");
            Log.d(TAG, "level_win | " + world + " | " + level);
            String event_win_level = LEVEL_WIN_EVENT_NAME + "." + world + "." + level;
            FlurryAgent.logEvent(event_win_level);
        }

        @Override
        public void onGenerateInAppShopButtonClickEvent() {
            Log.d(TAG, "onGenerateInAppShopButtonClickEvent");
            Log.d(TAG, "inapp_shop_button_click");
            FlurryAgent.logEvent(IN_APP_SHOP_BUTTON_CLICK_EVENT_NAME);
        }

        // Price is part of the name, so each distinct price is a distinct Flurry event, and a
        // price such as 0.99 adds its own dot, as in inapp_item_button_click.gems.0.99.
        @Override
        public void onGenerateInAppItemButtonClickEvent(String product, String price) {
            Log.d(TAG, "onGenerateInAppItemButtonClickEvent");
            Log.d(TAG, "inapp_item_button_click | " + product + " | " + price);
            String event_item_button_click = IN_APP_ITEM_BUTTON_CLICK_EVENT_NAME + "." + product + "." + price;
            FlurryAgent.logEvent(event_item_button_click);
        }

        @Override
        public void onGenerateInAppPurchaseCompletedEvent(String product) {
            Log.d(TAG, "onGenerateInAppPurchaseCompletedEvent");
            Log.d(TAG, "inapp_purchase_completed | " + product);
            String inapp_purchase_completed_event = IN_APP_PURCHASE_COMPLETED_EVENT_NAME + "." + product;
            FlurryAgent.logEvent(inapp_purchase_completed_event);
        }

        @Override
        public void onGenerateInAppPurchaseFailedEvent(String product) {
            Log.d(TAG, "onGenerateInAppPurchaseFailedEvent");
            Log.d(TAG, "inapp_purchase_failed | " + product);
            String inapp_purchase_failed_event = IN_APP_PURCHASE_FAILED_EVENT_NAME + "." + product;
            FlurryAgent.logEvent(inapp_purchase_failed_event);
        }

        @Override
        public void onGenerateInAppPurchaseCanceledEvent(String product) {
            Log.d(TAG, "onGenerateInAppPurchaseCanceledEvent");
            Log.d(TAG, "inapp_purchase_cancelled | " + product);
            String inapp_purchase_cancelled_event = IN_APP_PURCHASE_CANCELED_EVENT_NAME + "." + product;
            FlurryAgent.logEvent(inapp_purchase_cancelled_event);
        }

        // Amount follows the currency: coins and 50 give loot_append.coins.50.
        @Override
        public void onGenerateLootAppendEvent(String currency, int currencyValue) {
            Log.d(TAG, "onGenerateLootAppendEvent");
            Log.d(TAG, "loot_append | " + currency + " | " + currencyValue);
            String loot_append_event = LOOT_APPEND_EVENT_NAME + "." + currency + "." + currencyValue;
            FlurryAgent.logEvent(loot_append_event);
        }

        // Parts are ordered currency, amount, purchase name, which differs from the parameter
        // order: gold, sword, 30 give loot_consume.gold.30.sword.
        @Override
        public void onGenerateLootConsumeEvent(String currency, String purchasName, int currencyValue) {
            Log.d(TAG, "onGenerateLootConsumeEvent");
            Log.d(TAG, "loot_consume | " + currency + " | " + purchasName + " | " + currencyValue);
            String loot_consume_event = LOOT_CONSUME_EVENT_NAME + "." + currency + "." + currencyValue + "." + purchasName;
            FlurryAgent.logEvent(loot_consume_event);
        }

        @Override
        public void onGenerateLevelLoseEvent(String world, String level) {
            Log.d(TAG, "onGenerateLevelLoseEvent");
            Log.d(TAG, "level_lose | " + world + " | " + level);
            String event_level_lose = LEVEL_LOSE_EVENT_NAME + "." + world + "." + level;
            FlurryAgent.logEvent(event_level_lose);
        }

        // App start and install only reach Logcat, and app_id is not sent anywhere.
        @Override
        public void onGenerateAppStartEvent(String app_id) {
            Log.d(TAG, "onGenerateAppStartEvent");
        }

        @Override
        public void onGenerateAppInstallEvent() {
            Log.d(TAG, "onGenerateAppInstallEvent");
        }

        // Reason "timeout" gives game_over.timeout.
        @Override
        public void onGenerateGameOverEvent(String reason) {
            Log.d(TAG, "onGenerateGameOverEvent");
            Log.d(TAG, "game_over | " + reason);
            String event_game_over = GAME_OVER_EVENT_NAME + "." + reason;
            FlurryAgent.logEvent(event_game_over);
        }

        @Override
        public void onGenerateInAppPurchaseRefundedEvent(String refunded) {
            Log.d(TAG, "onGenerateInAppPurchaseRefundedEvent");
            Log.d(TAG, "inapp_purchase_refunded | " + refunded);
            String event_refunded = IN_APP_PURCHASE_REFUNDED_EVENT_NAME + "." + refunded;
            FlurryAgent.logEvent(event_refunded);
        }

        // Boolean.toString yields "true" or "false", so the event is inapp_purchase_restored.true
        // or inapp_purchase_restored.false.
        @Override
        public void onGenerateInAppPurchaseRestoredEvent(boolean restored) {
            Log.d(TAG, "onGenerateInAppPurchaseRestoredEvent");
            Log.d(TAG, "inapp_purchase_restored | " + restored);
            String event_restored = IN_APP_PURCHASE_RESTORED_EVENT_NAME + "." + Boolean.toString(restored);
            FlurryAgent.logEvent(event_restored);
        }

        // The generic log, timed and end-timed callbacks only reach Logcat, and their parameter
        // maps are not printed.
        @Override
        public void onGenerateLogEvent(String event) {
            Log.d(TAG,"onGenerateLogEvent1 | " + event);
        }

        @Override
        public void onGenerateLogEvent(String event, Map<String, String> parameters) {
            Log.d(TAG,"onGenerateLogEvent2 | " + event);
        }

        @Override
        public void onGenerateLogTimedEvent(String event) {
            Log.d(TAG,"onGenerateLogTimedEvent1 | " + event);
        }

        @Override
        public void onGenerateLogTimedEvent(String event, Map<String, String> parameters) {
            Log.d(TAG,"onGenerateLogTimedEvent2 | " + event);
        }

        @Override
        public void onGenerateEndTimedEvent(String event) {
            Log.d(TAG,"onGenerateEndTimedEvent | " + event);
        }

        // Reads event as a JSON object whose optional custom_event_name key becomes the Flurry
        // name and whose other keys become parameters; {"custom_event_name":"bonus","coins":"5"}
        // logs "bonus." with coins=5.
        @Override
        public void onGenerateCustomEvent(String event) {
            Log.d(TAG, "onGenerateCustomEvent1");
            Log.d(TAG, "custom | " + event);

            Map<String, String> articleParams = new HashMap<String, String>();

            String custom_event = CUSTOM_EVENT;

            try
            {
                JSONObject jsonObject = new JSONObject(event);
                {
                    // A missing custom_event_name throws here; the inner catch keeps the default
                    // name custom and every key then becomes a parameter.
                    try
                    {
                        custom_event = jsonObject.getString("custom_event_name") + ".";
                        // Removed so the name does not reappear among the parameters.
                        jsonObject.remove("custom_event_name");
                    } catch (Exception e)
                    {
                        Log.d(TAG, String.valueOf(e));
                    }

                    // names() returns null for an object with no keys left; that exception, like
                    // invalid JSON, falls to the outer catch.
                    JSONArray jsonParams = jsonObject.names();
                    for (int i = 0; i < jsonParams.length(); i++)
                        articleParams.put(jsonParams.getString(i), jsonObject.getString(jsonParams.getString(i)));
                }

            }catch (Exception jsonException)
            {
                // Parse failures are only logged, and the event is still sent below with whatever
                // name and parameters were collected before the failure.
                Log.d(TAG, String.valueOf(jsonException));
            }
            FlurryAgent.logEvent(custom_event, articleParams);
        }

        // The caller's map is passed to Flurry unchanged under the fixed name custom.
        @Override
        public void onGenerateCustomEvent(Map<String, String> event) {
            Log.d(TAG, "onGenerateCustomEvent2");
            Log.d(TAG, "custom");

            FlurryAgent.logEvent(CUSTOM_EVENT, event);
        }

    };
}
