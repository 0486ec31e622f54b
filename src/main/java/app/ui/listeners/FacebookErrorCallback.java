/*
 * Adapts PreviewActivity into a Kotlin Function2 used when an ad fails to load. Each call casts
 * its two arguments to AdNetwork and AdType and passes them to PreviewActivity.scheduleAdUpdate.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

public final class FacebookErrorCallback extends FunctionReferenceImpl implements Function2 {
  public FacebookErrorCallback(PreviewActivity activity) {
    // Binds the activity as receiver with arity 2; the name and signature strings only describe
    // the reference.
    super(2, activity, PreviewActivity.class, "onAdFailedToLoad", "onAdFailedToLoad(Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdPlatform;Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdType;)V", 0);
  }

  @Override
  public Object invoke(Object adNetwork, Object adType) {
    PreviewActivity.scheduleAdUpdate((PreviewActivity) receiver, (AdNetwork) adNetwork, (AdType) adType);
    // Returning Unit.INSTANCE meets Function2's Object return type.
    return Unit.INSTANCE;
  }
}
