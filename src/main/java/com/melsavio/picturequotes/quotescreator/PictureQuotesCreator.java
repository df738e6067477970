/*
 * Application subclass whose onCreate runs once per process: it calls AdAppOpenManager.init, hands
 * the interstitial unit id from resources to the shared manager, and then configures and starts
 * the ads SDK.
 */
package com.melsavio.picturequotes.quotescreator;

import android.app.Application;

public class PictureQuotesCreator extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // AdAppOpenManager ads
        AdAppOpenManager.init(this);

        // AdInterstitialManager ads
        AdInterstitialManager.getInstance().initAdUnitIds(getString(R.string.admob_interstitial_id));
        AdInterstitialManager.init(this, "YOUR_TEST_DEVICE_ID");
    }
}
