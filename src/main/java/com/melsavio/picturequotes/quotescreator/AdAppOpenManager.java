/*
 * AdAppOpenManager.init registers one instance for the application's activity callbacks and starts
 * a load at once, so an ad can be ready for the first return. The callbacks count started
 * activities and call showAdIfAvailable only on a start from zero. The load callback fills
 * appOpenAd and the full-screen callback empties it and loads again, so at most one ad is held and
 * one load runs.
 */
package com.melsavio.picturequotes.quotescreator;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Holds at most one app-open ad and shows it when the app comes to the foreground, that is when an
 * activity starts while none was started. A shown ad is dropped and the next one loaded; with none
 * held, coming to the foreground loads one for the next time.
 */
public class AdAppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private AppOpenAd appOpenAd;
    private boolean isLoading;
    /**
     * Activities started minus activities stopped; zero means none of the app's screens is
     * visible.
     */
    private int startedActivities;

    private AdAppOpenManager(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        AdAppOpenManager manager = new AdAppOpenManager(application);
        application.registerActivityLifecycleCallbacks(manager);
        manager.loadAd();
    }

    private void loadAd() {
        // Returns while a load runs or while an ad waits, so a repeated foreground never starts a
        // second request or replaces a held ad.
        if (isLoading || appOpenAd != null)
            return;
        // Set before the request, so a call that arrives while it is running returns early.
        isLoading = true;
        AppOpenAd.load(application, application.getString(R.string.admob_app_open_id), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        isLoading = false;
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load is not retried here; the next foreground with no ad held
                        // tries again through showAdIfAvailable.
                        isLoading = false;
                        Log.d(AdAppOpenManager.class.getSimpleName(), loadAdError.toString());
                    }
                });
    }

    private void showAdIfAvailable(Activity activity) {
        if (appOpenAd == null) {
            loadAd();
            return;
        }
        // Set before show, so both a dismissal and a failed show drop the ad and fetch the next
        // one.
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                loadAd();
            }
        });
        appOpenAd.show(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old count: 0 shows an ad and leaves 1. Moving between
        // screens starts the new one before the old one stops (1 to 2 to 1), so it never counts as
        // a return.
        if (startedActivities++ == 0)
            showAdIfAvailable(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
