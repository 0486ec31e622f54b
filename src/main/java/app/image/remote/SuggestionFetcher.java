package app.image.remote;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import e.a.c_2;
import e.a.e_2;

import g.i.b.Intrinsics;

import i.b0;
import i.q;
import i.v;
import i.w;
import i.z;

import java.util.ArrayList;

/**
 * Query auto completion task implementation
 */
public final class SuggestionFetcher implements e_2 {

  public final String query;
  public final SuggestionService clientHolder;


  @Override
  public final void a(c_2 emitter) {
      String searchQuery = this.query;
      SuggestionService service = this.clientHolder;
      Intrinsics.e(searchQuery, "$query");
      Intrinsics.e(service, "this$0");
      Intrinsics.e(emitter, "emitter");
      try {
          q.a urlBuilder = new q.a();
          urlBuilder.i("https");
          urlBuilder.f("www.google.com");
          urlBuilder.b("complete");
          urlBuilder.b("search");
          urlBuilder.c("hl", "en");
          urlBuilder.c("output", "firefox");
          urlBuilder.a("q", searchQuery);
          w.a requestBuilder = new w.a();
          requestBuilder.a_3 = urlBuilder.d();
          z response = ((v) service.getClient().a(requestBuilder.b())).a();
          if (response.s()) {
              b0 body = response.j;
              // The body is a JSON array whose second element lists the suggestions. For example,
              // ["cat",["cat","cats"]] yields cat and cats.
              JsonArray jsonArray = JsonParser.parseString(body == null ? null : body.T()).getAsJsonArray().get(1)
                      .getAsJsonArray();
              ArrayList suggestions = new ArrayList();
              Intrinsics.d(jsonArray, "jsonArray");
              for (JsonElement element : jsonArray) {
                  suggestions.add(element.getAsString());
              }
              ((e.a.j.d.a.a.a_2) emitter).c(suggestions);
          } else {
              // A response that fails s() is emitted as an error carrying the code in f, and no
              // suggestion list follows.
              int respCode = response.f;
              Exception respex = new Exception("Bad http request with status code: " + respCode);
              ((e.a.j.d.a.a.a_2) emitter).b(respex);
              return;
          }
      } catch (Exception ex) {
          // An exception with a null message is printed but never reaches the emitter, so a
          // subscriber gets neither a result nor an error.
          ex.printStackTrace();
          if (ex.getMessage() != null) {
              ((e.a.j.d.a.a.a_2) emitter).b(ex);
          }

      }
  }

  public SuggestionFetcher(String query, SuggestionService httpClient) {
      super();
      this.query = query;
      this.clientHolder = httpClient;
  }
}
