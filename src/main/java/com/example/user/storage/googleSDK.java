/*
 * Shows Google Mobile Ads banners and interstitials, and keeps an ads-disabled flag stored in the
 * "mySettings" preferences under key "ad". The constructor loads that flag and registers the
 * object with Event; banner() and interstitial() create nothing once it is true. interstitial()
 * sets up two interstitial units, preloads both, and registers scene and interstitial listeners
 * that all go through showFullscreenAD. A static countdown blocks non-mandatory shows for
 * INTERSTITIAL_COOLDOWN after each show and right after setup. interstitial() must run before any
 * show, and banner() before disableAd, because those paths use the ads and the container they
 * create.
 */
package com.example.user.storage;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ssd.events.DisableAdAppListener;
import com.ssd.events.DisableAdListener;
import com.ssd.events.Event;
import com.ssd.events.InterstitialAppListener;
import com.ssd.events.InterstitialListener;
import com.ssd.events.UnityAppListener;

import java.util.Random;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * Implements DisableAdAppListener so Event can ask whether ads are off and switch them off.
 */
public class googleSDK implements DisableAdAppListener {

    /**
     * Two interstitial units are used: the FIRST_INTERSTITIAL_ID one is tried first and the
     * INTERSTITIAL_ID one is the fallback.
     */
    private static final String FIRST_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000001";
    private static final String STANDART_BANNER_ID = "ca-app-pub-0000000000000000/0000000002";

    private static final String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000003";
    private static final int INTERSTITIAL_COOLDOWN = 60000; //Сколько не показывать межстраничную рекламу после последнего показа в миллисекундах
    /**
     * Static, so every instance shares them; both stay null until interstitial() runs with ads
     * enabled.
     */
    private static InterstitialAd mInterstitialAd,mInterstitialAdInt;

    private static final String TAG = "GOOGLE";
    private Activity mActivity;
    private AdView mAdView;
    private LinearLayout ll;
    /**
     * In-memory copy of the stored "ad" preference; true means ads are disabled and makes
     * banner(), interstitial() and showFullscreenAD() do nothing.
     */
    private boolean adFlag=false;
    private SharedPreferences mSettings;

    googleSDK(Activity activity) {
        mActivity = activity;
        mSettings = mActivity.getSharedPreferences("mySettings", Context.MODE_PRIVATE);
        adFlag = mSettings.getBoolean("ad",false);
        // Lets Event call isAdDisabled and disableAd on this object.
        Event.setDisableAdAppListener(this);


        Log.d(TAG,"1) adFlag settings = "+mSettings.getBoolean("ad",false));
        Log.d(TAG,"adFlag = "+adFlag);

    }


