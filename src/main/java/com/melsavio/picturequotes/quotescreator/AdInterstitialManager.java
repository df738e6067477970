/*
 * Loads and shows full-screen interstitial ads through the Mobile Ads SDK, and holds at most one
 * loaded ad in mInterstitialAd. The app calls init to configure and start the SDK, and
 * initAdUnitIds to supply unit ids. After that, loadInterstitial requests an ad for an id picked
 * at random, but adCounter throttles it so that after a successful load a new request can go out
 * no earlier than the third call. The ad is then shown in one of three ways: through
 * manageInterstitial, which counts a reload call on dismissal; through
 * showInterstitialWithListener, which reports one outcome string; or after a two-second toast
 * delay.
 */
package com.melsavio.picturequotes.quotescreator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Collections;
import java.util.Random;

public class AdInterstitialManager {
    public static final String INTERSTITIAL_TEST_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String INTERSTITIAL_VIDEO_TEST_ID = "ca-app-pub-3940256099942544/8691691433";
    /**
     * Set by initAdUnitIds; while it is null, loadInterstitial never requests an ad and only
     * advances adCounter.
     */
    private String[] mAdUnitIds;
    /**
     * Value adCounter must climb back to before another request is allowed; it also caps
     * adCounter.
     */
    private final int interstitialCounter = 2;
    private InterstitialAd mInterstitialAd;
    /**
     * Starts at 0 and is raised to interstitialCounter by initAdUnitIds, so the first load can go
     * out at once. It is reset to 0 when an ad loads. Being static, it is shared by every
     * instance, unlike the other fields.
     */
    private static int adCounter = 0;
    private static AdInterstitialManager adInterstitialManager;
    /**
     * One-shot receiver: showInterstitial calls it at most once per show attempt and then clears
     * it, so later shows do not reach it.
     */
    private AdInterstitialListener adInterstitialListener;

    // Singleton
    public AdInterstitialManager() {
    }

    /**
     * Creates the shared instance on first use and returns the same one afterwards; the public
     * constructor can still make separate instances, which share only adCounter.
     */
    public static AdInterstitialManager getInstance() {
        if (adInterstitialManager == null)
            adInterstitialManager = new AdInterstitialManager();
        return adInterstitialManager;
    }

    public static void init(Application application) {
        init(application, "ABCDEF012345");
    }

    public static void init(Application application, String testDeviceId) {
        // Registers testDeviceId as the only test device in the global request configuration,
        // which the plain AdRequests built by getAdRequest then use.
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        builder.setTestDeviceIds(Collections.singletonList(testDeviceId));
        MobileAds.setRequestConfiguration(builder.build());
        // Initialization runs asynchronously and the completion callback ignores the status, so
        // nothing here waits for it.
        MobileAds.initialize(application, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
    }

    /**
     * Replaces the id list and raises adCounter to the threshold, so the next loadInterstitial
     * made while no ad is held sends a request immediately.
     */
    public void initAdUnitIds(String... adUnitIds) {
        mAdUnitIds = adUnitIds;
        adCounter = interstitialCounter;
    }

    public void loadInterstitial(Context context) {
        // Three gates: no ad already held, the throttle at its threshold, and ids supplied. If any
        // gate fails, the else branch counts the call instead of loading.
        if (mInterstitialAd == null && adCounter == interstitialCounter && mAdUnitIds != null) {
            String adUnitId;
            // With several ids, one is chosen uniformly; for example, three ids give nextInt(3),
            // which is 0, 1 or 2. A single id is used directly. At least one id is required, since
            // index 0 is read in the else branch.
            if (mAdUnitIds.length > 1) {
                Random rand = new Random();
                int index = rand.nextInt(mAdUnitIds.length);
                adUnitId = mAdUnitIds[index];
            } else {
                adUnitId = mAdUnitIds[0];
            }

            // Logs the id count and the chosen id, for example "3-" followed by the id.
            showLogMessage(mAdUnitIds.length + "-" + adUnitId);

            // Request a new ad if one isn't already loaded.
            InterstitialAd.load(
                    context,
                    adUnitId,
                    getAdRequest(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            // Stores the ad for the show methods and restarts the throttle at 0,
                            // so two more loadInterstitial calls are counted before the next
                            // request.
                            mInterstitialAd = interstitialAd;
                            adCounter = 0;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // A failed load leaves mInterstitialAd null and adCounter at the
                            // threshold, so the next loadInterstitial retries at once.
                            super.onAdFailedToLoad(loadAdError);
                        }
                    });
        } else {
            // Counts a skipped call, capped at the threshold so the equality test in the gate can
            // still pass. From 0: the first call gives 1, the second gives 2, and the third
            // requests if no ad is held. Extra calls while an ad is held stay at 2.
            adCounter++;
            if (adCounter > interstitialCounter)
                adCounter = interstitialCounter;
        }
    }

