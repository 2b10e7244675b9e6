/*
 * Keeps one interstitial ad loaded: loadAd requests an ad, and as the ad's listener this class
 * loads the next one whenever the shown ad is closed.
 */
package com.seltevik.bitebite;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdManager extends AdListener {

    private InterstitialAd interstitialAdView;

    public AdManager(InterstitialAd interstitialAd) {
        this.interstitialAdView = interstitialAd;
    }

    @Override
    public void onAdClosed() {
        loadAd();
    }

    public AdManager loadAd() {
        AdRequest request = new AdRequest.Builder().build();
        interstitialAdView.loadAd(request);
        // Returns this so the launcher can load the first ad and register the listener in one
        // expression.
        return this;
    }
}
