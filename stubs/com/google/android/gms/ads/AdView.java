// Stand-in for the ad library's banner view: no ad service is reached here, so it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad service is reached: the banner stays empty. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
