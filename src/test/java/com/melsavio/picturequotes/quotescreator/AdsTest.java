/*
 * Robolectric tests of the ad flows against the ads classes in the test build. MobileAds.serveNext
 * sets what the next load receives, and null makes that load fail. They check the interstitial
 * turns and its listener, the timed toast, filling and hiding the native ad's parts, and showing
 * the app-open ad.
 */
package com.melsavio.picturequotes.quotescreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static com.melsavio.picturequotes.quotescreator.AppTest.visitApp;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.melsavio.picturequotes.quotescreator.activity.MainActivity;
import com.melsavio.picturequotes.quotescreator.activity.QuotesCategoryActivity;
import com.melsavio.picturequotes.quotescreator.activity.QuotesListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The manager is a singleton, so its state lasts from one test into the next; dropHeldAds
     * clears it.
     */
    private final AdInterstitialManager manager = AdInterstitialManager.getInstance();
    private final List<String> messages = new ArrayList<>();

    /**
     * Serves null and shows to no activity, so no held ad or queued answer carries over into the
     * next test.
     */
    @After
    public void dropHeldAds() {
        MobileAds.serveNext(null);
        manager.showInterstitial(null);
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, such as load callbacks, before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity open(Class<? extends Activity> screen) {
        // QuotesListActivity needs both extras; the other screens ignore them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("categoryId", "1").putExtra("searchString", "");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private void load(InterstitialAd ad) {
        MobileAds.serveNext(ad);
        manager.loadInterstitial(RuntimeEnvironment.getApplication());
        idle();
    }

    @Test
    public void interstitialLoadsOnItsTurnRetriesAfterNoFillAndAnswersTheListenerOnce() {
        Activity activity = open(MainActivity.class);
        // The listener is registered before any load, so the failed load of null answers it with
        // "Failed to load ad".
        manager.showInterstitialWithListener(activity, messages::add);
        load(null);
        InterstitialAd first = new InterstitialAd();
        load(first);
        // A set ad unit id shows that the manager loaded this ad.
        assertNotNull(first.getAdUnitId());
        manager.showInterstitialWithListener(activity, messages::add);
        // The second listener is answered once, on dismissal; this plain show adds nothing, so the
        // list holds exactly two messages.
        manager.showInterstitial(activity);
        assertEquals(List.of("Failed to load ad", "Dismissed full screen content"), messages);

        InterstitialAd second = new InterstitialAd();
        load(second);
        load(second);
        // Two load calls leave second untouched, and the third loads it: loading only happens on
        // its turn.
        assertNull(second.getAdUnitId());
        load(second);
        assertNotNull(second.getAdUnitId());
    }

    @Test
    public void openingCategoryQuotesShowsTheInterstitialOnItsTurnAndLoadsTheNext() {
        InterstitialAd first = new InterstitialAd();
        InterstitialAd next = new InterstitialAd();
        MobileAds.serveNext(first);
        open(QuotesListActivity.class);
        // The first opening only loads; the second shows first, and of the next two openings only
        // the fourth loads next.
        assertEquals(0, first.getShowCount());
        MobileAds.serveNext(next);
        open(QuotesListActivity.class);
        assertEquals(1, first.getShowCount());
        open(QuotesListActivity.class);
        assertNull(next.getAdUnitId());
        open(QuotesListActivity.class);
        assertNotNull(next.getAdUnitId());
    }

    @Test
    public void messageShowsTheToastThenTheAdAfterTwoSeconds() {
        Activity activity = open(MainActivity.class);
        InterstitialAd ad = new InterstitialAd();
        load(ad);
        manager.showInterstitialWithMessage(activity);
        assertEquals("Showing ad...", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // At 1.5 s only the toast has appeared; by 2.1 s the ad has shown once.
        assertEquals(0, ad.getShowCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, ad.getShowCount());
        manager.showInterstitialWithMessage(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // With the ad already used, a second message call shows nothing, and the count stays 1.
        assertEquals(1, ad.getShowCount());
    }

    @Test
    public void categoriesScreenShowsTheNativeAdOnlyWhenOneLoads() {
        ViewGroup empty = open(QuotesCategoryActivity.class).findViewById(R.id.nativeContainer);
        // No ad was served, so the container gets no child.
        assertEquals(0, empty.getChildCount());

        NativeAd ad = new NativeAd();
        ad.headline = "Headline";
        ad.body = "Body";
        ad.callToAction = "Install";
        ad.advertiser = "Advertiser Inc";
        ad.price = "Free";
        ad.store = "Play";
        ad.starRating = 4.0;
        MobileAds.serveNext(ad);
        ViewGroup container = open(QuotesCategoryActivity.class).findViewById(R.id.nativeContainer);
        idle();
        NativeAdView view = (NativeAdView) container.getChildAt(0);
        assertSame(ad, view.getNativeAd());
        View[] assets = {view.getHeadlineView(), view.getBodyView(), view.getCallToActionView(),
                view.getAdvertiserView(), view.getPriceView(), view.getStoreView()};
        String[] texts = {"Headline", "Body", "Install", "Advertiser Inc", "Free", "Play"};
        for (int i = 0; i < assets.length; i++) {
            assertEquals(View.VISIBLE, assets[i].getVisibility());
            assertEquals(texts[i], ((TextView) assets[i]).getText().toString());
        }
        assertEquals(View.VISIBLE, view.getStarRatingView().getVisibility());
    }

    @Test
    public void nativeAdHidesEachAssetItLacks() {
        NativeAd bare = new NativeAd();
        bare.headline = "Only a headline";
        NativeAdView view = AdNativeManager.populateNativeAd(open(MainActivity.class), bare, true);
        assertEquals(View.INVISIBLE, view.getPriceView().getVisibility());
        // A missing price makes its view INVISIBLE, while every other missing part is GONE.
        for (View asset : new View[]{view.getIconView(), view.getBodyView(), view.getCallToActionView(),
                view.getAdvertiserView(), view.getStoreView(), view.getStarRatingView()}) {
            assertEquals(View.GONE, asset.getVisibility());
        }
    }

    @Test
    public void appOpenAdShowsOnceInTheForegroundThenTheNextIsLoaded() {
        visitApp();
        AppOpenAd first = new AppOpenAd();
        AppOpenAd second = new AppOpenAd();
        MobileAds.serveNext(first);
        visitApp();
        // The visit on which first is served only loads it. The next visit shows it, and its
        // dismissal loads second, so the last visit shows second while first stays at 1.
        assertEquals(0, first.getShowCount());
        MobileAds.serveNext(second);
        visitApp();
        assertEquals(1, first.getShowCount());
        visitApp();
        assertEquals(1, first.getShowCount());
        assertEquals(1, second.getShowCount());
    }
}
