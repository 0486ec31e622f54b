/*
 * Function2 bound to one MainActivity. The constructor records arity 2, the activity as receiver,
 * and the name and JVM signature that describe the reference. invoke casts the receiver and both
 * arguments before forwarding them.
 */
package app.ui.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.ads.AdNetwork;
import app.ads.AdType;

import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

/**
 * Behaves the same as MainFacebookErrorCallback, forwarding to MainActivity.scheduleAdUpdate.
 */
public final class MainAdmobErrorCallback extends FunctionReferenceImpl implements Function2 {
  public MainAdmobErrorCallback(MainActivity activity) {
    super(2, activity, MainActivity.class, "onAdFailedToLoad", "onAdFailedToLoad(Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdPlatform;Luk/cynorio/hd/image/downloader/utils/ads/Ads$AdType;)V", 0);
  }

  @Override
  public Object invoke(Object adNetwork, Object adType) {
    MainActivity.scheduleAdUpdate((MainActivity) receiver, (AdNetwork) adNetwork, (AdType) adType);
    // Kotlin's Function2 must return a value, so Unit stands for none.
    return Unit.INSTANCE;
  }
}
