package com.LorvaTro.military.pattern.background.animals.wallpapers;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

/**
 *  Wait screen opened by AdHelper.requestReward before an interstitial. After "pavalan" seconds
 *  it returns RESULT_OK and the ad shows; left with Back it returns RESULT_CANCELED and no ad.
 */
public class victory extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.victory);
        long seconds = getIntent().getLongExtra("pavalan", 0);
        ((TextView) findViewById(R.id.countdown)).setText("Please wait " + seconds + " seconds");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, seconds * 1000);
    }
}
