package app.image.remote;

import e.a.c_2;
import e.a.e_2;

import g.i.b.Intrinsics;

import i.b0;
import i.q;
import i.v;
import i.w;
import i.z;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of reverse search http task  with url builder
 */
public final class ReverseImageFetcher implements e_2 {

  public final String query;
  public final String imageId;
  public final String docId;
  public final SuggestionService clientHolder;

  /**
   * Requests the image details from google and emits the related image id
   * found in the response, or an empty string
   */
  @Override
  public final void a(c_2 emitter) {
      String searchQuery = this.query;
      String selectedImageId = this.imageId;
      String selectedDocId = this.docId;
      SuggestionService service = this.clientHolder;
      Intrinsics.e(searchQuery, "$query");
      Intrinsics.e(selectedImageId, "$imageId");
      Intrinsics.e(selectedDocId, "$docId");
      Intrinsics.e(service, "this$0");
      Intrinsics.e(emitter, "emitter");

      try {
          q.a urlBuilder = new q.a();
          urlBuilder.i("https");
          urlBuilder.f("www.google.com");
          urlBuilder.b("async");
          urlBuilder.b("imgrc");
          urlBuilder.c("q", searchQuery);
          urlBuilder.c("imgdii", selectedImageId);
          urlBuilder.c("docid", selectedDocId);
          urlBuilder.c("uact", "3");
          urlBuilder.c("iact", "rc");
          urlBuilder.c("async", "cidx:1,saved:0,iu:0,lp:0,_fmt:prog");
          w.a requestBuilder = new w.a();
          requestBuilder.a_3 = urlBuilder.d();
          requestBuilder.a("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36");

          z refer = ((v) service.getClient().a(requestBuilder.b())).a();
          Intrinsics.d(refer, "getOkHttpClient().newCall(requestBuilder.build()).execute()");
          String htmlBody;
          // Only a successful response reaches the parsing step. Any other response is emitted as
          // an error and the method returns.
          if (refer.s()) {
              b0 responseBody = refer.j;
              htmlBody = responseBody == null ? null : responseBody.T();
          } else {
              int httpCode = refer.f;
              Exception respCodeEx = new Exception("Bad http request with status code:" + httpCode);
              ((e.a.j.d.a.a.a_2) emitter).b(respCodeEx);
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
            ((e.a.j.d.a.a.a_2) emitter).c(result);
          } catch (Exception ex) {
              ex.printStackTrace();
              String errorMessage = ex.getMessage();
            if (errorMessage != null) {
              ((e.a.j.d.a.a.a_2) emitter).b(ex);
            }
          }
      } catch (Exception ex) {
          // An exception with a null message is printed but not emitted.
          ex.printStackTrace();
          if (ex.getMessage() != null) {
              ((e.a.j.d.a.a.a_2) emitter).b(ex);
          }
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
