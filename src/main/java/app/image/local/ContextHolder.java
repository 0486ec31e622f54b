package app.image.local;

import android.content.Context;

import g.i.b.Intrinsics;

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
      Intrinsics.e(context, "context");
      this.context = context;
  }
}
