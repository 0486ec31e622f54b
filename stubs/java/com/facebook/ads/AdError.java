/* Stand-in for the Audience Network SDK's AdError (com.facebook.android:audience-network-sdk), which no registry here serves. */
package com.facebook.ads;

/** Why an ad failed to load; the stand-in never fails, so it carries nothing. */
public class AdError {
}
