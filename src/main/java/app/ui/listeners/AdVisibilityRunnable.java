package app.ui.listeners;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

/**
 * Posted by MainActivity after a banner failed to load: loads the banner of the other network.
 * A banner that was itself the fallback is not followed by another, so the two networks never
 * take turns without end.
 */
public final class AdVisibilityRunnable implements Runnable {
  public final MainActivity activity;
  public final AdType adType;
  public final AdNetwork adNetwork;

  public AdVisibilityRunnable(MainActivity activity, AdType adType, AdNetwork adNetwork) {
    this.activity = activity;
    this.adType = adType;
    this.adNetwork = adNetwork;
  }

  @Override
  public final void run() {
    if (adNetwork == AdNetwork.AdMob) {
      if (!activity.admobAds.isFallback()) {
        activity.facebookAds.loadBanner(activity.binding.adViewFacebook, true);
      }
    } else if (!activity.facebookAds.isFallback()) {
      activity.admobAds.loadBanner(activity.binding.adViewAdmob, true);
    }
  }
}
