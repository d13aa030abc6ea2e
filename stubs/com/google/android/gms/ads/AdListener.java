// Stand-in for the ad SDK: ad services are not rebuilt here.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
