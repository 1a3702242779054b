// Stand-in for the ad library's full-screen ad: no ad is ever loaded, so every caller goes on as
// with no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad service is reached, so the request never fills. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Always false, unlike the real ad once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    /** Nothing to show while no ad is loaded. */
    public void show() {
    }
}
