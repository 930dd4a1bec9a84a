/*
 * Checks how a launch uses the remote settings node from AppTestBase.node(). An empty node gets
 * the default PrefsState written to it, a stored config overwrites the matching preferences, and
 * without Play services the launch only shows a toast and leaves the node empty.
 */
package com.LorvaTro.military.pattern.background.animals.wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RemoteSettingsTest extends AppTestBase {

    @Test
    public void anEmptyNodeGetsTheDefaultsAndLaterLaunchesReadThem() {
        launch();
        PrefsState published = stored();
        assertEquals("admob", published.primaryText);
        assertEquals(app.getString(R.string.vault), published.label);
        // boyfriend stays 0 on the launch that published the defaults, and each later launch that
        // reads the node adds one, giving 2 after two more launches.
        assertEquals(0, prefs.getLong("boyfriend", 0));

        launch();
        launch();
        assertEquals(2, prefs.getLong("boyfriend", 0));
    }

    /**
     * refusal becomes firstCounter: with 100, lamb and surprising take the config's 2 and 4, while
     * with 0 the launch stores 0 for both.
     */
    PrefsState config(long refusal) {
        PrefsState config = new PrefsState();
        config.primaryText = "facebook";
        config.secondaryText = "remote-placement";
        config.firstCounter = refusal;
        config.secondCounter = 2;
        config.fourthCounter = 4;
        config.label = "0,0";
        return config;
    }

    @Test
    public void aStoredConfigOverwritesThePreferences() {
        node().setValue(config(100));
        launch();
        // primaryText lands in 'montenegro' and secondaryText in 'lunch'. With label '0,0',
        // requestReward then shows the Facebook interstitial at once.
        assertEquals("facebook", prefs.getString("montenegro", null));
        assertEquals("remote-placement", prefs.getString("lunch", null));
        assertEquals(2, prefs.getLong("lamb", 0));
        assertEquals(4, prefs.getLong("surprising", 0));
        AdHelper.requestReward(0);
        assertTrue(com.facebook.ads.InterstitialAd.lastShown != null);

        node().setValue(config(0));
        launch();
        assertEquals(0, prefs.getLong("lamb", -1));
        assertEquals(0, prefs.getLong("surprising", -1));
    }

    @Test
    public void aConfigWithoutAnAdUnitOffersRateAndClose() {
        PrefsState config = config(100);
        // With no ad unit, status 'RATE' and mode 'both', the dialog hides Continue (dropping) and
        // shows Close (monk).
        config.secondaryText = null;
        config.status = "RATE";
        config.mode = "both";
        node().setValue(config);
        mitigate gallery = launch();
        gallery.findViewById(R.id.foundry).performClick();

        charitable dialog = Robolectric.buildActivity(charitable.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, dialog.findViewById(R.id.dropping).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.monk).getVisibility());
    }

    @Test
    public void withoutPlayServicesOnlyTheToastShows() {
        // Without this package GoogleApiAvailability reports SERVICE_MISSING. The launch then
        // shows the 'veteran' toast and never writes the node, so stored() returns null.
        shadowOf(app.getPackageManager()).removePackage("com.google.android.gms");
        launch();
        assertEquals("veteran", ShadowToast.getTextOfLatestToast());
        assertNull(stored());
    }
}
