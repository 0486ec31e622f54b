/*
 * Wraps a PreviewActivity as a two-argument Kotlin function for an ad-loaded callback. invoke
 * casts the network and type and forwards them to PreviewActivity.updateAdVisibility for the bound
 * activity.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

public final class AdmobLoadedCallback extends FunctionReferenceImpl implements Function2 {
  public AdmobLoadedCallback(PreviewActivity activity) {
    // Arity 2 and the bound activity set here become the receiver that invoke reads.
    super(2, activity, PreviewActivity.class, "onAdLoaded", "onAdLoaded(Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdPlatform;Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdType;)V", 0);
  }

  @Override
  public Object invoke(Object adNetwork, Object adType) {
    PreviewActivity.updateAdVisibility((PreviewActivity) receiver, (AdNetwork) adNetwork, (AdType) adType);
    // Unit.INSTANCE is the required Object result for a function with nothing to return.
    return Unit.INSTANCE;
  }
}
