// Stand-in for the AdMob ad service, which is not rebuilt: a load is logged and reported loaded on
// the main looper; a show of a loaded ad is logged, opened, and closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d(TAG, "loadAd " + adUnitId);
        // Every load succeeds here; AdMob fetches over the network and can call onAdFailedToLoad
        // instead.
        mainHandler.post(() -> {
            loaded = true;
            adListener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.d(TAG, "show " + adUnitId + ": not loaded");
            return;
        }
        Log.d(TAG, "show " + adUnitId);
        loaded = false;
        adListener.onAdOpened();
        mainHandler.post(() -> adListener.onAdClosed());
    }
}
