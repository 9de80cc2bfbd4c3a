// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad service exists.
package com.google.android.gms.ads;

/**
 * A request for an ad.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
