/*
 * Loads a single native ad and renders it into a container the caller supplies, building the whole
 * ad layout in code. showNativeAd sets up an AdLoader whose video starts muted. When the ad
 * arrives, it discards the ad if the activity is going away; otherwise it clears the container,
 * enforces a 300 dp minimum height and adds the view that populateNativeAd returns.
 * populateNativeAd creates a NativeAdView whose RelativeLayout stacks a 70 dp header row (icon,
 * text column, call-to-action button), a 1 dp separator, a MediaView and a bottom body line, plus
 * an "Ad" badge. It registers each asset view, fills or hides each one from the ad's fields, and
 * binds the ad last. Every method is static and no state is kept between calls.
 */
package com.melsavio.picturequotes.quotescreator;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdNativeManager {
    public static final String NATIVE_TEST_ID = "ca-app-pub-3940256099942544/2247696110";

    /**
     * Each call issues one independent request and returns before the ad arrives; isDarkTheme only
     * changes colors.
     */
    public static void showNativeAd(Activity activity, ViewGroup nativeContainer, String adUnitId, boolean isDarkTheme) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                showLogMessage(nativeAd.toString());

                // Activity.isDestroyed exists only from API 17, so older devices rely on
                // isFinishing and isChangingConfigurations alone.
                boolean isDestroyed = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    isDestroyed = activity.isDestroyed();
                if (isDestroyed || activity.isFinishing() || activity.isChangingConfigurations()) {
                    // An ad that arrives after the activity starts going away is destroyed instead
                    // of attached, and the container is left untouched.
                    nativeAd.destroy();
                    return;
                }

                // Removes any earlier ad view, so repeated calls on the same container show only
                // the newest ad.
                nativeContainer.removeAllViews();
                // The measured height is 0 if the container has not been laid out yet. At density
                // 2.75 the threshold is 825 px, and any smaller value, including 0, gets a layout
                // height of 825 px.
                int measuredHeight = nativeContainer.getMeasuredHeight();
                if (measuredHeight < dpToPx(300)) {
                    showLogMessage(measuredHeight + " must be greater than or equal to " + dpToPx(300));
                    nativeContainer.getLayoutParams().height = dpToPx(300);
                }

                NativeAdView nativeAdView = populateNativeAd(activity, nativeAd, isDarkTheme);
                nativeContainer.addView(nativeAdView);
            }

        });

        // A load failure is only logged; the container keeps its previous content, because
        // removeAllViews runs only on success.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                showLogMessage(loadAdError.toString());
            }

        };
        builder.withAdListener(adListener);

        // Video assets in the ad start muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // Load the ad.
        AdLoader adLoader = builder.build();
        // Loading is asynchronous; onNativeAdLoaded or onAdFailedToLoad fires later.
        adLoader.loadAd(getAdRequest());
    }

    /**
     * Builds a new view tree on every call and returns a NativeAdView already bound to nativeAd;
     * attaching it is left to the caller.
     */
    public static NativeAdView populateNativeAd(Activity activity, NativeAd nativeAd, boolean isDarkTheme) {
        NativeAdView nativeAdView = new NativeAdView(activity);

        // The same params object goes to nativeAdView and nativeRelativeLayout, so both fill their
        // parent, and changing it affects both.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        nativeAdView.setLayoutParams(layoutParams);
        RelativeLayout nativeRelativeLayout = new RelativeLayout(activity);
        int bgColor = isDarkTheme ? Color.BLACK : Color.WHITE;
        nativeRelativeLayout.setBackgroundColor(bgColor);
        // This 300 dp minimum matches the container minimum that showNativeAd enforces.
        nativeRelativeLayout.setMinimumHeight(dpToPx(300));
        nativeRelativeLayout.setLayoutParams(layoutParams);

        // Create a new inner layout to the native ad
        // Create the first part of the layout that contains the icon, the texts and the button
        RelativeLayout firstLayoutOfAd = new RelativeLayout(activity);
        // Fixed ids let siblings position against each other: the separator is placed BELOW this
        // header row. The ids of its own children (20251 to 20253) are resolved only among those
        // children.
        firstLayoutOfAd.setId(2025);
        // The header row is full width, 70 dp tall and 2 dp from the top.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dpToPx(70)
        );
        layoutParams2.setMargins(dpToPx(0), dpToPx(2), dpToPx(0), dpToPx(0));
        firstLayoutOfAd.setLayoutParams(layoutParams2);
        firstLayoutOfAd.setPadding(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5));

        ImageView adImage = new ImageView(activity);
        adImage.setId(20251);
        // Full row height with adjustViewBounds lets the icon's width follow its aspect ratio. For
        // a square icon, 70 dp minus 5 dp padding and 2 dp margin on each side leaves about 56 dp
        // each way.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams3.setMargins(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
        adImage.setAdjustViewBounds(true);
        adImage.setLayoutParams(layoutParams3);
        // setClipToOutline needs API 21. The rounded background supplies the outline, so the icon
        // is clipped to 4 dp corners; older devices show square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(dpToPx(4));
            adImage.setBackground(drawable);
            // Clip to corners
            adImage.setClipToOutline(true);
        }

        // Add ImageView to firstLayoutOfAd
        firstLayoutOfAd.addView(adImage);
        // Registering each asset view tells the SDK which view shows which asset, so clicks and
        // impressions are attributed to it.
        nativeAdView.setIconView(adImage);

        // Add Button for call to action
        Button nativeAdButton = new Button(activity);
        nativeAdButton.setId(20253);
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // The button is pinned to the right edge and centered vertically in the 70 dp row.
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams5.addRule(RelativeLayout.CENTER_VERTICAL);
        nativeAdButton.setLayoutParams(layoutParams5);
        nativeAdButton.setTextColor(isDarkTheme ? Color.WHITE : Color.BLACK);
        nativeAdButton.setTypeface(Typeface.DEFAULT_BOLD);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(dpToPx(4));
        gd.setStroke(dpToPx(2), isDarkTheme ? Color.WHITE : Color.BLACK);
        nativeAdButton.setBackground(gd);
        // TextView.setTextSize(float) takes scaled pixels, so this is 12 sp.
        nativeAdButton.setTextSize(12);
        firstLayoutOfAd.addView(nativeAdButton);
        nativeAdView.setCallToActionView(nativeAdButton);

        // Creating the container for texts
        // ad headline, series, price, etc
        // Create the linear layout to hold the headline, advertiser, price, store and star TextViews
        LinearLayout nativeAdTextLayout = new LinearLayout(activity);
        nativeAdTextLayout.setId(20252);
        nativeAdTextLayout.setOrientation(LinearLayout.VERTICAL);
        nativeAdTextLayout.setPadding(dpToPx(2), dpToPx(2), dpToPx(2), dpToPx(2));
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // The text column spans the space between the icon and the button, whose ids were set
        // above.
        layoutParams6.addRule(RelativeLayout.RIGHT_OF, 20251);
        layoutParams6.addRule(RelativeLayout.LEFT_OF, 20253);
        nativeAdTextLayout.setLayoutParams(layoutParams6);

        // Inner layout lin params
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Create the header text view to the native ad
        TextView adHeadline = new TextView(activity);
        // linearLayoutParams is shared by the headline and by both row layouts below; all three
        // are full width and wrap their content.
        adHeadline.setLayoutParams(linearLayoutParams);
        adHeadline.setSingleLine(true);
        // A marquee scrolls only while its view is selected or focused, so selecting it starts the
        // scroll without taking focus.
        adHeadline.setSelected(true);
        adHeadline.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        adHeadline.setMarqueeRepeatLimit(-1); // repeat forever
        adHeadline.setHorizontallyScrolling(true);
        adHeadline.setTypeface(Typeface.DEFAULT_BOLD);
        adHeadline.setTextColor(isDarkTheme ? Color.WHITE : Color.BLACK);
        // Add headline to the nativeAdTextLayout
        nativeAdTextLayout.addView(adHeadline);
        nativeAdView.setHeadlineView(adHeadline);

        // Outer linear layout for advert and price
        LinearLayout advertiserPriceLinearLayout = new LinearLayout(activity);
        advertiserPriceLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        advertiserPriceLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        advertiserPriceLinearLayout.setLayoutParams(linearLayoutParams);
        // Create the inner header text view to the native ad
        TextView adAdvertiser = new TextView(activity);
        // This text never reaches the screen unchanged: it is overwritten with the advertiser or
        // the view is hidden below.
        adAdvertiser.setText("Advertiser");
        adAdvertiser.setSingleLine(true);
        adAdvertiser.setTextSize(12);
        // Width 0 with weight 1, here and on the price, splits the row in half; for example, a 200
        // px row gives each 100 px.
        LinearLayout.LayoutParams advertiserParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        );
        adAdvertiser.setLayoutParams(advertiserParams);
        adAdvertiser.setTextColor(isDarkTheme ? Color.WHITE : Color.BLACK);
        // Add advertiser to the advertiserPriceLinearLayout
        advertiserPriceLinearLayout.addView(adAdvertiser);
        nativeAdView.setAdvertiserView(adAdvertiser);

        // Inner Header price
        TextView adPrice = new TextView(activity);
        // Like the advertiser text, this is overwritten with the ad's price or hidden below.
        adPrice.setText("Price");
        adPrice.setSingleLine(true);
        adPrice.setTextSize(12);
        LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        );
        adPrice.setLayoutParams(priceParams);
        adPrice.setTextColor(isDarkTheme ? Color.WHITE : Color.BLACK);
        // Add price to the advertiserPriceLinearLayout
        advertiserPriceLinearLayout.addView(adPrice);
        nativeAdView.setPriceView(adPrice);

        // Add advertiser and price with their outer layout to nativeAdTextLayout
        nativeAdTextLayout.addView(advertiserPriceLinearLayout);

        // Outer linear layout for store and star
        LinearLayout storeStarLinearLayout = new LinearLayout(activity);
        storeStarLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        storeStarLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        storeStarLinearLayout.setLayoutParams(linearLayoutParams);
        // Inner store
        TextView adStore = new TextView(activity);
        // A fresh params object; reassigning the variable leaves the headline and rows on the
        // earlier object.
        linearLayoutParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        );
        adStore.setLayoutParams(linearLayoutParams);
        adStore.setTextColor(isDarkTheme ? Color.WHITE : Color.BLACK);
        adStore.setTextSize(12);
        adStore.setText("Store");
        adStore.setSingleLine(true);
        // Add store to the linear layout
        storeStarLinearLayout.addView(adStore);
        nativeAdView.setStoreView(adStore);

        // Inner star
        TextView adStar = new TextView(activity);
        linearLayoutParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1
        );
        adStar.setLayoutParams(linearLayoutParams);
        adStar.setTextColor(isDarkTheme ? Color.WHITE : Color.BLACK);
        adStar.setTextSize(12);
        // "%.1f" uses the default locale, so 4.5 prints as "4.5", or as "4,5" where a comma is the
        // decimal separator, followed by a fixed suffix. The ad's rating replaces it below, or the
        // view is hidden.
        adStar.setText(String.format("%.1f \u200E\uD83C\uDF1F", 4.5));
        adStar.setSingleLine(true);
        // Add star rating to the linear layout
        storeStarLinearLayout.addView(adStar);
        nativeAdView.setStarRatingView(adStar);

        // Add storeStarLinearLayout toggether with store and star to nativeAdTextLayout
        nativeAdTextLayout.addView(storeStarLinearLayout);

        // Add nativeAdTextLayout to firstLayoutOfAd
        firstLayoutOfAd.addView(nativeAdTextLayout);

        // Add firstLayoutOfAd to the nativeRelativeLayout
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The ALIGN_PARENT_TOP rule added just above still applies, because firstLayoutOfAd holds
        // that same params object.
        nativeRelativeLayout.addView(firstLayoutOfAd);
        // Create a view
        View firstLayoutSeparator = new View(activity);
        firstLayoutSeparator.setId(2026);
        firstLayoutSeparator.setBackgroundColor(isDarkTheme ? Color.WHITE : Color.BLACK);
        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                dpToPx(1)
        );
        // The separator sits directly below the header row, 1 dp high, in the text color.
        layoutParams4.addRule(RelativeLayout.BELOW, 2025);
        firstLayoutSeparator.setLayoutParams(layoutParams4);
        // Add firstLayoutSeparator
        nativeRelativeLayout.addView(firstLayoutSeparator);

        // Add media content/media view to layout
        MediaView adMediaView = new MediaView(activity);
        // Create the layout parameters of the MediaView
        RelativeLayout.LayoutParams layoutParams10 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        // Leaves 2 dp between the media and both the separator and the body line.
        layoutParams10.setMargins(0, dpToPx(2), 0, dpToPx(2));
        adMediaView.setLayoutParams(layoutParams10);
        adMediaView.setId(2027);
        // Rules added after setLayoutParams still apply to the same object. ABOVE points to the
        // body container added later; RelativeLayout resolves sibling ids at layout time, so the
        // media fills the space between the separator and the body.
        layoutParams10.addRule(RelativeLayout.BELOW, 2026);
        layoutParams10.addRule(RelativeLayout.ABOVE, 2028);
        nativeRelativeLayout.addView(adMediaView);
        nativeAdView.setMediaView(adMediaView);
        // Inner lin
        LinearLayout adBodyToButtonLin = new LinearLayout(activity);
        RelativeLayout.LayoutParams layoutParams13 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        adBodyToButtonLin.setOrientation(LinearLayout.VERTICAL);
        adBodyToButtonLin.setLayoutParams(layoutParams13);
        // Id 2028 is the anchor the MediaView's ABOVE rule refers to.
        adBodyToButtonLin.setId(2028);
        // Hold the longer body text
        TextView adBody = new TextView(activity);
        RelativeLayout.LayoutParams layoutParams12 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        adBody.setLayoutParams(layoutParams12);
        adBody.setPadding(dpToPx(5), dpToPx(3), dpToPx(5), dpToPx(3));
        adBody.setTextColor(isDarkTheme ? Color.WHITE : Color.BLACK);
        adBody.setBackgroundColor(isDarkTheme ? Color.BLACK : Color.WHITE);
        // The body is kept to one scrolling line, like the headline, so the bottom strip stays one
        // line high.
        adBody.setSingleLine(true);
        adBody.setSelected(true);
        adBody.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        adBody.setMarqueeRepeatLimit(-1); // repeat forever
        adBody.setHorizontallyScrolling(true);
        // Add body to adBodyToButtonLin
        adBodyToButtonLin.addView(adBody);
        nativeAdView.setBodyView(adBody);

        // Place adBodyToButtonLin at the bottom
        RelativeLayout.LayoutParams adBodyToButtonLinParams = (RelativeLayout.LayoutParams) adBodyToButtonLin.getLayoutParams();
        adBodyToButtonLinParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adBodyToButtonLin.setLayoutParams(adBodyToButtonLinParams);
        nativeRelativeLayout.addView(adBodyToButtonLin);

        // Create a new TextView for the "Ad" label
        TextView adLabel = new TextView(activity);
        RelativeLayout.LayoutParams layoutParams14 = new RelativeLayout.LayoutParams(
                dpToPx(15),
                dpToPx(15)
        );
        // Aligned top-left and added last, so it draws over the corner of the header row.
        layoutParams14.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams14.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        adLabel.setLayoutParams(layoutParams14);
        adLabel.setText("Ad");
        adLabel.setId(2029);
        adLabel.setTextSize(10);
        // Colors are inverted relative to the theme so the 15 dp badge stands out.
        adLabel.setTextColor(isDarkTheme ? Color.BLACK : Color.WHITE);
        adLabel.setBackgroundColor(isDarkTheme ? Color.WHITE : Color.BLACK);
        nativeRelativeLayout.addView(adLabel);

        // Add the RelativeLayout to the NativeAdView
        nativeAdView.addView(nativeRelativeLayout);

        // Sets the text into the Views
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline and media are set unconditionally; each asset below is shown only when the ad
        // supplies it.
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // A missing icon is GONE, so the text column moves to the left edge.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            // Price uses INVISIBLE rather than GONE so it keeps its half of the row. When only the
            // advertiser is GONE, price becomes the sole weighted child and takes the full width.
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        // A missing store is GONE, so the star rating widens to the full row.
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((TextView) nativeAdView.getStarRatingView()).setText(String.format("%.1f \u200E\uD83C\uDF1F", nativeAd.getStarRating().floatValue()));
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getCallToAction() == null) {
            // With no call to action, the button is GONE and the text column extends to the right
            // edge.
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getBody() == null) {
            // A missing body collapses the bottom strip, so the media extends down to the bottom.
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        // Assign native ad object to the native view
        nativeAdView.setNativeAd(nativeAd);
        // setNativeAd runs just above, after every asset view is registered and filled; the
        // returned view has no parent yet.
        return nativeAdView;
    }

    private static AdRequest getAdRequest() {
        // A plain request; any test-device settings come from the global configuration.
        return new AdRequest.Builder().build();
    }

    private static void showLogMessage(String message) {
        Log.d(AdNativeManager.class.getSimpleName(), message);
    }

    public static int pxToDp(int px) {
        // Divides by the system display density and truncates; for example, 100 px at density 3.0
        // gives 33 dp.
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        // Multiplies by the system display density and truncates, so 300 dp at density 2.75 gives
        // 825 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

}
