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

  public final String query;
  public final String imageId;
  public final String docId;
  public final SuggestionService clientHolder;

  /**
   * Requests the image details from google and emits the related image id
   * found in the response, or an empty string
   */
  @Override
  public final void subscribe(SingleEmitter<String> emitter) {
      String searchQuery = this.query;
      String selectedImageId = this.imageId;
      String selectedDocId = this.docId;
      SuggestionService service = this.clientHolder;
      Intrinsics.checkNotNullParameter(searchQuery, "$query");
      Intrinsics.checkNotNullParameter(selectedImageId, "$imageId");
      Intrinsics.checkNotNullParameter(selectedDocId, "$docId");
      Intrinsics.checkNotNullParameter(service, "this$0");
      Intrinsics.checkNotNullParameter(emitter, "emitter");

      try {
          HttpUrl.Builder urlBuilder = service.server.newBuilder();
          urlBuilder.addPathSegment("async");
          urlBuilder.addPathSegment("imgrc");
          urlBuilder.addQueryParameter("q", searchQuery);
          urlBuilder.addQueryParameter("imgdii", selectedImageId);
          urlBuilder.addQueryParameter("docid", selectedDocId);
          urlBuilder.addQueryParameter("uact", "3");
          urlBuilder.addQueryParameter("iact", "rc");
          urlBuilder.addQueryParameter("async", "cidx:1,saved:0,iu:0,lp:0,_fmt:prog");
          Request.Builder requestBuilder = new Request.Builder();
          requestBuilder.url(urlBuilder.build());
          requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36");

          Response refer = service.getClient().newCall(requestBuilder.build()).execute();
          Intrinsics.checkNotNullExpressionValue(refer, "getOkHttpClient().newCall(requestBuilder.build()).execute()");
          String htmlBody;
          // Only a successful response reaches the parsing step. Any other response is emitted as
          // an error and the method returns.
          if (refer.isSuccessful()) {
              ResponseBody responseBody = refer.body();
              htmlBody = responseBody == null ? null : responseBody.string();
          } else {
              int httpCode = refer.code();
              refer.close();
              Exception respCodeEx = new Exception("Bad http request with status code:" + httpCode);
              emitter.onError(respCodeEx);
              return;
          }

          // This separate catch covers body parsing, so its errors reach the emitter the same way
          // request errors do.
          try {
              String result = "";
              if (htmlBody != null ) {
                  // Flag 32 is Pattern.DOTALL, so .+ spans line breaks. The greedy ^.+ backtracks
                  // to the last rimg: that is followed by &amp, and the lazy group stops at the
                  // first &amp after it. For example, ...rimg:abc&amp;... gives abc.
                  Pattern regex = Pattern.compile("^.+rimg:(.+?)&amp", 32);
                  Matcher matcher = regex.matcher(htmlBody);
                  String r;
                  if (matcher.find()) {
                       r = matcher.group(1);
                  } else {
                       r = "";
                  }
                if (r != null  ) {
                  result = r;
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


  public ReverseImageFetcher(String query, String imageId, String docId, SuggestionService httpClient) {
      super();
      this.query = query;
      this.imageId = imageId;
      this.docId = docId;
      this.clientHolder = httpClient;
  }
}
