/*
 * Stand-in for the StartApp ad SDK (not served): no ad service is reachable here, so an
 * interstitial is never loaded and showAd shows nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public boolean showAd() {
        return false;
    }
}
