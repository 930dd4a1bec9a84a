// Stand-in for the Facebook Audience Network SDK's InterstitialAd (ad services are not rebuilt
// here): loadAd marks the ad loaded, show "displays" it once with a log line, and the last shown
// ad keeps its listener, so a test can click it as a user would.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    public static InterstitialAd lastShown;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        lastShown = this;
        Log.i("InterstitialAd", "facebook interstitial shown: " + placementId);
        listener.onInterstitialDisplayed(this);
        return true;
    }

    /** The user's tap on the shown ad. */
    public void click() {
        listener.onAdClicked(this);
    }

    public void destroy() {
        loaded = false;
    }
}
