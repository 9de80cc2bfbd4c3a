// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad service exists.
package com.google.android.gms.ads;

/**
 * Receives what happens to an ad; every callback does nothing unless overridden.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
