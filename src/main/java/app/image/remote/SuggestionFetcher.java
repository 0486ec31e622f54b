/*
 * Fetches autocomplete suggestions for a query from the server's complete/search endpoint and
 * emits them as a list of strings to a Single. The body is parsed as a JSON array whose element at
 * index 1 must itself be an array of strings; ["ca", ["cat", "car"]] gives ["cat", "car"]. A
 * non-success status or any parse failure ends in onError.
 */
package app.image.remote;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Query auto completion task implementation
 */
public final class SuggestionFetcher implements SingleOnSubscribe<List<String>> {

  /**
   * Must be non-null at subscribe time; it is sent as already-encoded text.
   */
  public final String query;
  public final SearchService service;


  @Override
  public final void subscribe(SingleEmitter<List<String>> emitter) {
      String searchQuery = this.query;
      SearchService service = this.service;
      Intrinsics.checkNotNullParameter(searchQuery, "$query");
      Intrinsics.checkNotNullParameter(service, "this$0");
      Intrinsics.checkNotNullParameter(emitter, "emitter");
      try {
          HttpUrl.Builder urlBuilder = service.server.newBuilder();
          urlBuilder.addPathSegment("complete");
          urlBuilder.addPathSegment("search");
          // The language is fixed to en here, while ImagePageFetcher takes it from the filters'
          // locale.
          urlBuilder.addQueryParameter("hl", "en");
          urlBuilder.addQueryParameter("output", "firefox");
          // Treated as already percent-encoded, so the caller must pass text that is encoded as
          // needed.
          urlBuilder.addEncodedQueryParameter("q", searchQuery);
          Request.Builder requestBuilder = new Request.Builder();
          requestBuilder.url(urlBuilder.build());
          // No User-Agent header is set, unlike the other two fetchers.
          Response response = service.getClient().newCall(requestBuilder.build()).execute();
          if (response.isSuccessful()) {
              ResponseBody body = response.body();
              // A body that is not an array, has fewer than two elements, or has a non-array at
              // index 1 makes Gson throw. The catch below then emits that error.
              JsonArray jsonArray = JsonParser.parseString(body == null ? null : body.string()).getAsJsonArray().get(1)
                      .getAsJsonArray();
              ArrayList suggestions = new ArrayList();
              Intrinsics.checkNotNullExpressionValue(jsonArray, "jsonArray");
              for (JsonElement element : jsonArray) {
                  // Each element must be a JSON value that getAsString accepts; otherwise Gson
                  // throws and no list is emitted.
                  suggestions.add(element.getAsString());
              }
              emitter.onSuccess(suggestions);
          } else {
              // A response that fails isSuccessful() is emitted as an error carrying its code(), and no
              // suggestion list follows.
              int respCode = response.code();
              // The response is closed because its body is never read on this path.
              response.close();
              Exception respex = new Exception("Bad http request with status code: " + respCode);
              emitter.onError(respex);
              return;
          }
      } catch (Exception ex) {
          // Every exception reaches the emitter, including one with a null message.
          ex.printStackTrace();
          emitter.onError(ex);

      }
  }

  public SuggestionFetcher(String query, SearchService service) {
      super();
      this.query = query;
      this.service = service;
  }
}
