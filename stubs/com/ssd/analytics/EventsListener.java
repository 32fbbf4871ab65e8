// Stand-in for the game's analytics bridge (com.ssd.analytics): the callbacks that flurry overrides.
package com.ssd.analytics;

import java.util.Map;

public interface EventsListener {
    void onGenerateDeviceInfoEvent(String deviceInfo);
    void onGenerateGeoInfoEvent(String geoInfo);
    void onGenerateAppInfoEvent(String appInfo);
    void onGenerateButtonClickEvent(String button);
    void onGenerateStartSceneEvent(int name, String type);
    void onGenerateStartLevelEvent(String world, String level);
    void onGenerateWinLevelEvent(String world, String level);
    void onGenerateInAppShopButtonClickEvent();
    void onGenerateInAppItemButtonClickEvent(String product, String price);
    void onGenerateInAppPurchaseCompletedEvent(String product);
    void onGenerateInAppPurchaseFailedEvent(String product);
    void onGenerateInAppPurchaseCanceledEvent(String product);
    void onGenerateLootAppendEvent(String currency, int currencyValue);
    void onGenerateLootConsumeEvent(String currency, String purchasName, int currencyValue);
    void onGenerateLevelLoseEvent(String world, String level);
    void onGenerateAppStartEvent(String app_id);
    void onGenerateAppInstallEvent();
    void onGenerateGameOverEvent(String reason);
    void onGenerateInAppPurchaseRefundedEvent(String refunded);
    void onGenerateInAppPurchaseRestoredEvent(boolean restored);
    void onGenerateLogEvent(String event);
    void onGenerateLogEvent(String event, Map<String, String> parameters);
    void onGenerateLogTimedEvent(String event);
    void onGenerateLogTimedEvent(String event, Map<String, String> parameters);
    void onGenerateEndTimedEvent(String event);
    void onGenerateCustomEvent(String event);
    void onGenerateCustomEvent(Map<String, String> event);
}
