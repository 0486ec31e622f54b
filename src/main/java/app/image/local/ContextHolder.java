package app.image.local;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Local execution of fetching data required
 * application context object
 */
 public final class ContextHolder {

  public Context context;

  /**
   * Holds the context whose content resolver LocalImageFetcher queries.
   */
  public ContextHolder(Context context) {
     super();
      Intrinsics.checkNotNullParameter(context, "context");
      this.context = context;
  }
}
