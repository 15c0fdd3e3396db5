// Stand-in for Google Mobile Ads: what an ad view tells about its ad.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
