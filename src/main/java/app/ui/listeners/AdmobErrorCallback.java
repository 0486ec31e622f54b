/*
 * Wraps a PreviewActivity as a two-argument Kotlin function for an ad-load failure callback.
 * invoke casts the network and type arguments and forwards them, with the bound activity, to
 * PreviewActivity.scheduleAdUpdate.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

public final class AdmobErrorCallback extends FunctionReferenceImpl implements Function2 {
  public AdmobErrorCallback(PreviewActivity activity) {
    // The super call stores arity 2, the activity as the bound receiver, and the name and
    // signature that describe this reference.
    super(2, activity, PreviewActivity.class, "onAdFailedToLoad", "onAdFailedToLoad(Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdPlatform;Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdType;)V", 0);
  }

  @Override
  public Object invoke(Object adNetwork, Object adType) {
    PreviewActivity.scheduleAdUpdate((PreviewActivity) receiver, (AdNetwork) adNetwork, (AdType) adType);
    // Function2 must return an Object, so a call with no result returns Unit.INSTANCE.
    return Unit.INSTANCE;
  }
}
