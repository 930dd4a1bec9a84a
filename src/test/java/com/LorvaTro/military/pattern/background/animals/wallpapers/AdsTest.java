/*
 * Checks when AdHelper loads and shows interstitials, driven from a launched gallery activity.
 * Each test either calls AdHelper directly or binds gallery thumbnails through the adapter. A
 * shown ad is detected through the static lastShown field of the two InterstitialAd classes, which
 * resetDevice clears before each test. The 'sanat' preference decides whether an ad shows at once
 * or the victory wait screen is started for result first, with the ad following only a RESULT_OK.
 */
package com.LorvaTro.military.pattern.background.animals.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;


public class AdsTest extends AppTestBase {

    @Test
    public void eachNetworkLoadsAndShowsAnInterstitialAndAnUnknownOneLoadsNothing() {
        mitigate activity = launch();

        // Under AdMob a load marks the ad loaded, and showing it clears that flag, so isAdLoaded
        // turns false right after requestReward.
        AdHelper.setNetwork("AdMob");
        AdHelper.load("admob-unit", activity);
        assertTrue(AdHelper.isAdLoaded());
        AdHelper.requestReward(0);
        assertNotNull(com.google.android.gms.ads.InterstitialAd.lastShown);
        assertFalse(AdHelper.isAdLoaded());

        AdHelper.setNetwork("facebook");
        AdHelper.load("facebook-placement", activity);
        assertTrue(AdHelper.isAdLoaded());
        AdHelper.requestReward(0);
        assertNotNull(com.facebook.ads.InterstitialAd.lastShown);

        // A network name matching neither 'AdMob' nor 'facebook' loads no ad, so isAdLoaded stays
        // false.
        AdHelper.setNetwork("elsewhere");
        AdHelper.load("unit", activity);
        assertFalse(AdHelper.isAdLoaded());
    }

    @Test
    public void fiveClicksADayStopTheAds() {
        mitigate activity = launch();
        // No load call is needed here because launch() already loaded an AdMob interstitial from
        // the stored defaults, which GalleryTest checks.
        AdHelper.requestReward(0);
        com.google.android.gms.ads.InterstitialAd admob = com.google.android.gms.ads.InterstitialAd.lastShown;
        // AdMob clicks arrive as onAdLeftApplication and Facebook clicks as onAdClicked, and
        // AdHelper counts both: 2 + 3 = 5.
        admob.click();
        admob.click();
        AdHelper.setNetwork("facebook");
        AdHelper.load("facebook-placement", activity);
        AdHelper.requestReward(0);
        for (int i = 0; i < 3; i++) {
            com.facebook.ads.InterstitialAd.lastShown.click();
        }

        assertEquals(5, AdHelper.getClickCount(activity));
        // Once the count reaches five, a fresh launch leaves no ad loaded.
        launch();
        assertFalse(AdHelper.isAdLoaded());
    }

    /** Binds thumbnails as the gallery does while scrolling, until the "individual"-th one. */
    mitigate scrollTo(long individual, String sanat) {
        mitigate activity = launch();
        // apply() updates the in-memory preferences at once, so the adapter reads the new
        // 'individual' and 'sanat' values inside the loop below.
        prefs.edit().putLong("individual", individual).putString("sanat", sanat).apply();
        // Zeroing viewCounter discards the thumbnails the launch layout already bound, so the
        // count starts from the getView calls made here.
        activity.viewCounter = 0;
        Gallery gallery = (Gallery) activity.findViewById(R.id.orbital);
        for (int i = 0; i < individual; i++) {
            // The modulo wraps the position, so an 'individual' larger than the wallpaper count
            // still binds that many views.
            gallery.getAdapter().getView(i % gallery.getCount(), null, gallery);
        }
        return activity;
    }

    @Test
    public void theNthThumbnailShowsTheAdOrVictoryFirst() {
        // With sanat '0,0' the fourth bound thumbnail shows the ad directly.
        scrollTo(4, "0,0");
        assertTrue(adShown());

        com.google.android.gms.ads.InterstitialAd.lastShown = null;
        // With '7,0' the same step shows no ad; it starts victory for result with pavalan 7, the
        // first field, and request code 789.
        mitigate activity = scrollTo(4, "7,0");
        assertFalse(adShown());
        ShadowActivity.IntentForResult victoryIntent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(victory.class.getName(), victoryIntent.intent.getComponent().getClassName());
        assertEquals(7, victoryIntent.intent.getLongExtra("pavalan", 0));
        assertEquals(789, victoryIntent.requestCode);

        // A RESULT_CANCELED from victory, as after Back, shows nothing; only RESULT_OK, sent when
        // the countdown ends, shows the ad.
        shadowOf(activity).receiveResult(victoryIntent.intent, Activity.RESULT_CANCELED, null);
        assertFalse(adShown());
        shadowOf(activity).receiveResult(victoryIntent.intent, Activity.RESULT_OK, null);
        assertTrue(adShown());
    }

    @Test
    public void noCreditOnceRated() {
        // chambers 1 is the value the rate button stores, per RateDialogTest; with it the
        // thumbnail step neither shows an ad nor starts victory.
        prefs.edit().putLong("chambers", 1).apply();
        mitigate activity = scrollTo(4, "0,0");
        assertFalse(adShown());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void victoryReturnsOkAfterItsSecondsAndCanceledOnBack() {
        // pavalan 3 makes victory post its finish 3 × 1000 ms later: idling 2 s leaves it open,
        // and the third second finishes it with RESULT_OK.
        Intent intent = new Intent(app, victory.class).putExtra("pavalan", 3L);
        ActivityController<victory> waited = Robolectric.buildActivity(victory.class, intent).setup();
        assertTrue(((TextView) waited.get().findViewById(R.id.countdown)).getText().toString().contains("3"));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(waited.get().isFinishing());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(waited.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(waited.get()).getResultCode());

        victory left = Robolectric.buildActivity(victory.class, intent).setup().get();
        // Back finishes the activity with the default RESULT_CANCELED; the delayed runnable then
        // sees isFinishing and does not replace it with RESULT_OK.
        left.onBackPressed();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
    }
}
