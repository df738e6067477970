/*
 * Checks that the app hands its ad unit ids to the ad managers and shows the app-open ad when it
 * returns to the foreground. It also provides two helpers used by the other tests. waitUntil pumps
 * the main looper until a condition holds. visitApp takes the launcher activity through one
 * foreground and background cycle. MobileAds.serveNext makes the next load of an ad's type succeed
 * with the given ad.
 */
package com.melsavio.picturequotes.quotescreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.melsavio.picturequotes.quotescreator.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Runs the main looper until the condition holds: Glide and AsyncTask finish off it. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times, 20 ms apart, so a condition gets about four seconds plus looper
        // time before the assertion below fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The app comes to the foreground with its launcher screen, then goes to the background. */
    public static void visitApp() {
        // Each call builds a new MainActivity, so two calls mean two separate returns to the
        // foreground.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
    }

    @Test
    public void startHandsTheAdManagersTheirIdsAndShowsTheAppOpenAdInTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        AppOpenAd appOpenAd = new AppOpenAd();
        MobileAds.serveNext(appOpenAd);
        // MobileAds.answer posts its reply to the main looper, so the first visit can at most
        // start the load; across both visits exactly one show is expected.
        visitApp();
        visitApp();
        assertEquals(1, appOpenAd.getShowCount());
        assertEquals(app.getString(R.string.admob_app_open_id), appOpenAd.getAdUnitId());

        InterstitialAd interstitialAd = new InterstitialAd();
        MobileAds.serveNext(interstitialAd);
        AdInterstitialManager.getInstance().loadInterstitial(app);
        // Idling runs the posted answer, so the manager holds the interstitial before its unit id
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.admob_interstitial_id), interstitialAd.getAdUnitId());
        // Passing a null activity only has to return without throwing for the check below to run.
        AdInterstitialManager.getInstance().showInterstitial(null);
        assertEquals(List.of("YOUR_TEST_DEVICE_ID"), MobileAds.getRequestConfiguration().getTestDeviceIds());
    }
}
