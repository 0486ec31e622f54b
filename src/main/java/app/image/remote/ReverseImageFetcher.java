/*
 * Asks the search server for the details of one selected image, found by query, imageId and docId,
 * then takes a related image id out of the raw response with a regex and emits it to a Single. The
 * id is the text that ImagePageFetcher sends as rimg:<id> inside tbs. A non-success status and any
 * exception go to onError; a body that has no match still succeeds.
 */
package app.image.remote;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of reverse search http task  with url builder
 */
public final class ReverseImageFetcher implements SingleOnSubscribe<String> {

  /**
   * query, imageId and docId must all be non-null; they are checked before the try block.
   */
  public final String query;
  public final String imageId;
  public final String docId;
  public final SearchService service;

  /**
   * Requests the image details from google and emits the related image id
   * found in the response, or an empty string
   */
  @Override
  public final void subscribe(SingleEmitter<String> emitter) {
      String searchQuery = this.query;
      String selectedImageId = this.imageId;
      String selectedDocId = this.docId;
      SearchService service = this.service;
      Intrinsics.checkNotNullParameter(searchQuery, "$query");
      Intrinsics.checkNotNullParameter(selectedImageId, "$imageId");
      Intrinsics.checkNotNullParameter(selectedDocId, "$docId");
      Intrinsics.checkNotNullParameter(service, "this$0");
      Intrinsics.checkNotNullParameter(emitter, "emitter");

      try {
          // Requests the path async/imgrc on the configured server.
          HttpUrl.Builder urlBuilder = service.server.newBuilder();
          urlBuilder.addPathSegment("async");
          urlBuilder.addPathSegment("imgrc");
          urlBuilder.addQueryParameter("q", searchQuery);
          urlBuilder.addQueryParameter("imgdii", selectedImageId);
          urlBuilder.addQueryParameter("docid", selectedDocId);
          urlBuilder.addQueryParameter("uact", "3");
          urlBuilder.addQueryParameter("iact", "rc");
          // The fixed values are encoded by addQueryParameter as ordinary text.
          urlBuilder.addQueryParameter("async", "cidx:1,saved:0,iu:0,lp:0,_fmt:prog");
          Request.Builder requestBuilder = new Request.Builder();
          requestBuilder.url(urlBuilder.build());
          requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36");

          Response response = service.getClient().newCall(requestBuilder.build()).execute();
          Intrinsics.checkNotNullExpressionValue(response, "getOkHttpClient().newCall(requestBuilder.build()).execute()");
          String htmlBody;
          // The whole body is read before the regex runs. A null body leaves htmlBody null, so the
          // result stays "".
          if (response.isSuccessful()) {
              ResponseBody responseBody = response.body();
              htmlBody = responseBody == null ? null : responseBody.string();
          } else {
              // On failure the response is closed and the error emitted. The return stops the
              // method before the parse step.
              int httpCode = response.code();
              response.close();
              Exception respCodeEx = new Exception("Bad http request with status code:" + httpCode);
              emitter.onError(respCodeEx);
              return;
          }

          // Failures while matching are emitted by the inner catch, so the outer catch does not
          // emit a second time.
          try {
              // When no match is found the empty string is emitted as a success, not as an error.
              String result = "";
              if (htmlBody != null ) {
                  // Pattern.DOTALL lets .+ span line breaks. The greedy ^.+ backtracks
                  // to the last rimg: that is followed by &amp, and the lazy group stops at the
                  // first &amp after it. For example, ...rimg:abc&amp;... gives abc.
                  Pattern regex = Pattern.compile("^.+rimg:(.+?)&amp", Pattern.DOTALL);
                  Matcher matcher = regex.matcher(htmlBody);
                  String match;
                  if (matcher.find()) {
                       match = matcher.group(1);
                  } else {
                       match = "";
                  }
                if (match != null  ) {
                  result = match;
                }
              }
            emitter.onSuccess(result);
          } catch (Exception ex) {
              ex.printStackTrace();
              emitter.onError(ex);
          }
      } catch (Exception ex) {
          // Every exception is emitted, including one with a null message.
          ex.printStackTrace();
          emitter.onError(ex);
      }
   }


  /**
   * The arguments are stored without checks; null checks happen only in subscribe.
   */
  public ReverseImageFetcher(String query, String imageId, String docId, SearchService service) {
      super();
      this.query = query;
      this.imageId = imageId;
      this.docId = docId;
      this.service = service;
  }
}
