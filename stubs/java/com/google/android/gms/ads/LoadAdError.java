/* Stand-in for the AdMob SDK's LoadAdError (com.google.android.gms:play-services-ads), which no registry here serves. */
package com.google.android.gms.ads;

/** Why a banner failed to load; the stand-in never fails, so it carries nothing. */
public class LoadAdError {
}
