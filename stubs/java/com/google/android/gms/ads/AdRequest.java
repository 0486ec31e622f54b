/* Stand-in for the AdMob SDK's AdRequest (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads;

/** The request handed to AdView.loadAd; the stand-in reads nothing from it. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
