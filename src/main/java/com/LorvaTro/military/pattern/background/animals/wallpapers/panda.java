package com.LorvaTro.military.pattern.background.animals.wallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.os.Bundle;

/**
 *  Opened by the rate button once neither the store nor the developer page applies: opens this
 *  app's store page and closes.
 */
public class panda extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            charitable.openStore(this, getPackageName());
        } catch (ActivityNotFoundException e) {
            // no store and no browser: nothing to open
        }
        finish();
    }
}
