// Stand-in for the game's event bridge (com.ssd.events): keeps the listeners that the game's
// scripts call.
package com.ssd.events;

public class Event {
    private static DisableAdAppListener disableAdAppListener;
    private static UnityAppListener unityAppListener;
    private static InterstitialAppListener interstitialAppListener;

    public static void setDisableAdAppListener(DisableAdAppListener listener) {
        disableAdAppListener = listener;
    }

    public static DisableAdAppListener getDisableAdAppListener() {
        return disableAdAppListener;
    }

    public static void setUnityAppListener(UnityAppListener listener) {
        unityAppListener = listener;
    }

    public static UnityAppListener getUnityAppListener() {
        return unityAppListener;
    }

    public static void setInterstitialAppListener(InterstitialAppListener listener) {
        interstitialAppListener = listener;
    }

    public static InterstitialAppListener getInterstitialAppListener() {
        return interstitialAppListener;
    }
}
