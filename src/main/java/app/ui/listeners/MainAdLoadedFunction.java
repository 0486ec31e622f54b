package app.ui.listeners;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

/**
 * Two-argument callback that passes the ad network and ad type to
 * MainActivity.updateBannerVisibility.
 */
public final class MainAdLoadedFunction extends g.i.b.h_2 implements g.i.a.p {
  public MainAdLoadedFunction(MainActivity activity) {
    super(2, activity, MainActivity.class, "onAdLoaded", "onAdLoaded(Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdPlatform;Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdType;)V", 0);
  }

  @Override
  public Object a(Object adNetwork, Object adType) {
    MainActivity.updateBannerVisibility((MainActivity) e, (AdNetwork) adNetwork, (AdType) adType);
    return g.e_2.a;
  }
}
