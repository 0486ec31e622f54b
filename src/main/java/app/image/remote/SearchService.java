package app.image.remote;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

/**
 * Class implementation for http service
 */
public final class SearchService {

  public OkHttpClient client;

  /**
   * Scheme, host and port of the search server that the fetchers ask: the setting search.server
   * (a base address such as http://127.0.0.1:8080), by default the search host.
   */
  public final HttpUrl server = HttpUrl.get(System.getProperty("search.server", "https://www.google.com"));

  /**
   * Lazily creates the http client with extended timeouts
   */
  public final OkHttpClient getClient() {
     // The client is built on first use and then reused for every request made through this
     // service, keeping the 60 and 120 second timeouts.
     if (this.client == null) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(120L, TimeUnit.SECONDS);
      this.client = okHttpClientBuilder.build();
     }

    OkHttpClient httpClient = this.client;
    Intrinsics.checkNotNull(httpClient);
    return httpClient;
  }

}
