/*
 * Stand-in for the ads library's InterstitialAd, which is not served here and reaches no network:
 * a load completes at once with an empty ad, and showing it uses it up and writes it to the log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * Sets the ad unit id.
     */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Whether an ad is loaded.
     */
    public boolean a() {
        return loaded;
    }

    /**
     * Shows the loaded ad, if any.
     */
    public void b() {
        if (loaded) {
            loaded = false;
            Log.i("InterstitialAd", "shown " + adUnitId);
        }
    }

    /**
     * Loads an ad.
     */
    public void a(AdRequest adRequest) {
        loaded = true;
        Log.i("InterstitialAd", "loaded " + adUnitId);
    }
}
