package uk.cynorio.hd.image.downloader.utils.ads

import android.app.Activity
import android.widget.LinearLayout

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

import app.ads.AdNetwork
import app.ads.AdType

/**
 * Loads Audience Network banners into a container of a layout and tells the activity whether each
 * one loaded or failed.
 */
class FacebookAds(
    private val activity: Activity,
    private val onLoaded: (AdNetwork, AdType) -> Any?,
    private val onFailed: (AdNetwork, AdType) -> Any?
) {
    /** True while the banner being loaded is the fallback after the other network failed. */
    var isFallback = false

    fun loadBanner(container: LinearLayout, fallback: Boolean = false) {
        isFallback = fallback
        val adView = AdView(activity, BANNER_PLACEMENT_ID, AdSize.BANNER_HEIGHT_50)
        container.removeAllViews()
        container.addView(adView)
        adView.setAdListener(object : AdListener {
            override fun onError(ad: Ad, adError: AdError) {
                onFailed(AdNetwork.Facebook, AdType.Banner)
            }

            override fun onAdLoaded(ad: Ad) {
                onLoaded(AdNetwork.Facebook, AdType.Banner)
            }
        })
        adView.loadAd()
    }

    companion object {
        private const val BANNER_PLACEMENT_ID = "BANNER_PLACEMENT_ID"
    }
}
