// Stand-in for the Google Mobile Ads SDK's InterstitialAd (ad services are not rebuilt here):
// loadAd marks the ad loaded, show "displays" it once with a log line, and the last shown ad
// keeps its listener, so a test can click it as a user would.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    public static InterstitialAd lastShown;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        lastShown = this;
        Log.i("InterstitialAd", "admob interstitial shown: " + adUnitId);
        listener.onAdOpened();
    }

    /** The user's tap on the shown ad, which leaves the app. */
    public void click() {
        listener.onAdLeftApplication();
    }
}
