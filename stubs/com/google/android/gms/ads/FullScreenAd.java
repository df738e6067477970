/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is reached. */
package com.google.android.gms.ads;

import android.app.Activity;

/** What the stand-in's interstitial and app-open ads share: show() shows nothing and reports the ad dismissed. */
public class FullScreenAd {
    private FullScreenContentCallback callback;
    private String adUnitId;
    private int shows;

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** How often show() was called: what a test reads, there being no ad on screen. */
    public int getShowCount() {
        return shows;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        shows++;
        // Dismissed at once, unlike the SDK, which waits for the user to close it.
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
