/* Stand-in for the Audience Network SDK's Ad (com.facebook.android:audience-network-sdk), which no registry here serves. */
package com.facebook.ads;

/** An ad unit, handed to the listener's callbacks. */
public interface Ad {
}
