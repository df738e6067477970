/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is reached. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest adRequest) {
        MobileAds.answer(NativeAd.class, new MobileAds.Callback<NativeAd>() {
            @Override
            public void loaded(NativeAd ad) {
                builder.nativeListener.onNativeAdLoaded(ad);
            }

            @Override
            public void failed(LoadAdError error) {
                if (builder.adListener != null) {
                    builder.adListener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        /**
         * Both arguments are ignored here; the SDK's builder uses the context and the ad unit id
         * for its request.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        /**
         * The options are dropped here, unlike in the SDK.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
