// Stand-in for the game's event bridge (com.ssd.events): the interstitial requests that googleSDK
// answers.
package com.ssd.events;

public interface InterstitialAppListener {
    boolean isInterstitialLoaded();
    void showInterstitial();
    void showInterstitialOnExit();
    void showMandatoryInterstitial();
    void setInterstitialListener(InterstitialListener interstitialListener);
    void setInterstitialBlockTime(int i);
}
