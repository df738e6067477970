/*
 * Screens call askForPermission with a request code, and whether the permission is already held or
 * is granted later, the same onPermissionGranted(requestCode) override runs. Any other answer
 * shows a toast and nothing else. The remaining helpers start outside activities for the store
 * page, sharing and the privacy policy.
 */
package com.melsavio.picturequotes.quotescreator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Base of the app's screens: permission requests, the Play Store and privacy policy links and the
 * action bar title.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Runs onPermissionGranted(requestCode) at once when the permission is held, else asks for it
     * and lets onRequestPermissionsResult decide.
     */
    public void askForPermission(String permission, int requestCode) {
        // A permission that is already held skips the system dialog, and the result arrives
        // synchronously.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read, because askForPermission asks for a single permission. An
        // empty array, as for a cancelled request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted(requestCode);
        } else {
            Toast.makeText(this, "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A hook for subclasses, empty here; requestCode tells the override which action was waiting
     * for the permission.
     */
    public void onPermissionGranted(int requestCode) {
    }

    /** Opens this app's Play Store page, in the web browser when no store app answers. */
    public void promotionalAppView() {
        try {
            // The market scheme opens the store app; without one the exception falls back to the
            // same page over https.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPlayStoreUrl())));
        }
    }

    public void shareAppUrl() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + ": " + getPlayStoreUrl());
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void openPrivacyPolicy() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
    }

    public void setActionBarTitle(String title) {
        // A theme without an action bar gives null here, and the title is then skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Lets anonymous listeners reach the activity, where this would be the listener itself.
     */
    public Context getActivityContext() {
        return this;
    }

    private String getPlayStoreUrl() {
        return "https://play.google.com/store/apps/details?id=" + getPackageName();
    }
}
