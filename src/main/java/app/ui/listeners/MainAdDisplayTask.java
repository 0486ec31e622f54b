package app.ui.listeners;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;
import uk.cynorio.hd.image.downloader.utils.ads.AdmobAds;
import uk.cynorio.hd.image.downloader.utils.ads.FacebookAds;

/**
 * Posted by MainActivity after a banner failed to load: loads the banner of the other network.
 * A banner that was itself the fallback is not followed by another, so the two networks never
 * take turns without end.
 */
public final class MainAdDisplayTask implements Runnable {
  public final MainActivity activity;
  public final AdType adType;
  public final AdNetwork adNetwork;

  public MainAdDisplayTask(MainActivity activity, AdType adType, AdNetwork adNetwork) {
    this.activity = activity;
    this.adType = adType;
    this.adNetwork = adNetwork;
  }

  @Override
  public final void run() {
    loadOther(adNetwork, activity.admobAds, activity.facebookAds, activity.binding.adViewAdmob,
        activity.binding.adViewFacebook);
  }

  /** Loads the banner of the network other than the failed one, unless the failed one was that fallback. */
  static void loadOther(AdNetwork failed, AdmobAds admobAds, FacebookAds facebookAds, AdView admobView,
      LinearLayout facebookView) {
    if (failed == AdNetwork.AdMob) {
      if (!admobAds.isFallback()) {
        facebookAds.loadBanner(facebookView, true);
      }
    } else if (!facebookAds.isFallback()) {
      admobAds.loadBanner(admobView, true);
    }
  }
}
