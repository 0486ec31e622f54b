package app.ui.listeners;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

/**
 * Two-argument callback that passes the ad network and ad type to
 * PreviewActivity.updateAdVisibility.
 */
public final class FacebookLoadedCallback extends g.i.b.h_2 implements g.i.a.p {
  public FacebookLoadedCallback(PreviewActivity activity) {
    super(2, activity, PreviewActivity.class, "onAdLoaded", "onAdLoaded(Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdPlatform;Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdType;)V", 0);
  }

  @Override
  public Object a(Object adNetwork, Object adType) {
    PreviewActivity.updateAdVisibility((PreviewActivity) e, (AdNetwork) adNetwork, (AdType) adType);
    return g.e_2.a;
  }
}
