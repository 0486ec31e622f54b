/* Stand-in for the Audience Network SDK's AdListener (com.facebook.android:audience-network-sdk), which no registry here serves. */
package com.facebook.ads;

/** Told when an ad has loaded or failed to load. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
