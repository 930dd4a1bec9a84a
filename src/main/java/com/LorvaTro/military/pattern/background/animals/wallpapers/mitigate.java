/*
 * Shows a gallery of bundled wallpapers, previews the selected one, and lets the user set it as
 * wallpaper, save it to Downloads, or share it. onCreate first builds parallel thumbnail and
 * full-image id lists, then writes local defaults from string resources into SharedPreferences. It
 * then reads one remote PrefsState from Firebase Realtime Database, which overwrites those values
 * or, if the node is absent, is seeded with the defaults. The stored values decide when AdHelper
 * loads and when spendCredit asks for a reward, which the adapter's getView triggers after a
 * stored number of calls. On API 23 and later, save and share wait for storage permission, and
 * pendingPermissionAction records which one to resume.
 */
package com.LorvaTro.military.pattern.background.animals.wallpapers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as the gallery's selection listener and as the click handler for the three buttons.
 */
public class mitigate extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    private ImageView previewView;
    private Gallery gallery;

    /**
     * Filled from two separate string arrays, skipping unresolved names independently, so a
     * position matches across both lists only when both arrays resolve the same entries.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> resourceIds;
    /**
     * Bitmap currently in the preview; the loader recycles it before showing a replacement.
     */
    private Bitmap previewBitmap;
    /**
     * Background decode in progress; reset to null once its result is shown.
     */
    private WallpaperLoader wallpaperLoader;

    SharedPreferences prefs;
    /**
     * Set after one reward request and cleared in onResume; while set, spendCredit does nothing
     * and onItemSelected starts no preview loads.
     */
    boolean creditSpent;
    /**
     * Roll from 1 to 100 compared with firstCounter; with firstCounter 30, rolls 31 to 100 zero
     * "lamb", so it survives on about 30 of every 100 launches.
     */
    long randomRoll;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before the adapter is attached, because getCount reads thumbnailIds.
        initLists();
        setContentView(R.layout.sutejas);

        int version = 0;
        try
        {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        gallery = findViewById(R.id.orbital);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires once the gallery settles instead of for
        // every item passed, so only one decode starts per fling.
        gallery.setCallbackDuringFling(false);
        
        findViewById(R.id.foundry).setOnClickListener(this);
        findViewById(R.id.imperative).setOnClickListener(this);
        findViewById(R.id.place).setOnClickListener(this);

        previewView = findViewById(R.id.chinnadurai);
        viewCounter = 0;
        prefs = getSharedPreferences(getString(R.string.shandar), MODE_PRIVATE);

        // Each counter resource goes through Long.parseLong, so it must hold a decimal integer or
        // onCreate throws NumberFormatException.
        config = new PrefsState();
        config.primaryText = getString(R.string.grip);
        config.secondaryText = getString(R.string.dmoz);
        config.firstCounter = Long.parseLong(getString(R.string.openings));
        config.secondCounter = Long.parseLong(getString(R.string.milf));
        config.thirdCounter = Long.parseLong(getString(R.string.yellow));
        config.fourthCounter = Long.parseLong(getString(R.string.hugo));
        config.fifthCounter = Long.parseLong(getString(R.string.telnet));
        config.status = getString(R.string.requested);
        config.mode = getString(R.string.plot);
        config.tertiaryText = getString(R.string.orthodox);
        config.label = getString(R.string.vault);

        // Every launch zeroes five counters and rewrites all config keys; "decreasing" receives
        // the value under "boyfriend" plus one.
        editor = prefs.edit();
        editor.putLong("decreasing", prefs.getLong("boyfriend", 0) + 1);
        editor.putLong("runway", 0);
        editor.putLong("smaller", 0);
        editor.putLong("edison", 0);
        editor.putLong("joey", 0);
        editor.putLong("lokesh", 0);
        editor.putString("montenegro", config.primaryText);
        editor.putString("lunch", config.secondaryText);
        editor.putLong("calling", config.firstCounter);
        editor.putLong("lamb", config.secondCounter);
        editor.putLong("individual", config.thirdCounter);
        editor.putLong("surprising", config.fourthCounter);
        editor.putLong("emma", config.fifthCounter);
        editor.putString("sacred", config.status);
        editor.putString("offers", config.mode);
        editor.putString("mapquest", config.tertiaryText);
        editor.putString("sanat", config.label);

        AdHelper.resetLoadCount();

        // nextInt(100) yields 0 to 99, so the roll lies in 1 to 100.
        randomRoll = new Random().nextInt(100) + 1;
        if (randomRoll > config.firstCounter) {
            editor.putLong("lamb", 0);
        }
        // apply updates the in-memory preferences at once, so the check below already sees the
        // values just put.
        editor.apply();

        // Ads load only with fewer than 5 recorded clicks, a non-empty "lunch" string, and a
        // nonzero "lamb" or "smaller"; "smaller" was just zeroed, so here "lamb" decides.
        if (AdHelper.getClickCount(this) < 5 && !prefs.getString("lunch", null).equals("") && (prefs.getLong("lamb", 0) != 0 || prefs.getLong("smaller", 0) != 0)) {
            AdHelper.setNetwork(prefs.getString("montenegro", null));
            AdHelper.load(prefs.getString("lunch", null), this);
        }

        try {
            // Firebase is used only when Play services report SUCCESS; otherwise a toast is shown
            // and the local defaults stay in effect.
            if (isGooglePlayAvailable(this)) {
                database = FirebaseDatabase.getInstance();
                // The node path is "VC" plus the same string used as the preferences file name; a
                // single-value listener fires once and ignores later remote changes.
                database.getReference("VC" + getString(R.string.shandar)).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        // getValue maps the node's children onto PrefsState fields and returns
                        // null when the node does not exist.
                        PrefsState config = dataSnapshot.getValue(PrefsState.class);
                        if (config != null) {
                            // Only "runway" and "smaller" are reset here; the other launch
                            // counters keep their values from onCreate.
                            editor = prefs.edit();
                            editor.putLong("boyfriend", prefs.getLong("boyfriend", 0) + 1);
                            editor.putLong("runway", 0);
                            editor.putLong("smaller", 0);
                            editor.putString("montenegro", config.primaryText);
                            editor.putString("lunch", config.secondaryText);
                            editor.putLong("calling", config.firstCounter);
                            editor.putLong("lamb", config.secondCounter);
                            editor.putLong("individual", config.thirdCounter);
                            editor.putLong("surprising", config.fourthCounter);
                            editor.putLong("emma", config.fifthCounter);
                            editor.putString("sacred", config.status);
                            editor.putString("offers", config.mode);
                            editor.putString("mapquest", config.tertiaryText);
                            editor.putString("sanat", config.label);
                            // Reuses the roll from onCreate so the launch makes one consistent
                            // decision, and here also zeroes "surprising".
                            if (randomRoll > config.firstCounter) {
                                editor.putLong("lamb", 0);
                                editor.putLong("surprising", 0);
                            }
                            editor.apply();

                            // Unlike the load in onCreate and onResume, this check ignores
                            // "smaller".
                            if (AdHelper.getClickCount(mitigate.this) < 5 && !prefs.getString("lunch", "").equals("") && prefs.getLong("lamb", 0) != 0) {
                                AdHelper.setNetwork(prefs.getString("montenegro", null));
                                AdHelper.load(prefs.getString("lunch", null), mitigate.this);
                            }
                        } else {
                            // No remote configuration yet: publish the local defaults
                            database.getReference("VC" + getString(R.string.shandar)).setValue(mitigate.this.config);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // Called when the read fails, in which case the local defaults remain.
                        Toast.makeText(mitigate.this, "colombia", Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                Toast.makeText(this, "veteran", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception while setting up Firebase is reduced to a toast so onCreate still
            // finishes.
            Toast.makeText(this, "mutations", Toast.LENGTH_LONG).show();
        }
    }

    String wallpaperName;
    /**
     * 1 means save and 2 means share; onRequestPermissionsResult reads it to resume the right
     * action.
     */
    int pendingPermissionAction;
    FirebaseDatabase database;
    /**
     * Counts getView calls; the adapter resets it after it equals the stored "individual" value.
     */
    int viewCounter = 0;
    PrefsState config;
    /**
     * Shared editor, replaced with a fresh prefs.edit() before each batch of writes.
     */
    SharedPreferences.Editor editor;
    boolean throttled;

    /**
     * The result arrives in onRequestPermissionsResult, which does not check request code 101.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                101);

    }

    /**
     * Only the write permission is checked; a granted write permission alone counts as enough.
     */
    public boolean hasStoragePermission(){
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static setters used by WallpaperLoader to update the activity it holds.
     */
    static void setPreviewBitmap(mitigate  activity, Bitmap bitmap)
    {
        activity.previewBitmap = bitmap;
    }

    static void setWallpaperLoader(mitigate activity, WallpaperLoader loader)
    {
        activity.wallpaperLoader = loader;
    }

    /**
     * Streams the raw resource bytes into Context.setWallpaper; on IOException it only logs, so no
     * result is set and no confirmation screen opens.
     */
    private void setWallpaperFromResource(int position)
    {
        try
        {
            InputStream stream = getResources().openRawResource(resourceIds.get(position));
            setWallpaper(stream);
            stream.close();
            setResult(RESULT_OK);
            onWallpaperSet();
        }
        catch (IOException e)
        {
            Log.e("sizeof System", "secondary to set wallpaper: " + e);
        }
    }

    /**
     * Requests one reward while the "runway" count is below the "lamb" limit (or "smaller" is
     * nonzero), "chambers" is below 1, an ad is loaded, clicks are under 5, and none was requested
     * since onResume. With "lamb" 3, requests happen at "runway" 0, 1 and 2, then stop until
     * onCreate zeroes "runway".
     */
    private void spendCredit() {
        if ((prefs.getLong("runway", 0) < prefs.getLong("lamb", 0) || prefs.getLong("smaller", 0) != 0) && prefs.getLong("chambers", 0) < 1 && AdHelper.isAdLoaded() && AdHelper.getClickCount(this) < 5 && !creditSpent) {
            // "sanat" is a comma-separated list; only its first entry is parsed as a long, and a
            // non-numeric entry throws NumberFormatException.
            String[] arr = prefs.getString("sanat", "").split(",");
            AdHelper.requestReward(Long.parseLong(arr[0]));
            editor = prefs.edit();
            editor.putLong("runway", prefs.getLong("runway", 0) + 1);
            // The new value of "ashamed" comes from "bladder" plus one; these are different keys.
            editor.putLong("ashamed", prefs.getLong("bladder", 0) + 1);
            editor.apply();
            creditSpent = true;
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has that name, so such names are dropped rather
     * than stored.
     */
    private void loadResourceIds(Resources res, String pkg, int images, int thumbs) {
        {
            String[] names = res.getStringArray(images);
            for (String name : names) {
                int resourceId = res.getIdentifier(name, "drawable", pkg);
                if (resourceId != 0) {
                    resourceIds.add(resourceId);
                }
            }
        }

        String[] names = res.getStringArray(thumbs);
        for (String name : names) {
            int thumbnailId = res.getIdentifier(name, "drawable", pkg);
            if (thumbnailId != 0) {
                thumbnailIds.add(thumbnailId);
            }
        }
    }

    private void initLists()
    {
        // 24 is only the starting capacity; the lists grow with the arrays.
        thumbnailIds = new ArrayList<Integer>(24);
        resourceIds = new ArrayList<Integer>(24);
        loadResourceIds(getResources(), getApplication().getPackageName(), R.array.conference, R.array.doesnt);
    }

    /**
     * Stores a success message under "sugata" and bumps two counters before opening the charitable
     * screen.
     */
    public void onWallpaperSet() {
        editor = prefs.edit();
        editor.putString("sugata", "Your wallpaper is set successfully.");
        editor.putLong("edison", prefs.getLong("edison", 0) + 1);
        editor.putLong("phonephone", prefs.getLong("phonephone", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, charitable.class));
    }

    /**
     * Builds the message from wallpaperName, which saveWallpaperToDownloads sets, so it must
     * follow a successful save.
     */
    public void onWallpaperDownloaded() {
        editor = prefs.edit();
        editor.putString("sugata", "Your wallpaper is downloaded as Download/"+getString(R.string.lionel) + "_"+wallpaperName+".jpg");
        editor.putLong("joey", prefs.getLong("joey", 0) + 1);
        editor.putLong("mere", prefs.getLong("mere", 0) + 1);
        editor.apply();
        startActivity(new Intent(this, charitable.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.foundry:
                setWallpaperFromResource(gallery.getSelectedItemPosition());
                break;
            case R.id.imperative:
                // Before API 23, storage permissions are granted at install, so the action runs
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) onWallpaperDownloaded();
                    } else {
                        // Remembers the save so it can run once permission is granted.
                        pendingPermissionAction = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) onWallpaperDownloaded();
                }
                break;
            case R.id.place:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasStoragePermission()) {
                        shareWallpaper(gallery.getSelectedItemPosition());
                    } else {
                        pendingPermissionAction = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }
    }

    /**
     * Decodes the selected resource and rewrites it as PNG to cache/images/image.png, replacing
     * any earlier shared image, then shares it through a FileProvider content URI.
     */
    private void shareWallpaper(int position) {
        InputStream ins = getResources().openRawResource(resourceIds.get(position));
        Bitmap bitmap = BitmapFactory.decodeStream(ins);
        try {
            ins.close();
            File imagePath = new File(getCacheDir(), "images");
            imagePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(imagePath + "/image.png");
            // The quality value 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File newFile = new File(getCacheDir(), "images");
        // The authority string must match the FileProvider declared for this app, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, "com.LorvaTro.military.pattern.background.animals.wallpapers", new File(newFile, "image.png"));
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI without storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // FileProvider derives the type from the ".png" extension.
            shareIntent.setDataAndType(uri, getContentResolver().getType(uri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }

    @Override
    protected void onDestroy()
    {
        AdHelper.destroy();
        super.onDestroy();

        // Only an unfinished loader is cancelled, via AsyncTask.cancel(true), so a finished one is
        // left as it is.
        if (wallpaperLoader != null && wallpaperLoader.getStatus() != WallpaperLoader.Status.FINISHED)
        {
            wallpaperLoader.cancel(true);
            wallpaperLoader = null;
        }
    }

    public void onItemSelected(AdapterView parent, View v, int position, long id)
    {
        if (wallpaperLoader != null && wallpaperLoader.getStatus() != WallpaperLoader.Status.FINISHED)
        {
            // Stops both the bitmap decode and the task, so a quick change of selection does not
            // finish an older preview.
            wallpaperLoader.cancel();
        }
        // After a reward request, the preview stops following the selection until onResume clears
        // creditSpent.
        if (!creditSpent) {
            wallpaperLoader = (WallpaperLoader) new WallpaperLoader(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Decodes the full-size image for a gallery position off the UI thread and swaps it into the
     * preview on completion.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap>
    {
        BitmapFactory.Options options;

        mitigate activity;

        WallpaperLoader(mitigate activity)
        {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // ARGB_8888 keeps full 32-bit colour, at 4 bytes per pixel.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancel()
        {
            // requestCancelDecode makes an in-progress decodeResource stop early and return null.
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer... params)
        {
            if (isCancelled()) return null;
            try
            {
                // An OutOfMemoryError on a large image yields null, so the current preview stays.
                return BitmapFactory.decodeResource(activity.getResources(), activity.resourceIds.get(params[0]), options);
            }
            catch (OutOfMemoryError e)
            {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b)
        {
            if (b == null) return;

            // options.mCancel is true after requestCancelDecode, which catches a cancel that
            // landed after decoding ended.
            if (!isCancelled() && !options.mCancel)
            {
                // The old bitmap is recycled before the new one is shown, so the view never keeps
                // a recycled bitmap.
                if (activity.previewBitmap != null)
                {
                    activity.previewBitmap.recycle();
                }

                ImageView view = activity.previewView;
                view.setImageBitmap(b);

                setPreviewBitmap(activity, b);

                final Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                view.postInvalidate();

                // Clearing the reference means the next selection finds nothing to cancel.
                setWallpaperLoader(activity, null);
            }
            else
            {
                // A decoded bitmap that arrives after cancellation is recycled at once, since
                // nothing will display it.
                b.recycle();
            }
        }
    }
    private class ImageAdapter extends BaseAdapter
    {
        mitigate activity;

        ImageAdapter(mitigate context)
        {
            activity = context;
            inflater = context.getLayoutInflater();
        }

        public int getCount()
        {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position)
        {
            // Item and id are both just the position; callers look ids up in the activity's lists.
            return position;
        }

        public long getItemId(int position)
        {
            return position;
        }

        private LayoutInflater inflater;

        public View getView(int position, View convertView, ViewGroup parent)
        {
            // This increments the outer activity's counter, the same field read below. With
            // "individual" at 4, the fourth call triggers spendCredit and resets the count; at 0
            // it never matches, because the count starts at 1.
            viewCounter++;
            if (activity.viewCounter == prefs.getLong("individual", 0)) {
                activity.spendCredit();
                activity.viewCounter = 0;
            }
            ImageView img;

            // Reuses a recycled view when the gallery offers one, and inflates only otherwise.
            if (convertView == null) {
                img = (ImageView) inflater.inflate(R.layout.keyboards, parent, false);
            } else {
                img = (ImageView) convertView;
            }

            int thumbRes = activity.thumbnailIds.get(position);
            img.setImageResource(thumbRes);
            Drawable thumbDrawable = img.getDrawable();
            if (thumbDrawable != null)
            {
                thumbDrawable.setDither(true);
            }
            else
            {
                // A null drawable means the thumbnail failed to decode; it is logged and the empty
                // view is still returned.
                Log.e("sizeof System", String.format(
                        "with decoding thumbnail resId=%d for wallpaper #%d", thumbRes, position));
            }

            return img;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the activity clears both flags, allowing one more reward request and new
        // preview loads.
        throttled = false;
        creditSpent = false;
        // Same ad-load condition as in onCreate, checked again after every resume.
        if (AdHelper.getClickCount(this) < 5 && !prefs.getString("lunch", "").equals("") && (prefs.getLong("lamb", 0) != 0 || prefs.getLong("smaller", 0) != 0)) {
            AdHelper.setNetwork(prefs.getString("montenegro", null));
            AdHelper.load(prefs.getString("lunch", null), this);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first result is checked, which is write storage, the first permission
        // requested.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingPermissionAction == 1) {
                if (saveWallpaperToDownloads(gallery.getSelectedItemPosition())) onWallpaperDownloaded();
            }
            if (pendingPermissionAction == 2) {
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every activity result to AdHelper.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }

    private boolean saveWallpaperToDownloads(int position) {
        BitmapFactory.decodeStream(getResources().openRawResource(resourceIds.get(position)));
        // The name comes from the same array used to build resourceIds, and getIdentifier resolves
        // it again to find the drawable.
        wallpaperName = getResources().getStringArray(R.array.conference)[position];
        // Target is Download/<lionel>_<name>.jpg in public storage; onWallpaperDownloaded shows
        // the same path.
        String toPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/"+getString(R.string.lionel) + "_"+wallpaperName+".jpg";
        File output = new File(toPath);
        int resourceId = getResources().getIdentifier(wallpaperName, "drawable", getPackageName());
        InputStream inputStream = getResources().openRawResource(resourceId);
        try {
            // Raw resource bytes are copied unchanged, so the file keeps the resource's own
            // encoding whatever the ".jpg" extension says.
            copyStream(inputStream, output);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Download failed", Toast.LENGTH_LONG).show();
            // On failure the toast is shown and false stops the caller from opening the
            // confirmation screen.
            return false;
        }
        return true;
    }
    /**
     * Creates parent directories and the file, copies in 1 KB chunks until read returns -1, then
     * registers the file with MediaStore.
     */
    public void copyStream(InputStream input, File output) throws IOException {
        output.getParentFile().mkdirs();
        output.createNewFile();

        FileOutputStream fileOutputStream = new FileOutputStream(output);

        byte[] buffer = new byte[1024];
        int length = 0;

        while((length = input.read(buffer)) > 0) {
            fileOutputStream.write(buffer, 0, length);
        }
        input.close();
        fileOutputStream.close();
        insertMediaImage(output);
    }
    /**
     * Adds a MediaStore row pointing at the file path so gallery apps can list the saved image.
     */
    private void insertMediaImage(File output){
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, output.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    /**
     * Returns true when the directory already exists or is created, and false only when mkdirs
     * fails.
     */
    public static boolean ensureDirectory(String path)
    {
        boolean res = true;
        File desiredPath = new File(path);
        if(!desiredPath.exists())
        {
            if(!desiredPath.mkdirs())
            {
                Log.e("someshwar :: ", "dooyoo creating Image folder");
                res=false;
            }
        }
        return res;
    }
    /**
     * Any status other than SUCCESS, including ones that an update would fix, counts as
     * unavailable.
     */
    public boolean isGooglePlayAvailable(Context context) {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if(status == ConnectionResult.SUCCESS){
            return true;
        } else {
            return false;
        }
    }
}
