package com.zaldezo.photo.filters.app;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the app's ad service, which is not rebuilt here: shows no ad and starts the intent.
 */
public class Ads {
    private final Context context;

    public Ads(Context context) {
        this.context = context;
    }

    public void showInterstitial(Intent intent) {
        context.startActivity(intent);
    }
}
