/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is reached. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static Object nextAd;
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Called at once with null, unlike the SDK, which later passes an initialization status.
        listener.onInitializationComplete(null);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    /** Test hook: the next load of this ad's type is answered with it instead of "no fill". */
    public static void serveNext(Object ad) {
        nextAd = ad;
    }

    /** Answers a load on the main looper: the handed ad when it is of the asked type, else no fill. */
    public static <T> void answer(Class<T> type, Callback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (type.isInstance(nextAd)) {
                T ad = type.cast(nextAd);
                nextAd = null;
                callback.loaded(ad);
            } else {
                callback.failed(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public interface Callback<T> {
        void loaded(T ad);

        void failed(LoadAdError error);
    }
}
