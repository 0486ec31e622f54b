/*
 * Names the two ad networks the code can choose between.
 */
package app.ads;

public enum AdNetwork {
    AdMob,
    Facebook;
}
