/* Stand-in for the AdMob SDK's AdListener (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads;

/** Told when a banner has loaded or failed to load. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
