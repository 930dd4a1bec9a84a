/*
 * Base for the app's Robolectric tests: resetDevice gives each test fresh device state, and
 * launch() opens the gallery activity mitigate from the launcher intent. node(), stored() and
 * adShown() let subclasses inspect the remote settings node and see whether either ad network
 * showed an interstitial. Tests read and write the same SharedPreferences file the app uses, named
 * by R.string.shandar.
 */
package com.LorvaTro.military.pattern.background.animals.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Launches the app as the host does, on a device with Play services, with the stand-ins reset. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs;

    @Before
    public void resetDevice() {
        // statics outlive a test in Robolectric's sandbox
        node().setValue(null);
        com.facebook.ads.InterstitialAd.lastShown = null;
        com.google.android.gms.ads.InterstitialAd.lastShown = null;
        // GoogleApiAvailability checks for a package with this name, so launches see Play services
        // available; RemoteSettingsTest removes the package to cover the missing case.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(playServices);
        // the preview loader decodes at once, so a selection shows without waiting
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = app.getSharedPreferences(app.getString(R.string.shandar), 0);
    }

    mitigate launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start, resume and visible, so the launch-time ad load and
        // preference writes are done when this returns.
        return Robolectric.buildActivity(mitigate.class, launcher).setup().get();
    }

    DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference("VC" + app.getString(R.string.shandar));
    }

    PrefsState stored() {
        // A one-element array lets the anonymous listener pass its result out. Idling the main
        // looper delivers the snapshot before the value is read, and a null return means the node
        // is empty.
        final PrefsState[] value = new PrefsState[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(PrefsState.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    boolean adShown() {
        return com.facebook.ads.InterstitialAd.lastShown != null
                || com.google.android.gms.ads.InterstitialAd.lastShown != null;
    }
}
