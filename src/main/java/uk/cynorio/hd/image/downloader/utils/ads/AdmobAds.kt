package uk.cynorio.hd.image.downloader.utils.ads

import android.app.Activity

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import app.ads.AdNetwork
import app.ads.AdType

/**
 * Loads AdMob banners into the AdView of a layout and tells the activity whether each one loaded
 * or failed.
 */
class AdmobAds(
    private val activity: Activity,
    private val onLoaded: (AdNetwork, AdType) -> Any?,
    private val onFailed: (AdNetwork, AdType) -> Any?
) {
    /** True while the banner being loaded is the fallback after the other network failed. */
    var isFallback = false

    fun loadBanner(adView: AdView, fallback: Boolean = false) {
        isFallback = fallback
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                onLoaded(AdNetwork.AdMob, AdType.Banner)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                onFailed(AdNetwork.AdMob, AdType.Banner)
            }
        })
        adView.loadAd(AdRequest.Builder().build())
    }
}