    /**
     * Acts only while the stored flag is false, so repeated calls do nothing. View changes are
     * posted to the UI thread, and both flags change only when that runnable runs, so isAdDisabled
     * can still return false right after disableAd.
     */
    private void stopAD(){
        Log.d(TAG,"ale, stope! 1");
         if (!mSettings.getBoolean("ad",false)){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "1) ll child = " + ll.getChildCount());
                    for (int i = 0; i < ll.getChildCount(); i++) {
                        ll.removeViewAt(i);
                    }
                    Log.d(TAG, "2) ll child = " + ll.getChildCount());
                    ll.removeAllViews();
                    Log.d(TAG, "3) ll child = " + ll.getChildCount());
                    // Storing true makes the next construction start with adFlag true, so no ads
                    // are created on later launches.
                    changeAD(true);
                    adFlag = true;
                }
            });
        }
        Log.d(TAG,"3) adFlag settings = "+mSettings.getBoolean("ad",false));
    }


    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the following read already sees b.
     */
    private void changeAD(boolean b){
        SharedPreferences.Editor editor = mSettings.edit();
        editor.putBoolean("ad",b);
        editor.apply();
        Log.d(TAG,"2) adFlag settings = "+mSettings.getBoolean("ad",false));
    }



    /*
       ----------------------------------------------- Banners-------------------------------------------------
     */
    public void banner(Activity activity) {

        // Nothing is created when ads are disabled, so mAdView and ll stay unset in that case.
        if (!adFlag) {
            MobileAds.initialize(activity.getApplicationContext(),STANDART_BANNER_ID);
            mAdView = new AdView(activity);

            // Small and normal screens get BANNER; large and larger ones get FULL_BANNER in
            // portrait and LEADERBOARD in landscape.
            int screenSize = activity.getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK; // категория размера экрана

            if (screenSize < Configuration.SCREENLAYOUT_SIZE_LARGE) {
                mAdView.setAdSize(AdSize.BANNER);
            } else {
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mAdView.setAdSize(AdSize.FULL_BANNER);
                } else {
                    mAdView.setAdSize(AdSize.LEADERBOARD);
                }
            }
            mAdView.setAdUnitId(STANDART_BANNER_ID);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
            });

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);

            // The same wrap-content parameters, centered horizontally at the bottom, are used to
            // add the AdView to ll and ll to the activity.
            FrameLayout.LayoutParams layoutParameters = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
            layoutParameters.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

            ll = new LinearLayout(activity.getApplicationContext());

            ll.addView(mAdView, layoutParameters);
            // addContentView adds ll on top of the activity's existing content instead of
            // replacing it.
            activity.addContentView(ll, layoutParameters);
        }
    }



    /*
           ----------------------------------------------- INTERSTITIAL-------------------------------------------------
         */
    public void interstitial(final Activity activity) {

        // Stored before the adFlag check because showFullscreenAD posts its work to this
        // activity's UI thread.
        mActivity=activity;

        // When ads are disabled, setup is skipped entirely, leaving both interstitials null and no
        // listeners registered.
        if (!adFlag){
            mInterstitialAd = new InterstitialAd(activity);
            mInterstitialAd.setAdUnitId(FIRST_INTERSTITIAL_ID);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloads the unit that was just closed so it is ready for its next show; the
                    // fallback unit does the same below.
                    requestNewInterstitial(true);

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                }
            });

            mInterstitialAdInt = new InterstitialAd(activity);
            mInterstitialAdInt.setAdUnitId(INTERSTITIAL_ID);

            mInterstitialAdInt.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    requestNewInterstitial(false);


                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);

                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();


                }
            });

            // Both units start loading at once, so either can be shown as soon as it arrives.
            requestNewInterstitial(true);
            requestNewInterstitial(false);

            // A new scene, a pause and the app going inactive each try a non-mandatory show under
            // the cooldown; resuming shows nothing.
            Event.setUnityAppListener(new UnityAppListener() {
                @Override
                public void onNewScene() {
                    //Show ADS
                    showFullscreenAD(false);
                }

                @Override
                public void onPauseScene() {
                    //Show ADS
                    showFullscreenAD(false);
                }

                @Override
                public void onResumeScene() {

                }

                @Override
                public void onApplicationInactive() {
                    //Show ADS
                    showFullscreenAD(false);
                }
            });

            Event.setInterstitialAppListener(new InterstitialAppListener() {
                @Override
                public boolean isInterstitialLoaded() {
                    //Return bool
                    return mInterstitialAd.isLoaded();
                }

                @Override
                public void showInterstitial() {
                    //Show ADS
                    showFullscreenAD(false);
                }

                @Override
                public void showInterstitialOnExit() {
                    //Show ADS
                    showFullscreenAD(false);

                }

                // The mandatory show skips the cooldown but still respects the disabled flag.
                @Override
                public void showMandatoryInterstitial() {
                    //Show ADS
                    showFullscreenAD(true);
                }

                @Override
                public void setInterstitialListener(InterstitialListener interstitialListener) {

                }

                @Override
                public void setInterstitialBlockTime(int i) {

                }
            });

            // Uses the current remaining time: in a fresh process that is 60000 ms, so
            // non-mandatory shows wait about a minute after setup. Because the counter is static,
            // a later call continues the running cooldown instead of resetting it, and starts
            // nothing once it reached 0.
            startInterstitialCanShowTimer(sInterstitialCanShowTimerMillisUntilFinished);
        }
    }

    /**
     * Builds a fresh request and loads it into the first unit when first is true, otherwise into
     * the fallback unit.
     */
    private void requestNewInterstitial(boolean first) {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        if (first){
            mInterstitialAd.loadAd(adRequest);
        }else{
            mInterstitialAdInt.loadAd(adRequest);
        }

    }

    private void showFullscreenAD(boolean mandatoryflag){
        Log.d(TAG,"adFlag = "+adFlag);
        // Precedence makes this (remaining > 0 && !mandatoryflag) || adFlag: with 30000 ms left a
        // normal call returns and a mandatory one goes on, and with ads disabled every call
        // returns.
        if (sInterstitialCanShowTimerMillisUntilFinished > 0 && !mandatoryflag || adFlag){return;}

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tries the first unit; if it is not loaded, it is requested again and the second
                // is tried; if neither is ready, the second is reloaded and nothing shows. Each
                // show restarts the 60000 ms cooldown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    sInterstitialCanShowTimerMillisUntilFinished = INTERSTITIAL_COOLDOWN;
                    startInterstitialCanShowTimer(sInterstitialCanShowTimerMillisUntilFinished);
                } else {
                    requestNewInterstitial(true);
                    if (mInterstitialAdInt.isLoaded()){
                        mInterstitialAdInt.show();
                        sInterstitialCanShowTimerMillisUntilFinished = INTERSTITIAL_COOLDOWN;
                        startInterstitialCanShowTimer(sInterstitialCanShowTimerMillisUntilFinished);
                    }else{
                        requestNewInterstitial(false);
                    }
                }
            }
        });

    }

    /**
     * Only one countdown runs at a time because each start cancels the previous one.
     */
    private static CountDownTimer sInterstitialCanShowTimer;
    /**
     * Remaining cooldown in ms, written by the timer callbacks and read by showFullscreenAD;
     * volatile makes those writes visible to other threads.
     */
    private static volatile long sInterstitialCanShowTimerMillisUntilFinished = INTERSTITIAL_COOLDOWN;
    /**
     * Reset at each timer start and incremented on every tick.
     */
    private static double time = 0;

    /**
     * The guard checks the static counter, which every caller also passes as the delay; a zero or
     * negative value starts nothing. Otherwise any running countdown is cancelled and a new one
     * updates the remaining time every second.
     */
    private void startInterstitialCanShowTimer(long delayInMilliseconds) {
        time = 0;
        if(sInterstitialCanShowTimerMillisUntilFinished > 0) {
            stopInterstitialCanShowTimer();

            sInterstitialCanShowTimer = new CountDownTimer(delayInMilliseconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    time++;
                    sInterstitialCanShowTimerMillisUntilFinished = millisUntilFinished;
                }

                @Override
                public void onFinish() {
                    Log.d(TAG,"InterstitialCanShow");
                   // Zero lets non-mandatory shows through again; the null reference makes the
                   // next start skip its cancel.
                   sInterstitialCanShowTimerMillisUntilFinished = 0;
                   sInterstitialCanShowTimer = null;
                }
            };

            sInterstitialCanShowTimer.start();
        }
    }

    private void stopInterstitialCanShowTimer() {
        if(sInterstitialCanShowTimer != null) {
            sInterstitialCanShowTimer.cancel();
        }
    }


    private static CountDownTimer sInterstitialEventShowTimer;
    /**
     * Picks a delay of 0 to 99 whole seconds (nextInt(100) returning 42 gives 42000 ms), replaces
     * any pending countdown, and when it ends tries a non-mandatory show under the cooldown.
     */
    private void eventShowInterstitialTimer() {

        long timeRR = new Random().nextInt(100) * 1000;

        if(sInterstitialEventShowTimer != null) {
            sInterstitialEventShowTimer.cancel();
        }

        sInterstitialEventShowTimer = new CountDownTimer(timeRR, timeRR) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showFullscreenAD(false);
            }
        };

        sInterstitialEventShowTimer.start();
    }


    /**
     * Returns the in-memory flag, loaded from the stored one at construction and set to true when
     * stopAD's runnable runs.
     */
    @Override
    public boolean isAdDisabled() {
        return adFlag;
    }

    /**
     * Delegates to stopAD, which does nothing if ads are already disabled.
     */
    @Override
    public void disableAd(DisableAdListener disableAdListener) {
        stopAD();
    }
}
