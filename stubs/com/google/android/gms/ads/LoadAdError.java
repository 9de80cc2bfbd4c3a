// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad service exists.
package com.google.android.gms.ads;

/**
 * Why an ad did not load; here always because there is no ad service.
 */
public class LoadAdError {
}
