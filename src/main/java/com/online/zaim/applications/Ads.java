/*
 * Owns one interstitial ad. The constructor initializes Mobile Ads with the app id from
 * BuildConfig, sets the unit id, starts the first load and publishes itself as the static
 * instance, which stays null until then. show displays the ad and requests the next one.
 */
package com.online.zaim.applications;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.online.zaim.BuildConfig;

public class Ads {

    private static Ads instance;
    private InterstitialAd mInterstitialAd;

    public Ads(Context context) {
        MobileAds.initialize(context, BuildConfig.ADS_ADMOB_APP);
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(BuildConfig.ADS_ADMOB_UNIT);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        instance = this;
    }

    public static Ads getInstance() {
        return instance;
    }

    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    public boolean isLoaded() {
        return mInterstitialAd.isLoaded();
    }

    public final void setAdListener(AdListener listener) {
        mInterstitialAd.setAdListener(listener);
    }

    public final void show() {
        mInterstitialAd.show();
        // Loading again right after showing keeps an ad ready for the next show.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
