/* Stand-in for the Audience Network SDK's AdSize (com.facebook.android:audience-network-sdk), which no registry here serves. */
package com.facebook.ads;

/** A banner size; only the 50 dp high banner is used. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
