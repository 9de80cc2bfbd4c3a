// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad service exists.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing: there is no ad service to start.
     */
    public static void initialize(Context context, String appId) {
    }
}
