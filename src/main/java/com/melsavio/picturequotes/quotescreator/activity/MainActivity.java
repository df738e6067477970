/*
 * Home screen that routes each button to a feature. The three quote lists first go through
 * BaseActivity's permission request: onButtonClick tags each with a request code, and
 * onPermissionGranted maps that code to the screen to open. Rate, share and privacy buttons call
 * BaseActivity helpers directly. The back key is replaced by an exit confirmation dialog.
 */
package com.melsavio.picturequotes.quotescreator.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melsavio.picturequotes.quotescreator.BaseActivity;
import com.melsavio.picturequotes.quotescreator.R;

import ir.androidexception.andexalertdialog.AndExAlertDialog;
import ir.androidexception.andexalertdialog.AndExAlertDialogListener;
import ir.androidexception.andexalertdialog.Font;

public class MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
    }

    /**
     * Shared click handler, chosen by view id. Unknown ids fall through without effect. Liked
     * quotes and all quotes both ask for write storage but use different codes (101 and 100) so
     * the grant can open the right screen. Created quotes asks only for read storage, with code
     * 102.
     */
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.rateApp:
                promotionalAppView();
                break;
            case R.id.shareApp:
                shareAppUrl();
                break;
            case R.id.viewAllQuotes:
                askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 100);
                break;
            case R.id.viewCreatedQuotes:
                askForPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 102);
                break;
            case R.id.viewLikedQuotes:
                askForPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
                break;
            case R.id.viewPrivacyPolicy:
                openPrivacyPolicy();
                break;
        }
    }

    /**
     * Matches the codes passed to askForPermission in onButtonClick. For example, 101 opens the
     * list screen with "wayTo" set to "Liked". Any other code does nothing beyond the superclass
     * call.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);

        switch (requestCode) {
            case 100:
                startActivity(new Intent(MainActivity.this, QuotesCategoryActivity.class));
                break;
            case 101:
                Intent likedIntent = new Intent(MainActivity.this, LikeAndDayQuotesListActivity.class);
                likedIntent.putExtra("wayTo", "Liked");
                startActivity(likedIntent);
                break;
            case 102:
                startActivity(new Intent(MainActivity.this, WorkActivity.class));
                break;
        }
    }

    /**
     * super.onBackPressed is not called, so pressing back only shows this dialog and never leaves
     * the screen by itself.
     */
    @Override
    public void onBackPressed() {
        new AndExAlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveBtnText("No")
                .setNegativeBtnText("Yes")
                .setFont(Font.COMFORTAA)
                .setImage(R.drawable.ic_baseline_exit_to_app_24, 15)
                .setCancelableOnTouchOutside(false)
                .OnPositiveClicked(new AndExAlertDialogListener() {
                    @Override
                    public void OnClick(String s) {
                    }
                }).OnNegativeClicked(new AndExAlertDialogListener() {
            // The "Yes" answer is wired as the negative button, so this listener is the only exit
            // path. The positive "No" listener is empty.
            @Override
            public void OnClick(String s) {
                finish();
            }
        }).build();
    }

}
