package app.image.remote;

import app.image.remote.model.SearchFilters;
import app.image.remote.model.SearchResult;

import com.google.gson.Gson;

import e.a.c_2;
import e.a.e_2;

import g.i.b.Intrinsics;
import g.n.StringsKt;

import i.b0;
import i.q;
import i.v;
import i.w;
import i.z;

import java.util.ArrayList;
import java.util.Iterator;

import k.a.d.f_2;
import k.a.d.h_2;

/**
 * Implementation of paging task to fetch content from google
 */
public final class ImagePageFetcher implements e_2 {

  public final int page;
  public final SearchFilters filters;
  public final String imageId;
  public final SuggestionService clientHolder;


  @Override
  public final void a(c_2 emitter) {
      int pageNumber = this.page;
      SearchFilters searchFilters = this.filters;
      String relatedImageId = this.imageId;
      SuggestionService service = this.clientHolder;
      Intrinsics.e(searchFilters, "$filters");
      Intrinsics.e(service, "this$0");
      Intrinsics.e(emitter, "emitter");
      try {
          q.a urlBuilder = new q.a();
          urlBuilder.i("https");
          urlBuilder.f("www.google.com");
          urlBuilder.b("search");
          urlBuilder.c("tbm", "isch");
          urlBuilder.c("asearch", "ichunk");
          urlBuilder.c("yv", "3");
          urlBuilder.a("async", "_id:rg_s,_pms:qs,_fmt:pc");
          // Pages are 1-based and step by 100 results. Page 1 sends ijn=0 and start=0, while page
          // 3 sends ijn=2 and start=200.
          urlBuilder.c("ijn", String.valueOf(pageNumber - 1));
          urlBuilder.c("start", String.valueOf((pageNumber - 1) * 100));
          urlBuilder.c("hl", searchFilters.locale.toString());
          urlBuilder.c("q", searchFilters.query);
          if (searchFilters.safeSearch) {
              urlBuilder.c("safe", "active");
          }

          // Parts are added in a fixed order: license, color, size, aspect ratio, time, type, file
          // format, then rimg:<imageId>.
          ArrayList tbsParts = new ArrayList();
          if (!StringsKt.d(searchFilters.license.value)) {
              tbsParts.add(searchFilters.license.value);
          }

          if (!StringsKt.d(searchFilters.color.value)) {
              tbsParts.add(searchFilters.color.value);
          }

          if (!StringsKt.d(searchFilters.size.value)) {
              tbsParts.add(searchFilters.size.value);
          }

          if (!StringsKt.d(searchFilters.aspectRatio.value)) {
              tbsParts.add(searchFilters.aspectRatio.value);
          }

          if (!StringsKt.d(searchFilters.time.value)) {
              tbsParts.add(searchFilters.time.value);
          }

          if (!StringsKt.d(searchFilters.type.value)) {
              tbsParts.add(searchFilters.type.value);
          }

          if (!StringsKt.d(searchFilters.fileFormat.value)) {
              tbsParts.add(searchFilters.fileFormat.value);
          }

          // A null image id adds no rimg part.
          if ((relatedImageId == null ? false : !StringsKt.d(relatedImageId))) {
              tbsParts.add(Intrinsics.i("rimg:", relatedImageId));
          }

          // joins the collected filter parts with commas
          StringBuilder imageIdBuilder = new StringBuilder();
          int index = 0;
          // Commas go only between parts, so a, b and rimg:x give a,b,rimg:x. An empty list gives
          // an empty tbs, which is still sent.
          for (int lastIndex = tbsParts.size() - 1; index <= lastIndex; ++index) {
              int current = index;
              imageIdBuilder.append((String) tbsParts.get(current));
              if (index + 1 < tbsParts.size()) {
                  imageIdBuilder.append(",");
              }

              if (current == lastIndex) {
                  break;
              }
          }

          urlBuilder.c("tbs", imageIdBuilder.toString());
          w.a requestBuilder = new w.a();
          requestBuilder.a_3 = urlBuilder.d();
          requestBuilder.a("User-Agent", "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36");
          // This is a blocking call and runs on whichever thread invokes a.
          z response = ((v) service.getClient().a(requestBuilder.b())).a();
          Intrinsics.d(response, "getOkHttpClient().newCall(requestBuilder.build()).execute()");
          if (response.s()) {
              b0 body = response.j;

              String html = body == null ? null : body.T();
              f_2 document = b.z.w.D(html);
              document.getClass();
              b.z.w.B("rg_meta notranslate");
              // Only elements with the class rg_meta notranslate are collected. The y() value of
              // each one is parsed as one JSON SearchResult.
              k.a.f.c_2.a classEvaluator = new k.a.f.c_2.a("rg_meta notranslate");
              k.a.f.b_2 resultElements = new k.a.f.b_2();
              b.z.w.M(new k.a.f.a(document, resultElements, classEvaluator), document);
              ArrayList results = new ArrayList();
              Gson gson = new Gson();
              Intrinsics.d(resultElements, "resultElements");

              Iterator iterator = resultElements.iterator();
              while (iterator.hasNext()) {
                  // One element that is not valid JSON makes Gson throw. The whole page then ends
                  // in the catch instead of yielding a partial list.
                  results.add((SearchResult) gson.fromJson(((h_2) iterator.next()).y(), SearchResult.class));
              }

              ((e.a.j.d.a.a.a_2) emitter).c(results);
          } else {
              // A response that fails s() is reported with the code held in f.
              int httpCode = response.f;
              Exception respCodeEx = new Exception("Bad http request with status code:" + httpCode);
              ((e.a.j.d.a.a.a_2) emitter).b(respCodeEx);
          }
      } catch (Exception ex) {
          // An exception with a null message is printed but not emitted.
          ex.printStackTrace();
          if (ex.getMessage() != null) {
              ((e.a.j.d.a.a.a_2) emitter).b(ex);
          }
      }
  }

  public ImagePageFetcher(int pageNumber, SearchFilters filters, String imageId, SuggestionService httpClient) {
     super();
      this.page = pageNumber;
      this.filters = filters;
      this.imageId = imageId;
      this.clientHolder = httpClient;
  }

}
