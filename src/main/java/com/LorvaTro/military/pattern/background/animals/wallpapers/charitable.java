/*
 * Shows a rate-or-continue dialog whose behaviour depends on counters and strings in the
 * preferences file named by R.string.shandar. onCreate reads them into fields and a PrefsState,
 * picks the star image, may swap the continue button for a close button, and may start loading an
 * interstitial through AdHelper. The rate button opens this app's Play Store page, a developer
 * page or panda. The continue button may show the ad, optionally after the victory wait screen.
 * Counters written back by the listeners ("chambers", "lokesh", "smaller", "loyola") change which
 * branch later dialogs take, and onResume closes the dialog once the user returns.
 */
package com.LorvaTro.military.pattern.background.animals.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

/**
 *  Rate dialog activity. Depending on the stored preferences the rate button opens
 *  the Play Store page of the app, the developer page or {@link panda}, and the
 *  continue button shows an interstitial ad loaded through {@link AdHelper}.
 */
public class charitable extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    /**
     * Holds the ad network, ad unit id, counters and status and mode strings read in onCreate; the
     * listeners read them back from it.
     */
    PrefsState state;
    long smallerCount, loyolaCount, edisonCount, joeyCount,
         lokeshCount, phonephoneCount, mereCount, boyfriendCount, chamberCount,
         bladderCount, runwayCount;
    String extraText, pendingText;
    public Activity host;
    Button rateButton, continueButton;
    /**
     * Counts onResume calls since onCreate; onResume explains the thresholds.
     */
    long resumeCount = 0;
    /**
     * Set by ContinueListener just before requestReward and read by onResume to decide how many
     * returns close the dialog. It stays 0 when no ad is requested.
     */
    long waitSeconds;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        state = new PrefsState();
        prefs = getSharedPreferences(getString(R.string.shandar), MODE_PRIVATE);
        state.setPrimaryText(prefs.getString("montenegro",null));
        state.setSecondaryText(prefs.getString("lunch",""));
        state.setFirstCounter(prefs.getLong("calling", 0));
        state.setSecondCounter(prefs.getLong("lamb", 0));
        state.setThirdCounter(prefs.getLong("individual", 0));
        state.setFourthCounter(prefs.getLong("surprising", 0));
        state.setFifthCounter(prefs.getLong("emma", 0));
        state.setStatus(prefs.getString("sacred", null));
        state.setMode(prefs.getString("offers",null));
        state.setTertiaryText(prefs.getString("mapquest", null));
        runwayCount = prefs.getLong("runway", 0);
        smallerCount = prefs.getLong("smaller",0);
        bladderCount = prefs.getLong("bladder",0);
        loyolaCount = prefs.getLong("loyola",0);
        edisonCount = prefs.getLong("edison", 0);
        joeyCount = prefs.getLong("joey",0);
        phonephoneCount = prefs.getLong("phonephone",0);
        mereCount = prefs.getLong("mere", 0);
        boyfriendCount = prefs.getLong("boyfriend", 0);
        chamberCount = prefs.getLong("chambers", 0);
        lokeshCount = prefs.getLong("lokesh", 0);
        setContentView(R.layout.indirect);
        rateButton = findViewById(R.id.thus);
        continueButton = findViewById(R.id.dropping);

        rateButton.setOnClickListener(new RateListener(this));
        continueButton.setOnClickListener(new ContinueListener(this));
        ImageView ratingstars = findViewById(R.id.rate_5star_img);
        Button closeButton = findViewById(R.id.monk);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseListener(this));
        //show the close button in place of the continue button
        boolean showCloseButton = false;
        // Rate mode requires three things: nothing counted under "runway" or "smaller" (showing an
        // ad from here increments "smaller"), the store never opened from here ("chambers" below
        // 1), and the close button shown fewer than 3 times ("lokesh"). RateListener repeats the
        // same test.
        if (runwayCount+ smallerCount == 0 && chamberCount < 1 && lokeshCount < 3) {
            ratingstars.setImageResource(R.drawable.logging);
            // && binds tighter than ||, so this reads as (second counter 0 or no ad unit, edison
            // above the fifth counter, status "RATE") or (phonephone plus mere above 10 and edison
            // plus joey above 1). For example, phonephone 6, mere 5, edison 1 and joey 1 give 11
            // and 2, so the close button shows whatever the first group says.
            if ((state.getSecondCounter() == 0 || state.getSecondaryText().equals(""))
                    && edisonCount > state.getFifthCounter() && state.getStatus().equals("RATE")
                    || phonephoneCount + mereCount > 10 && edisonCount + joeyCount > 1) {
                showCloseButton = true;
            }
        } else {
            ratingstars.setImageResource(R.drawable.fuckin);
        }
        TextView messageView = findViewById(R.id.yoosuf);
        messageView.setText(prefs.getString("sugata",null));
        if (showCloseButton) {
            continueButton.setVisibility(View.GONE);
            // Removing ALIGN_PARENT_RIGHT and centering the rate button fills the space of the
            // hidden continue button.
            RelativeLayout.LayoutParams lp = ((RelativeLayout.LayoutParams) rateButton
                    .getLayoutParams());
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            rateButton.setLayoutParams(lp);
            closeButton.setVisibility(View.VISIBLE);
            // Each display is counted under "lokesh", so the third showing ends rate mode for
            // later dialogs. The field is raised too, so RateListener in this same dialog sees it:
            // from 2 it becomes 3, and the rate button no longer opens the store.
            editor = prefs.edit();
            long value = prefs.getLong("lokesh", 0);
            editor.putLong("lokesh", value + 1);
            editor.apply();
            lokeshCount = lokeshCount + 1;
        }
        // An ad is loaded only with a non-empty ad unit id and a non-zero fourth counter. It is
        // then loaded under the same condition ContinueListener checks before showing it, where a
        // "lokesh" count above 0 alone is enough.
        if (!state.getSecondaryText().equals("")) {
            if (state.getFourthCounter() != 0) {
                if ((state.getSecondCounter() == 0 && edisonCount > state.getFifthCounter() &&  state.getStatus().equals("AD"))
                        || state.getSecondCounter() > 0 || lokeshCount > 0) {
                    // The network must be set before load, because load switches on it.
                    AdHelper.setNetwork(state.getPrimaryText());
                    AdHelper.load(state.getSecondaryText(), this);
                }
            }
        }
    }

    class RateListener implements View.OnClickListener {
        final Activity activity;
        RateListener(Activity activity) {
            this.activity = activity;
        }
        public void onClick(View v) {
            // Same rate-mode test as onCreate, using fields that onCreate may have raised while
            // showing the close button.
            if (runwayCount + smallerCount == 0 && chamberCount < 1 && lokeshCount < 3) {
                try {
                    openStore(activity, activity.getPackageName());
                    // Written only after openStore returns, so a failed launch leaves "chambers"
                    // unchanged. Once it is 1, both rate mode and the continue ad are off for
                    // later dialogs.
                    editor = prefs.edit();
                    long value = prefs.getLong("chambers", 0);
                    editor.putLong("chambers", value + 1);
                    editor.apply();
                    chamberCount = chamberCount + 1;
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            } else if ((edisonCount + joeyCount) % 2 == 0 &&
                    state.getMode().toLowerCase().equals("both") ||
                    state.getMode().toLowerCase().equals("publisher")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The developer id comes from "mapquest", the same key stored as the tertiary
                // text.
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id="
                        + prefs.getString("mapquest",null)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
            } else {
                startActivity(new Intent(activity, panda.class));
            }
            // Runs after every branch, including after a caught failure that has already finished
            // the activity.
            activity.finish();
        }
    }

    class ContinueListener implements View.OnClickListener {
        final Activity activity;
        ContinueListener(Activity activity) {
            this.activity = activity;
        }
        public void onClick(View v) {
            // An ad is shown only while "surprising" exceeds the ads already shown ("smaller"), so
            // surprising 3 allows three. The inner group repeats the load condition from onCreate
            // but reads "lamb" from preferences again rather than from the state.
            if ( (prefs.getLong("surprising", 0) > prefs.getLong("smaller", 0)) &&
                    (
                            (state.getSecondCounter() == 0 && edisonCount >
                                    state.getFifthCounter() &&  state.getStatus().equals("AD")) ||
                             prefs.getLong("lamb",0) > 0 || lokeshCount > 0)) {
                // Applies AdHelper's daily cap of 5 clicks and stops ads once the store has been
                // opened from a rate button.
                if (AdHelper.getClickCount(activity) < 5
                        && prefs.getLong("chambers", 0) < 1)
                {
                    // When the ad has not finished loading, the dialog just closes without
                    // counting anything.
                    if (AdHelper.isAdLoaded() && (AdHelper.getClickCount(activity) < 5)) {
                        // Both counters rise before the ad is requested. The raised "smaller" also
                        // ends rate mode for later dialogs.
                        editor = prefs.edit();
                        long value = prefs.getLong("smaller", 0);
                        editor.putLong("smaller", value + 1);
                        value = prefs.getLong("loyola", 0);
                        editor.putLong("loyola", value + 1);
                        editor.apply();
                        smallerCount = smallerCount + 1;
                        loyolaCount = loyolaCount + 1;
                        // The second comma-separated entry of "sanat", a whole number, or 0 when
                        // there is none. 0 shows the ad at once; anything else opens victory first.
                        final String[] sanat = prefs.getString("sanat","").split(",");
                        // For a stored value such as "x,30" the wait is 30, while "x" alone gives
                        // 0.
                        waitSeconds = sanat.length > 1 ? Long.parseLong(sanat[1]) : 0;
                        // waitSeconds is assigned first because onResume reads it when the ad or
                        // the wait screen returns.
                        AdHelper.requestReward(waitSeconds);
                    } else {
                        activity.finish();
                    }
                }
                else {
                    activity.finish();
                }
            } else {
                 activity.finish();
            }
        }
    }

    class CloseListener implements View.OnClickListener {
        final Activity activity;
        CloseListener(Activity activity) {
            this.activity = activity;
        }
        public void onClick(View v) {
            activity.finish();
        }
    }

    /**
     * Opens the given application's Google Play detail page in the Play Store app,
     * or in a browser if the Play Store app can't be found.
     *
     * @param context     The context to open the Google Play page from.
     * @param packageName The package name of the application.
     * @throws ActivityNotFoundException if no activity can open the page
     */
    public static void openStore(Context context, String packageName) {
        // The market: scheme targets store apps; the loop then pins the intent to the Play Store
        // package among the activities that resolve it.
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName));
        final PackageManager pm = context.getPackageManager();
        boolean launched = false;
        for (ResolveInfo resInfo : pm.queryIntentActivities(intent, 0)) {
            String packageStr = resInfo.activityInfo.applicationInfo.packageName;
            if (!packageStr.equals("com.android.vending")) {
                continue;
            }
            final ActivityInfo activity = resInfo.activityInfo;
            final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
            // NEW_TASK is needed when the context is not an activity. The other two flags bring
            // the store's task forward and clear activities above the target.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setComponent(name);
            context.startActivity(intent);
            launched = true;
            break;
        }
        // Without the Play Store app, the https page opens in whatever handles it. If nothing
        // does, ActivityNotFoundException reaches the caller, where RateListener finishes the
        // dialog.
        if (!launched) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook ad as the dialog goes; an AdMob ad needs nothing here.
        AdHelper.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate gives 1. Returning from the store, developer page or ad
        // gives 2 and closes the dialog. With a wait one extra return is allowed (victory,
        // then the ad), so it closes at 3.
        resumeCount++;
        if (waitSeconds == 0) {
            if (resumeCount > 1) {
                finish();
            }
        } else {
            if (resumeCount > 2) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result so that an OK answer to the 789 request from victory shows the
        // waited-for ad.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }
}
