/*
 * Drives the home screen's buttons and back key and checks the intents they start, the storage
 * permission flow and the exit dialog. Each test gets a freshly built MainActivity. click performs
 * a view's click and returns the next started activity that Robolectric recorded, so each
 * assertion reads the intent from exactly that click. The shadow application grants permissions
 * and switches on intent resolution where a test needs it.
 */
package com.melsavio.picturequotes.quotescreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.melsavio.picturequotes.quotescreator.activity.LikeAndDayQuotesListActivity;
import com.melsavio.picturequotes.quotescreator.activity.MainActivity;
import com.melsavio.picturequotes.quotescreator.activity.QuotesCategoryActivity;
import com.melsavio.picturequotes.quotescreator.activity.WorkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The web address of the store page: the share text must contain it, and rate falls back to
     * it.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.melsavio.picturequotes.quotescreator";
    private MainActivity activity;
    private ShadowApplication app;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        app = shadowOf(activity.getApplication());
    }

    /**
     * Returns null when the click started nothing, so a caller that reads the intent fails with a
     * NullPointerException rather than an assertion message.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linkButtonsOpenStorePageShareChooserAndPrivacyPolicy() {
        // Without activity checking, Robolectric records any intent, so the market: link is what
        // rate tries first.
        assertEquals("market://details?id=com.melsavio.picturequotes.quotescreator", click(R.id.rateApp).getDataString());

        // Share goes through a chooser, whose EXTRA_INTENT carries the real ACTION_SEND intent.
        Intent share = click(R.id.shareApp).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_PAGE));

        Intent policy = click(R.id.viewPrivacyPolicy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), policy.getDataString());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() {
        // With checking on, starting an intent that no registered activity matches throws. Only
        // the browser below is registered, so the market: link fails and the app has to fall back
        // to the https page.
        app.checkActivities(true);
        ComponentName browser = new ComponentName("browser", "browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter matches only https VIEW intents, so the market: scheme still finds nothing.
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);

        assertEquals(STORE_PAGE, click(R.id.rateApp).getDataString());
    }

    @Test
    public void quoteButtonsOpenTheirScreensOnceStorageIsGranted() {
        // With both storage permissions granted up front, each button opens its screen directly
        // instead of asking first.
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals(QuotesCategoryActivity.class.getName(), click(R.id.viewAllQuotes).getComponent().getClassName());
        assertEquals(WorkActivity.class.getName(), click(R.id.viewCreatedQuotes).getComponent().getClassName());
        Intent liked = click(R.id.viewLikedQuotes);
        assertEquals(LikeAndDayQuotesListActivity.class.getName(), liked.getComponent().getClassName());
        assertEquals("Liked", liked.getStringExtra("wayTo"));
    }

    @Test
    public void permissionAnswerDecidesWhetherTheScreenOpens() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without the grant, the click starts the system permission request in place of the
        // screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, click(R.id.viewAllQuotes).getAction());
        // The answer is fed back by hand with request code 100; a denial starts nothing and shows
        // a toast.
        activity.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());

        // A later grant with the same code opens the categories screen that the first click
        // wanted.
        activity.onRequestPermissionsResult(100, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(QuotesCategoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExitingAndOnlyYesFinishes() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
        // The positive button only closes the dialog, and the activity keeps running.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted before the state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // The negative button is the one that finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
