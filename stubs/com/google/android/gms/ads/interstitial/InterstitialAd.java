// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads, not served here). There is no
// ad service here: every load answers "no ad" through onAdFailedToLoad, posted on the main looper
// as the real SDK calls back on the main thread, so no InterstitialAd is ever made.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /**
     * context, adUnitId and adRequest are ignored; the SDK requests an ad for the unit and can
     * answer with onAdLoaded.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        LoadAdError noAd = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.",
                "com.google.android.gms.ads");
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdFailedToLoad(noAd));
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
