package app.image.remote;

import g.i.b.Intrinsics;

import i.t;

import java.util.concurrent.TimeUnit;

/**
 * Class implementation for http service
 */
public final class SuggestionService {

  public t client;

  /**
   * Lazily creates the http client with extended timeouts
   */
  public final t getClient() {
     // The client is built on first use and then reused for every request made through this
     // service, keeping the 60 and 120 second timeouts.
     if (this.client == null) {
        t.b_2 okHttpClientBuilder = new t.b_2();
        okHttpClientBuilder.s = i.e0.c_2.d("timeout", 60L, TimeUnit.SECONDS);
        okHttpClientBuilder.t_2 = i.e0.c_2.d("timeout", 120L, TimeUnit.SECONDS);
      this.client = new t(okHttpClientBuilder);
     }

    t httpClient = this.client;
    Intrinsics.c(httpClient);
    return httpClient;
  }

}
