/*
 * Covers the rate dialog charitable that setting a wallpaper opens. openDialog launches the
 * gallery, overwrites chosen string preferences, clicks the set button a given number of times and
 * builds the dialog from the first intent that was started. clickedTo taps a dialog button and
 * returns whatever it started. The tests check which of Continue (dropping) and Close (monk)
 * shows, where the rate button thus leads depending on chambers and offers, and whether Continue
 * shows an ad, starts victory or just closes.
 */
package com.LorvaTro.military.pattern.background.animals.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class RateDialogTest extends AppTestBase {

    /** Sets the wallpaper from the gallery, with the settings (key, value, ...) the launch wrote changed, and opens the rate dialog that it starts. */
    ActivityController<charitable> openDialog(int wallpapersSet, String... settings) {
        mitigate gallery = launch();
        // settings alternates keys and values, so its length must be even.
        for (int i = 0; i < settings.length; i += 2) {
            prefs.edit().putString(settings[i], settings[i + 1]).apply();
        }
        // The clicks come after the overrides, so the set handler reads the changed settings.
        for (int i = 0; i < wallpapersSet; i++) {
            gallery.findViewById(R.id.foundry).performClick();
        }
        return Robolectric.buildActivity(charitable.class, shadowOf(gallery).getNextStartedActivity()).setup();
    }

    Intent clickedTo(charitable dialog, int button) {
        dialog.findViewById(button).performClick();
        return shadowOf(dialog).getNextStartedActivity();
    }

    @Test
    public void theFirstDialogOffersRateAndContinue() {
        charitable dialog = openDialog(1).get();
        ImageView stars = (ImageView) dialog.findViewById(R.id.rate_5star_img);
        // The first dialog shows the logging drawable for the stars and the message stored under
        // 'sugata', with dropping visible and monk gone.
        assertEquals(R.drawable.logging, shadowOf(stars.getDrawable()).getCreatedFromResId());
        assertEquals("Your wallpaper is set successfully.", ((android.widget.TextView) dialog.findViewById(R.id.yoosuf)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dropping).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.monk).getVisibility());
    }

    @Test
    public void manyUsesShowTheCentredRateButtonAndClose() {
        // With phonephone 9 and two sets, the dialog hides dropping, shows monk, drops the right
        // alignment of thus in favour of centring, and sets lokesh to 1.
        prefs.edit().putLong("phonephone", 9).apply();
        charitable dialog = openDialog(2).get();

        assertEquals(View.GONE, dialog.findViewById(R.id.dropping).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.monk).getVisibility());
        RelativeLayout.LayoutParams rate = (RelativeLayout.LayoutParams) dialog.findViewById(R.id.thus).getLayoutParams();
        assertEquals(0, rate.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(RelativeLayout.TRUE, rate.getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(1, prefs.getLong("lokesh", 0));

        // monk closes the dialog.
        dialog.findViewById(R.id.monk).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theFirstRateOpensTheStorePage() {
        charitable dialog = openDialog(1).get();
        // With chambers 0 and no store activity installed, thus opens the web details page, sets
        // chambers to 1 and finishes.
        Intent web = clickedTo(dialog, R.id.thus);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), web.getDataString());
        assertEquals(1, prefs.getLong("chambers", 0));
        assertTrue(dialog.isFinishing());

        // Registering an activity for the market: details intent makes it resolvable, and thus
        // then starts that activity directly instead of the web page.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        // chambers goes back to 0 so the second dialog takes the first-rate path again.
        prefs.edit().putLong("chambers", 0).apply();
        Intent storeApp = clickedTo(openDialog(1).get(), R.id.thus);
        assertEquals("com.android.vending.AssetBrowserActivity", storeApp.getComponent().getClassName());
    }

    @Test
    public void laterRatesOpenTheDeveloperPageOrPanda() {
        prefs.edit().putLong("chambers", 1).apply();
        // Once chambers is 1, offers 'publisher' sends thus to the developer page named by
        // R.string.orthodox.
        Intent developer = clickedTo(openDialog(1, "offers", "publisher").get(), R.id.thus);
        assertEquals("https://play.google.com/store/apps/developer?id=" + app.getString(R.string.orthodox), developer.getDataString());

        // offers 'store' starts panda instead, which opens the app's web details page and
        // finishes.
        Intent toPanda = clickedTo(openDialog(1, "offers", "store").get(), R.id.thus);
        assertEquals(panda.class.getName(), toPanda.getComponent().getClassName());
        panda opened = Robolectric.buildActivity(panda.class, toPanda).setup().get();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(opened).getNextStartedActivity().getDataString());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void continueShowsTheAdOrVictoryFirstWhenAllowed() {
        // With sanat '0,0', Continue shows the ad at once and sets both smaller and loyola to 1.
        charitable dialog = openDialog(1, "sanat", "0,0").get();
        dialog.findViewById(R.id.dropping).performClick();
        assertTrue(adShown());
        assertEquals(1, prefs.getLong("smaller", 0));
        assertEquals(1, prefs.getLong("loyola", 0));

        com.google.android.gms.ads.InterstitialAd.lastShown = null;
        // A single-field sanat '0' also shows the ad directly.
        openDialog(1, "sanat", "0").get().findViewById(R.id.dropping).performClick();
        assertTrue(adShown());

        com.google.android.gms.ads.InterstitialAd.lastShown = null;
        // With the launch-time sanat, Continue starts victory with pavalan equal to the second
        // field of R.string.vault, unlike the thumbnail path, which uses the first field. The ad
        // shows only after RESULT_OK comes back.
        charitable waiting = openDialog(1).get();
        waiting.findViewById(R.id.dropping).performClick();
        assertFalse(adShown());
        ShadowActivity.IntentForResult victoryIntent = shadowOf(waiting).getNextStartedActivityForResult();
        assertEquals(Long.parseLong(app.getString(R.string.vault).split(",")[1]), victoryIntent.intent.getLongExtra("pavalan", 0));
        shadowOf(waiting).receiveResult(victoryIntent.intent, Activity.RESULT_OK, null);
        assertTrue(adShown());
    }

    @Test
    public void continueClosesTheDialogWhenNoAdIsAllowed() {
        // With chambers 1, Continue shows no ad and only finishes the dialog.
        prefs.edit().putLong("chambers", 1).apply();
        charitable dialog = openDialog(1).get();
        dialog.findViewById(R.id.dropping).performClick();
        assertTrue(dialog.isFinishing());
        assertFalse(adShown());
    }

    @Test
    public void theDialogClosesWhenTheUserComesBack() {
        ActivityController<charitable> dialog = openDialog(1);
        // Pausing and then resuming, as when the user comes back from another screen, finishes the
        // dialog.
        dialog.pause().resume();
        assertTrue(dialog.get().isFinishing());
    }
}
