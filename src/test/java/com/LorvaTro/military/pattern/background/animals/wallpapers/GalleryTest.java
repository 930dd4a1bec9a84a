/*
 * Checks the gallery activity mitigate: its launch defaults, the preview shown for a selection,
 * and the set, download and share buttons. Each button test clicks the view, then reads the
 * outcome from Robolectric shadows: the wallpaper manager's system bitmap, the requested
 * permission, the written file and MediaStore insert, or the started chooser. Setting a wallpaper
 * and a successful download both store a message under 'sugata' and start the rate dialog
 * charitable; a failed download does neither. Bitmaps are matched by comparing their top-left
 * pixel with the same pixel of the drawable decoded directly.
 */
package com.LorvaTro.military.pattern.background.animals.wallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class GalleryTest extends AppTestBase {
    Gallery gallery(mitigate activity) {
        return (Gallery) activity.findViewById(R.id.orbital);
    }

    @Test
    public void launchShowsEveryWallpaperAndStoresTheDefaults() {
        mitigate activity = launch();

        // The gallery has one item per entry of the conference array.
        assertEquals(app.getResources().getStringArray(R.array.conference).length, gallery(activity).getCount());
        // With an empty remote node, the launch stores network 'admob', the unit from
        // R.string.dmoz, lamb 3 and sanat '0,3', and loads an ad.
        assertEquals("admob", prefs.getString("montenegro", null));
        assertEquals(app.getString(R.string.dmoz), prefs.getString("lunch", null));
        assertEquals(3, prefs.getLong("lamb", -1));
        assertEquals("0,3", prefs.getString("sanat", null));
        assertTrue(AdHelper.isAdLoaded());
    }

    @Test
    public void selectingAnItemPreviewsItsWallpaper() {
        mitigate activity = launch();

        gallery(activity).setSelection(1);
        // The selection callback arrives through the main looper, so it must be idled. With
        // AsyncTask running inline, the preview then already holds the decoded bitmap.
        ShadowLooper.idleMainLooper();

        ImageView preview = (ImageView) activity.findViewById(R.id.chinnadurai);
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        // Item 1 is camo_desert; its top-left pixel identifies which bitmap the preview shows.
        assertEquals(colourOf(R.drawable.camo_desert), shown.getPixel(0, 0));
    }

    @Test
    public void setWallpaperSetsTheSelectedOneAndOpensTheRateDialog() {
        mitigate activity = launch();
        gallery(activity).setSelection(1);

        // foundry is the set button; it uses the current selection, item 1.
        activity.findViewById(R.id.foundry).performClick();

        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colourOf(R.drawable.camo_desert), wallpaper.getPixel(0, 0));
        assertEquals("Your wallpaper is set successfully.", prefs.getString("sugata", null));
        assertEquals(charitable.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadAsksForStorageThenWritesTheFile() throws Exception {
        mitigate activity = launch();
        // The target name is 'MilitaryPattern_' plus the resource name of the initially selected
        // item, camo_woodland, in the public Downloads directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "MilitaryPattern_camo_woodland.jpg");

        // Without the storage permission, the first click only requests it and writes nothing.
        activity.findViewById(R.id.imperative).performClick();

        assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertFalse(file.exists());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant is delivered with request code 101, a second click performs the write.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        activity.findViewById(R.id.imperative).performClick();

        InputStream drawable = app.getResources().openRawResource(R.drawable.camo_woodland);
        // The file holds the drawable's raw resource bytes unchanged, and the download is also
        // registered by an insert into MediaStore's external images table.
        assertArrayEquals(readAll(drawable), Files.readAllBytes(file.toPath()));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri());
        assertEquals("Your wallpaper is downloaded as Download/MilitaryPattern_camo_woodland.jpg", prefs.getString("sugata", null));
        assertEquals(charitable.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDownloadThatCannotBeWrittenIsNotReportedAsDone() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mitigate activity = launch();
        // A directory at the target path makes the file write fail.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "MilitaryPattern_camo_woodland.jpg").mkdirs();

        activity.findViewById(R.id.imperative).performClick();

        // On failure a toast shows, joey keeps the 0 written at launch, and no rate dialog starts,
        // so a failed download is not counted.
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getLong("joey", -1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareOffersTheCachedImageThroughTheFileProvider() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mitigate activity = launch();

        activity.findViewById(R.id.place).performClick();

        // The share button place starts a chooser wrapping an ACTION_SEND intent whose
        // EXTRA_STREAM carries the image.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI uses the package name as its authority and the images path, which maps to
        // images/image.png under the cache directory.
        assertEquals("content://" + app.getPackageName() + "/images/image.png", uri.toString());
        Bitmap cached = BitmapFactory.decodeFile(new File(app.getCacheDir(), "images/image.png").getPath());
        // The cached copy is 90 by 160 pixels.
        assertEquals(90, cached.getWidth());
        assertEquals(160, cached.getHeight());
    }

    /**
     * Decodes the drawable and returns its top-left pixel, the value each colour assertion
     * compares.
     */
    int colourOf(int drawable) {
        return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(0, 0);
    }

    static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Copies until read returns -1 at the end of the stream; the > 0 test stops there.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
