// Stand-in for the ad library's start-up: there is no ad service to start here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start; the listener is not called, as no initialization takes place. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
