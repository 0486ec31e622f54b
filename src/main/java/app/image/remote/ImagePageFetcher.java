/*
 * Fetches one page of image search results. It builds a search URL from the page number, the
 * SearchFilters and an optional related image id, sends it as a blocking OkHttp call on the
 * SearchService client, and parses the HTML with Jsoup. The own text of each element with the
 * class rg_meta notranslate is turned into a SearchResult by Gson. The list goes to the Single
 * once; a non-success status or any exception is emitted through onError instead.
 */
package app.image.remote;

import app.image.remote.model.SearchFilters;
import app.image.remote.model.SearchResult;

import com.google.gson.Gson;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.NodeTraversor;

import html.select.ClassCollector;
import html.select.ElementList;
import html.select.Evaluator;

/**
 * Implementation of paging task to fetch content from google
 */
public final class ImagePageFetcher implements SingleOnSubscribe<List<SearchResult>> {

  /**
   * One-based page number. Page 1 sends ijn=0 and start=0; page 3 sends ijn=2 and start=200.
   */
  public final int page;
  public final SearchFilters filters;
  /**
   * When null or blank, no rimg part is added to tbs.
   */
  public final String relatedImageId;
  /**
   * Supplies the base server URL and the shared HTTP client.
   */
  public final SearchService service;


  @Override
  public final void subscribe(SingleEmitter<List<SearchResult>> emitter) {
      // These null checks run before the try block, so a failure here is not passed to the emitter
      // by the catch.
      int pageNumber = this.page;
      SearchFilters searchFilters = this.filters;
      String relatedImageId = this.relatedImageId;
      SearchService service = this.service;
      Intrinsics.checkNotNullParameter(searchFilters, "$filters");
      Intrinsics.checkNotNullParameter(service, "this$0");
      Intrinsics.checkNotNullParameter(emitter, "emitter");
      try {
          // newBuilder starts from the configured server's scheme, host and port; "search" is then
          // appended as a path segment.
          HttpUrl.Builder urlBuilder = service.server.newBuilder();
          urlBuilder.addPathSegment("search");
          urlBuilder.addQueryParameter("tbm", "isch");
          urlBuilder.addQueryParameter("asearch", "ichunk");
          urlBuilder.addQueryParameter("yv", "3");
          // Added as already-encoded text, so OkHttp does not percent-encode this value again.
          urlBuilder.addEncodedQueryParameter("async", "_id:rg_s,_pms:qs,_fmt:pc");
          urlBuilder.addQueryParameter("ijn", String.valueOf(pageNumber - 1));
          urlBuilder.addQueryParameter("start", String.valueOf((pageNumber - 1) * 100));
          // Uses the locale's toString form, for example "en_US".
          urlBuilder.addQueryParameter("hl", searchFilters.locale.toString());
          urlBuilder.addQueryParameter("q", searchFilters.query);
          // The safe parameter is sent only when safeSearch is true; otherwise it is left out
          // entirely.
          if (searchFilters.safeSearch) {
              urlBuilder.addQueryParameter("safe", "active");
          }

          // Each filter adds its urlParam only when that value is not blank, in a fixed order:
          // license, color, size, aspectRatio, time, type, fileFormat, then rimg.
          ArrayList tbsParts = new ArrayList();
          if (!StringsKt.isBlank(searchFilters.license.urlParam)) {
              tbsParts.add(searchFilters.license.urlParam);
          }

          if (!StringsKt.isBlank(searchFilters.color.urlParam)) {
              tbsParts.add(searchFilters.color.urlParam);
          }

          if (!StringsKt.isBlank(searchFilters.size.urlParam)) {
              tbsParts.add(searchFilters.size.urlParam);
          }

          if (!StringsKt.isBlank(searchFilters.aspectRatio.urlParam)) {
              tbsParts.add(searchFilters.aspectRatio.urlParam);
          }

          if (!StringsKt.isBlank(searchFilters.time.urlParam)) {
              tbsParts.add(searchFilters.time.urlParam);
          }

          if (!StringsKt.isBlank(searchFilters.type.urlParam)) {
              tbsParts.add(searchFilters.type.urlParam);
          }

          if (!StringsKt.isBlank(searchFilters.fileFormat.urlParam)) {
              tbsParts.add(searchFilters.fileFormat.urlParam);
          }

          // A relatedImageId of "abc" adds the part "rimg:abc".
          if ((relatedImageId == null ? false : !StringsKt.isBlank(relatedImageId))) {
              tbsParts.add(Intrinsics.stringPlus("rimg:", relatedImageId));
          }

          // joins the collected filter parts with commas
          StringBuilder tbsBuilder = new StringBuilder();
          // For example, ["a", "b"] becomes "a,b". With an empty list lastIndex is -1, the loop
          // body never runs and the result is "".
          int index = 0;
          for (int lastIndex = tbsParts.size() - 1; index <= lastIndex; ++index) {
              int current = index;
              tbsBuilder.append((String) tbsParts.get(current));
              if (index + 1 < tbsParts.size()) {
                  tbsBuilder.append(",");
              }

              if (current == lastIndex) {
                  break;
              }
          }

          // tbs is always sent, even as an empty value when no filter applies.
          urlBuilder.addQueryParameter("tbs", tbsBuilder.toString());
          Request.Builder requestBuilder = new Request.Builder();
          requestBuilder.url(urlBuilder.build());
          requestBuilder.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36");
          // This is a blocking call and runs on whichever thread invokes subscribe.
          Response response = service.getClient().newCall(requestBuilder.build()).execute();
          Intrinsics.checkNotNullExpressionValue(response, "getOkHttpClient().newCall(requestBuilder.build()).execute()");
          // isSuccessful means a status code from 200 to 299.
          if (response.isSuccessful()) {
              ResponseBody body = response.body();

              // string() reads the whole body into memory and closes it.
              String html = body == null ? null : body.string();
              Document document = Jsoup.parse(html);
              document.getClass();
              Validate.notEmpty("rg_meta notranslate");
              // Only elements with the class rg_meta notranslate are collected. The ownText() value of
              // each one is parsed as one JSON SearchResult.
              Evaluator.ClassEvaluator classEvaluator = new Evaluator.ClassEvaluator("rg_meta notranslate");
              ElementList resultElements = new ElementList();
              NodeTraversor.traverse(new ClassCollector(document, resultElements, classEvaluator), document);
              ArrayList results = new ArrayList();
              Gson gson = new Gson();
              Intrinsics.checkNotNullExpressionValue(resultElements, "resultElements");

              Iterator iterator = resultElements.iterator();
              while (iterator.hasNext()) {
                  // A malformed JSON entry makes Gson throw. The catch below then fails the whole
                  // page instead of skipping that entry.
                  results.add(gson.fromJson(((Element) iterator.next()).ownText(), SearchResult.class));
              }

              // If no element matches, an empty list is emitted as a success.
              emitter.onSuccess(results);
          } else {
              // A response that fails isSuccessful() is reported with its code().
              int httpCode = response.code();
              // The response is closed here because its body is never read on this path.
              response.close();
              Exception respCodeEx = new Exception("Bad http request with status code:" + httpCode);
              emitter.onError(respCodeEx);
          }
      } catch (Exception ex) {
          // Every exception is emitted, including one with a null message.
          ex.printStackTrace();
          emitter.onError(ex);
      }
  }

  public ImagePageFetcher(int pageNumber, SearchFilters filters, String relatedImageId, SearchService service) {
     super();
      this.page = pageNumber;
      this.filters = filters;
      this.relatedImageId = relatedImageId;
      this.service = service;
  }

}
