/*
 * Keeps one interstitial ad at a time, from either the Facebook Audience Network or AdMob, in
 * static fields. Which network is used depends on a string set beforehand. setNetwork has to run
 * before load, isAdLoaded, requestReward and showAd, because each of them switches on that string.
 * load records the activity that later hosts the wait screen and the context used for toasts and
 * preferences. Clicks on either network's ad raise a per-day counter in the "briggs" preferences,
 * which getClickCount reads back.
 */
package com.LorvaTro.military.pattern.background.animals.wallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.sql.Date;

public class AdHelper {
    /**
     * Lower-cased network name. Only "facebook" and "admob" select an ad; any other value falls to
     * default branches that just print.
     */
    private static String network;
    /**
     * Number of load calls since the last reset. isAdLoaded reports false while it is zero, before
     * any ad object exists.
     */
    private static int loadCount;
    /**
     * Activity from the last load call. requestReward starts victory from it, so the result comes
     * back to that activity's onActivityResult.
     */
    private static Activity hostActivity;
    private static AdRequest adRequest;
    private static Context appContext;
    private static InterstitialAd facebookAd;
    //to show admob full page ad
    private static com.google.android.gms.ads.InterstitialAd admobAd;
    private static String memorableText;

    public static void setNetwork(String adnetwork) {
        // Lower-casing lets callers pass "Facebook" or "ADMOB". A null argument throws here,
        // outside any catch.
        network = adnetwork.toLowerCase();
    }

    public static void resetLoadCount() {
        loadCount = 0;
    }

    public static long getClickCount(Activity activity) {
        // java.sql.Date prints as year-month-day, so removing the dashes gives an eight-digit day
        // stamp and each calendar day gets its own key. The count therefore restarts at 0 each
        // day, which is the default when the key is absent.
        Date currentTime = new Date(System.currentTimeMillis());
        String clickKey = "brains" + currentTime.toString().replace("-", "");
        SharedPreferences prefs = activity.getSharedPreferences("briggs", Context.MODE_PRIVATE);
        return prefs.getLong(clickKey, 0);
    }

    public static void load(String adUnitId, Activity activity) {
        try {
            // Each call builds a fresh ad object that replaces the previous one and starts loading
            // it. Results arrive later through the listener, so isAdLoaded can still be false
            // right after this returns.
            hostActivity = activity;
            appContext = activity;
            // Counted before the switch, so a call with an unknown network still makes loadCount
            // non-zero.
            loadCount++;
            switch (network) {
                case "facebook":
                    facebookAd = new InterstitialAd(activity, adUnitId);
                    facebookAd.setAdListener(new InterstitialAdListener(){
                        @Override
                        public void onError(Ad ad, AdError error) {
                            // Load errors only show a long toast; no retry is made.
                            Toast.makeText(appContext, "with: " + error.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                        @Override
                        public void onAdLoaded(Ad ad) {

                        }
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }
                        @Override
                        public void onAdClicked(Ad ad) {
                            // Uses the same key scheme as getClickCount, so a click here raises
                            // today's count by one. apply writes in the background.
                            Date currentTime = new Date(System.currentTimeMillis());
                            String clickKey = "brains" + currentTime.toString().replace("-", "");
                            SharedPreferences prefs = appContext.getSharedPreferences("briggs", Context.MODE_PRIVATE);
                            long value = prefs.getLong(clickKey, 0);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(clickKey, value + 1);
                            editor.apply();
                        }
                        @Override
                        public void onInterstitialDismissed(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    facebookAd.loadAd();
                    break;
                case "admob":
                    admobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                    admobAd.setAdUnitId(adUnitId);
                    adRequest = new AdRequest.Builder().build();
                    admobAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Toast.makeText(appContext, "with: " + errorCode, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // This AdMob listener has no click callback, so leaving the app from
                            // the ad is counted as a click under the same daily key.
                            Date currentTime = new Date(System.currentTimeMillis());
                            String clickKey = "brains" + currentTime.toString().replace("-", "");
                            SharedPreferences prefs = appContext.getSharedPreferences("briggs", Context.MODE_PRIVATE);
                            long value = prefs.getLong(clickKey, 0);
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putLong(clickKey, value + 1);
                            editor.apply();
                        }

                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLoaded() {
                        }
                    });
                    admobAd.loadAd(adRequest);
                    break;
                default:
                    System.out.println("startup");
            }
        } catch (Exception e) {
            // Any exception, including a switch on a null network, is swallowed with a console
            // line and leaves the ad fields as they were.
            System.out.println("applied");
        }
    }

    public static boolean isAdLoaded() {
        try {
            // Keeps the calls below away from ad objects that load never created.
            if (loadCount == 0) {
                return false;
            } else {
                switch (network) {
                    case "facebook":
                        return facebookAd.isAdLoaded();
                    case "admob":
                        return admobAd.isLoaded();
                    default:
                        System.out.println("startup");
                }
            }
            // Reached only for a network name other than the two handled above.
            return false;
        } catch (Exception e) {
            System.out.println("applied");
            return false;
        }
    }

    public static void requestReward(long waitSeconds) {
        try {
            // A non-zero wait opens victory with request code 789, and the ad shows only when
            // onActivityResult gets RESULT_OK. Zero shows the ad straight away.
            if (!(waitSeconds == 0)) {
                // The wait in seconds travels to victory as the "pavalan" extra.
                Intent intent = new Intent(appContext, victory.class);
                intent.putExtra("pavalan",waitSeconds);
                hostActivity.startActivityForResult(intent, 789);
            } else {
                showAd();
            }
        } catch (Exception e) {
            // Any failure starting victory or showing the ad is swallowed, so the caller's flow
            // continues.
            System.out.println("applied occurred");
        }
    }

    public static void destroy() {
        // network is null when setNetwork never ran. Switching on null would throw, and this
        // method has no catch.
        if (network != null) {
            switch (network) {
                case "facebook":
                    if (facebookAd!= null){
                        facebookAd.destroy();
                    }
                    break;
                case "admob":
                    //admob ad needs no handling
                    break;
                default:
                    System.out.println("bidder");
            }
        }
    }

    static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the request code sent by requestReward, with an OK result, shows the ad; a
        // cancelled wait screen shows nothing.
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            showAd();
        }
    }

    static void showAd() {
        // Unlike load and isAdLoaded, no catch surrounds this switch, so a null network throws to
        // the caller. The null checks cover a network chosen without a load.
        switch (network) {
            case "facebook":
                if (facebookAd != null) {
                    facebookAd.show();
                }
                break;
            case "admob":
                if (admobAd != null) {
                    admobAd.show();
                }
                break;
            default:
                System.out.println("startup");
        }
    }
}
