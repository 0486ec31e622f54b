package app.ui.listeners;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

/**
 * Behaves the same as FacebookErrorCallback, forwarding to PreviewActivity.scheduleAdUpdate.
 */
public final class AdmobErrorCallback extends g.i.b.h_2 implements g.i.a.p {
  public AdmobErrorCallback(PreviewActivity activity) {
    super(2, activity, PreviewActivity.class, "onAdFailedToLoad", "onAdFailedToLoad(Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdPlatform;Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdType;)V", 0);
  }

  @Override
  public Object a(Object adNetwork, Object adType) {
    PreviewActivity.scheduleAdUpdate((PreviewActivity) e, (AdNetwork) adNetwork, (AdType) adType);
    return g.e_2.a;
  }
}
