package com.online.zaim.applications;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Ads {

    private static Ads instance;
    private InterstitialAd mInterstitialAd;

    public Ads(Context context) {
        MobileAds.initialize(context, "ca-app-pub-");
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // getInstance() returns null until the first Ads is built, and each new construction
        // replaces it.
        instance = this;
    }

    public static Ads getInstance() {
        return instance;
    }

    public InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    /**
     * Callers should check this before show(), because the ad loads asynchronously.
     */
    public boolean isLoaded() {
        return mInterstitialAd.isLoaded();
    }

    public final void setAdListener(AdListener listener) {
        mInterstitialAd.setAdListener(listener);
    }

    public final void show() {
        mInterstitialAd.show();
        // An interstitial is shown once per load, so the next one is requested right away.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