    // Manage interstitial
    public void manageInterstitial(Activity activity) {
        if (mInterstitialAd != null) {
            // The callback is set before show so that both outcomes are caught. Dismissal clears
            // the ad and counts one loadInterstitial call, while a show failure only clears it.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    mInterstitialAd = null; // Manage new interstitial

                    // Right after a load, adCounter is 0, so this call only raises it to 1; the
                    // request itself happens on a later call.
                    loadInterstitial(activity); // Load a new interstitial.
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    mInterstitialAd = null; // Manage new interstitial
                }

            });
            mInterstitialAd.show(activity);
        } else
            loadInterstitial(activity); // Load a new interstitial.
    }

    public void showInterstitialWithMessage(Activity activity) {
        // Shows the toast, then shows the ad two seconds later if one is held; no listener is
        // notified.
        showToastWithMessage(activity);
    }

    public void showInterstitial(Activity activity) {
        // Reports exactly one of three strings to the listener, if one is set, and then clears it:
        // dismissal, show failure, or no ad held. Neither callback here requests another ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    mInterstitialAd = null; // Manage new interstitial
                    if (adInterstitialListener != null) {
                        adInterstitialListener.response("Dismissed full screen content");
                        adInterstitialListener = null;
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    mInterstitialAd = null; // Manage new interstitial
                    if (adInterstitialListener != null) {
                        adInterstitialListener.response("Failed to show full screen content");
                        adInterstitialListener = null;
                    }
                }

            });
            mInterstitialAd.show(activity);
        } else {
            if (adInterstitialListener != null) {
                adInterstitialListener.response("Failed to load ad");
                adInterstitialListener = null;
            }
        }
    }

    public void showInterstitialWithListener(Activity activity, AdInterstitialListener listener) {
        // The listener is stored first because showInterstitial calls it synchronously when no ad
        // is held.
        setAdInterstitialListener(listener);
        showInterstitial(activity);
    }

    /**
     * Shows a "Showing ad..." toast and then shows the ad after the timer ends. No full-screen
     * callback is set on this path, so mInterstitialAd is cleared once it is shown.
     */
    private void showToastWithMessage(final Activity activity) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setLayoutParams(layoutParams);
        TextView tv = new TextView(activity);
        tv.setText("Showing ad...");
        tv.setPadding(dpToPx(10), 10, dpToPx(10), 10);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.BLACK);
        gd.setCornerRadius(dpToPx(4));
        gd.setStroke(dpToPx(2), Color.WHITE);
        tv.setBackground(gd);

        // Puts the platform info icon to the left of the text, 10 dp apart, with the text centered
        // vertically.
        tv.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_info, 0, 0, 0);
        tv.setCompoundDrawablePadding(dpToPx(10));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(Color.WHITE);
        tv.setTypeface(Typeface.create("sans-serif-smallcaps", Typeface.NORMAL));
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        tv.setLayoutParams(layoutParams);
        linearLayout.addView(tv);

        // The custom view set next replaces the default toast appearance; the text argument only
        // satisfies makeText.
        Toast toast = Toast.makeText(activity, "Showing ad...", Toast.LENGTH_SHORT);
        toast.setView(linearLayout);
        toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
        toast.show();

        // Count down
        new CountDownTimer(2000, 1000) {
            // Ticks arrive about once a second but are ignored; only the end of the 2000 ms total
            // matters.
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // Shows the ad on the activity passed to showToastWithMessage, provided one is
                // still held when the timer ends.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(activity);
                    mInterstitialAd = null;
                }
            }
        }.start();
    }

    /**
     * Utility method to create an AdRequest. The AdRequest is used to load an interstitial ad.
     */
    private AdRequest getAdRequest() {
        // A plain request; test-device settings come from the global configuration set in init.
        return new AdRequest.Builder().build();
    }

    private void showLogMessage(String message) {
        Log.d(getClass().getSimpleName(), message);
    }

    public void setAdInterstitialListener(AdInterstitialListener adInterstitialListener) {
        this.adInterstitialListener = adInterstitialListener;
    }

    public static int pxToDp(int px) {
        // Divides by the system display density and truncates; for example, 300 px at density 2.75
        // gives 109.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        // Multiplies by the system display density and truncates; for example, 10 dp at density
        // 2.75 gives 27 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Receives one of the fixed outcome strings sent by showInterstitial.
     */
    public interface AdInterstitialListener {
        void response(String message);
    }
}
