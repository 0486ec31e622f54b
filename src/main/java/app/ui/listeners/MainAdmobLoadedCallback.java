/*
 * Function2 bound to one MainActivity. The constructor stores arity 2, the activity as receiver,
 * and a name and JVM signature describing the reference. invoke casts the receiver and both
 * arguments, then forwards them.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

/**
 * Behaves the same as MainFacebookLoadedCallback, forwarding to MainActivity.updateBannerVisibility.
 */
public final class MainAdmobLoadedCallback extends FunctionReferenceImpl implements Function2 {
  public MainAdmobLoadedCallback(MainActivity activity) {
    super(2, activity, MainActivity.class, "onAdLoaded", "onAdLoaded(Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdPlatform;Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdType;)V", 0);
  }

  @Override
  public Object invoke(Object adNetwork, Object adType) {
    MainActivity.updateBannerVisibility((MainActivity) receiver, (AdNetwork) adNetwork, (AdType) adType);
    // Returns Unit because a Kotlin function type always yields a value.
    return Unit.INSTANCE;
  }
}
