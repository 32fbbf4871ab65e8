/*
 * Sets up analytics and ads when the activity is created, asking googleSDK for the banner before
 * the interstitial.
 */
package com.example.user.storage;

import android.app.Activity;
import android.os.Bundle;

/**
 * The start: hands the activity to the analytics and ad parts.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Not kept; StartTest expects the flurry object to add one listener to EventGenerator.
        new flurry(this);

        googleSDK google = new googleSDK(this);
        google.banner(this);
        google.interstitial(this);
    }
}
