package app.ui.listeners;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

/**
 * Behaves the same as MainAdLoadedFunction, forwarding to MainActivity.updateBannerVisibility.
 */
public final class MainAdLoadedReference extends g.i.b.h_2 implements g.i.a.p {
  public MainAdLoadedReference(MainActivity activity) {
    super(2, activity, MainActivity.class, "onAdLoaded", "onAdLoaded(Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdPlatform;Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdType;)V", 0);
  }

  @Override
  public Object a(Object adNetwork, Object adType) {
    MainActivity.updateBannerVisibility((MainActivity) e, (AdNetwork) adNetwork, (AdType) adType);
    return g.e_2.a;
  }
}
