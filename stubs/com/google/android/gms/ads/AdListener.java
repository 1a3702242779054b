// Stand-in for the ad library's listener: with no ad ever shown, nothing calls it here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
