package app.ui.listeners;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

/**
 * Posted by PreviewActivity after a banner failed to load: loads the banner of the other network.
 * A banner that was itself the fallback is not followed by another, so the two networks never
 * take turns without end.
 */
public final class AdDisplayTask implements Runnable {
  public final PreviewActivity activity;
  public final AdType adType;
  public final AdNetwork adNetwork;

  public AdDisplayTask(PreviewActivity activity, AdType adType, AdNetwork adNetwork) {
    this.activity = activity;
    this.adType = adType;
    this.adNetwork = adNetwork;
  }

  @Override
  public final void run() {
    MainAdDisplayTask.loadOther(adNetwork, activity.admobAds, activity.facebookAds, activity.binding.adViewAdmob,
        activity.binding.adViewFacebook);
  }
}
