/*
 * Drives image search end to end through MainActivity against the test server from
 * TestApp.server(). The search helper submits a query and waits for the request and for the
 * spinner to go. Tests then read the request paths that server records to check paging, refresh,
 * suggestions, filters and safe search. The later tests call ImagePageFetcher and
 * SuggestionFetcher directly, wrapped in Single.create, to pin down the request format and how
 * responses and error statuses are parsed. TestApp.stopAnswering runs after each test.
 */
package uk.cynorio.hd.image.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;


import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.image.remote.ImagePageFetcher;
import app.image.remote.SuggestionFetcher;
import app.image.remote.SearchService;
import app.image.remote.model.SearchFilters;
import app.image.remote.model.SearchResult;
import app.search.ui.SearchFragment;
import standin.search.SearchServer;
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity;

/** Image search (issue 6): results, paging, refresh, the no-results prompt, suggestions, filters and errors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class SearchTest {
    @After
    public void stopAnswering() {
        TestApp.stopAnswering();
    }

    /** Home's search button, then the query submitted in the search view: the Search screen once its results are in. */
    static SearchFragment search(MainActivity main, String query) {
        // Opening Search from Home's button is what puts SearchFragment into lyt_fragment, so the
        // lookup below finds it.
        main.findViewById(R.id.fab_search).performClick();
        TestApp.idle();
        SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment);
        // The request count is taken before submitting, so the wait below cannot pass on a
        // response that was already in.
        int before = TestApp.server().requests().size();
        search.searchView.setQuery(query, true);
        // Waiting on both conditions matters: the spinner is already gone before the request
        // leaves, so a new request alone is not enough.
        TestApp.waitFor(() -> TestApp.server().requests().size() > before
                && search.getBinding().loadingProgress.getVisibility() == View.GONE);
        return search;
    }

    /** The last image search request (suggestions are asked for as the text changes). */
    private static String lastRequest() {
        List<String> requests = TestApp.server().requests();
        // requests() is filtered in place, which relies on it returning a list the caller may
        // change; suggestion calls go to another path and are dropped.
        requests.removeIf(request -> !request.startsWith("/search?"));
        // Returns "" when no image search has been sent yet, so startsWith and contains checks
        // fail with a readable message instead of throwing.
        return requests.isEmpty() ? "" : requests.get(requests.size() - 1);
    }

    private static int shown(SearchFragment search) {
        return search.getBinding().imagesRecycler.getAdapter().getItemCount();
    }

    @Test
    public void queryShowsResultsPagesOnScrollRefreshesAndPromptsWhenNothingFound() {
        MainActivity main = TestApp.startMain().get();
        SearchFragment search = search(main, "red car");
        // The first page sends ijn=0 and start=0, and the space in the query is percent-encoded as
        // %20.
        assertTrue(lastRequest(), lastRequest().startsWith("/search?") && lastRequest().contains("&ijn=0&start=0&")
                && lastRequest().contains("&q=red%20car&"));
        int firstPage = shown(search);
        assertTrue(firstPage > 0);
        // Each grid cell shows the image's size with a KB suffix, read from the first cell.
        TextView size = search.getBinding().imagesRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_size);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("KB"));

        RecyclerView grid = search.getBinding().imagesRecycler;
        // Scrolling far past the end triggers loading of the next page, which appends to the grid.
        grid.scrollBy(0, 100_000);
        TestApp.waitFor(() -> shown(search) > firstPage + 1);
        // The second page sends ijn=1 and start=100, a step of 100 per page.
        assertTrue(lastRequest(), lastRequest().contains("&ijn=1&start=100&"));

        shadowOf(main).clickMenuItem(R.id.action_refresh);
        TestApp.waitFor(() -> lastRequest().contains("&ijn=0&") && search.getBinding().loadingProgress.getVisibility() == View.GONE);
        // Refresh starts over from ijn=0, and the grid then holds exactly the first page again,
        // not first page plus more.
        assertEquals(firstPage, shown(search));

        search.searchView.setQuery("nude", true); // with safe search (the default) nothing is left
        TestApp.waitFor(() -> search.getBinding().promptLayout.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.no_search_results_found), search.getBinding().promptHeadText.getText().toString());
        // With no results the prompt replaces the grid; the swipe-refresh container is hidden.
        assertEquals(View.GONE, search.getBinding().swipeRefresh.getVisibility());
    }

    @Test
    public void serverErrorEndsTheSpinnerAndKeepsTheResults() {
        MainActivity main = TestApp.startMain().get();
        SearchFragment search = search(main, "red car");
        int shown = shown(search);
        int before = TestApp.server().requests().size();
        // failNext makes only the next request fail, so the refresh below is the one that gets the
        // error.
        TestApp.server().failNext();
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        // The spinner shows as soon as refresh is clicked, before any answer.
        assertEquals(View.VISIBLE, search.getBinding().loadingProgress.getVisibility());
        TestApp.waitFor(() -> TestApp.server().requests().size() > before
                && search.getBinding().loadingProgress.getVisibility() == View.GONE);
        // After the failed refresh the grid still shows the same number of images as before.
        assertEquals(shown, shown(search));
    }

    /** The text of row n of the search view's suggestions ("" while there is none). */
    private static String suggestion(SearchFragment search, int n) {
        // The adapter or its cursor may not exist yet while suggestions are loading; both cases
        // yield "".
        Cursor rows = search.searchView.getSuggestionsAdapter() == null ? null : search.searchView.getSuggestionsAdapter().getCursor();
        // moveToPosition returns false past the last row, so asking for row 1 when only one row
        // exists also gives "".
        return rows != null && rows.moveToPosition(n) ? rows.getString(rows.getColumnIndexOrThrow("text")) : "";
    }

    @Test
    public void typedPrefixShowsSuggestionsAndPickingOneSearchesIt() {
        MainActivity main = TestApp.startMain().get();
        SearchFragment search = search(main, "red car");
        search.searchView.setQuery("green gr", false);
        // Submitting false only types the text, which asks for suggestions without starting a
        // search.
        TestApp.waitFor(() -> suggestion(search, 0).startsWith("green gr") && suggestion(search, 1).startsWith("green gr"));
        String second = suggestion(search, 1);
        // Suggestions are fetched from the complete/search path with the typed text
        // percent-encoded.
        assertTrue(TestApp.server().requests().contains("/complete/search?hl=en&output=firefox&q=green%20gr"));

        SearchView.SearchAutoComplete box = search.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        box.getOnItemClickListener().onItemClick(null, null, 1, 1); // the user taps the second row
        // The picked suggestion is searched with its spaces sent as %20, so the wait matches the
        // exact query parameter.
        TestApp.waitFor(() -> lastRequest().contains("&q=" + second.replace(" ", "%20") + "&"));
    }

    @Test
    public void filtersAndSafeSearchReachTheRequestAndAreRemembered() {
        MainActivity main = TestApp.startMain().get();
        SearchFragment search = search(main, "red car");
        // By default safe=active is sent and tbs is present but empty, at the very end of the
        // request.
        assertTrue(lastRequest(), lastRequest().contains("&safe=active&tbs=") && lastRequest().endsWith("&tbs="));

        search.getBinding().filtersButton.performClick();
        TestApp.idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((Spinner) dialog.findViewById(R.id.spn_license)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.spn_color)).setSelection(SearchFilters.ImageColor.Red.ordinal());
        ((Spinner) dialog.findViewById(R.id.spn_file_format)).setSelection(SearchFilters.ImageFileFormat.Png.ordinal());
        // OK applies the licence, colour and file format chosen above, and a new search follows.
        dialog.findViewById(R.id.btn_ok).performClick();
        // The expected tbs value with its separators percent-encoded: %3A for each colon and %2C
        // for each comma.
        String tbs = "&tbs=sur%3Afc%2Cic%3Aspecific%2Cisc%3Ared%2Cift%3Apng";
        TestApp.waitFor(() -> lastRequest().endsWith(tbs));

        // Cancel leaves them; Reset then OK clears them
        search.getBinding().filtersButton.performClick();
        TestApp.idle();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Reopening the dialog shows the choice made before, here the red colour.
        assertEquals(SearchFilters.ImageColor.Red.ordinal(), ((Spinner) dialog.findViewById(R.id.spn_color)).getSelectedItemPosition());
        // Image searches are counted before Cancel so the check after it can show that Cancel sent
        // none.
        long before = TestApp.server().requests().stream().filter(r -> r.startsWith("/search?")).count();
        dialog.findViewById(R.id.btn_cancel).performClick();
        TestApp.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, TestApp.server().requests().stream().filter(r -> r.startsWith("/search?")).count());

        // remembered (the setting is on by default): the search opened again from Home's history sends them, and
        // with safe search off no safe
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putBoolean(main.getString(R.string.pref_safe_search_key), false).commit();
        // Back is pressed until Search is no longer in front, which brings Home and its history
        // list back.
        while (main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment) instanceof SearchFragment) {
            main.onBackPressed();
            TestApp.idle();
        }
        RecyclerView history = main.findViewById(R.id.rv_search_history);
        TestApp.waitFor(() -> history.getAdapter().getItemCount() > 0);
        // Tapping the history row for red car reruns that query; the tbs saved from the dialog
        // comes with it, and there is no safe parameter since the preference was just turned off.
        history.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The query sits right before tbs, which confirms no safe part is present.
        TestApp.waitFor(() -> lastRequest().contains("&q=red%20car&tbs=") && lastRequest().endsWith(tbs));

        SearchFragment again = (SearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.lyt_fragment);
        again.getBinding().filtersButton.performClick();
        TestApp.idle();
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Reset alone sends nothing; only the OK after it applies the cleared filters.
        dialog.findViewById(R.id.btn_reset).performClick();
        dialog.findViewById(R.id.btn_ok).performClick();
        // Cleared filters leave tbs empty again, with no safe part since safe search is still off.
        TestApp.waitFor(() -> lastRequest().endsWith("&q=red%20car&tbs="));
    }

    // ---- the rules the search rests on ----

    /** A SearchService pointed at a server that answers every request with this status and body. */
    private static SearchService answering(int status, String body) throws Exception {
        // The byte length passed along is the UTF-8 byte count, not the string's character count.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        return TestApp.answering(status, bytes, bytes.length);
    }

    @Test
    public void pageRequestSendsPageNumbersAndFilterPartsInOrder() {
        SearchServer server = TestApp.server();
        SearchFilters filters = new SearchFilters();
        filters.query = "red car";
        filters.locale = Locale.UK;
        filters.fileFormat = SearchFilters.ImageFileFormat.Raw;
        filters.type = SearchFilters.ImageType.Face;
        filters.time = SearchFilters.ImageTime.PastWeek;
        filters.aspectRatio = SearchFilters.ImageAspect.Wide;
        filters.size = SearchFilters.ImageSize.LT2MP;
        filters.color = SearchFilters.ImageColor.BlackAndWhite;
        filters.license = SearchFilters.ImageLicense.LabeledForNoncommercialReuse;
        filters.safeSearch = false;
        // Page 3 of a search with every filter set; Single.create runs the fetcher on this thread
        // and blockingGet waits for its list.
        List<SearchResult> page = Single.create(new ImagePageFetcher(3, filters, "CAQ1", new SearchService())).blockingGet();
        // Page 3 sends ijn=2 and start=200, as page n sends ijn=n-1 and start=(n-1)*100; Locale.UK
        // becomes hl=en_GB, and the tbs parts come in this fixed order, ending with the rimg part
        // built from the value passed to the fetcher.
        assertEquals("/search?tbm=isch&asearch=ichunk&yv=3&async=_id:rg_s,_pms:qs,_fmt:pc&ijn=2&start=200&hl=en_GB&q=red%20car"
                + "&tbs=sur%3Af%2Cic%3Agray%2Cisz%3Alt%2Cislt%3A2mp%2Ciar%3Aw%2Cqdr%3Aw%2Citp%3Aface%2Cift%3Acraw%2Crimg%3ACAQ1",
                lastRequest());
        // A page within range returns PER_PAGE results from the test server.
        assertEquals(SearchServer.PER_PAGE, page.size());

        filters.safeSearch = true;
        // A page one past the server's PAGES gives an empty list, not an error.
        assertTrue(Single.create(new ImagePageFetcher(SearchServer.PAGES + 1, filters, null, new SearchService())).blockingGet().isEmpty());
        // With safe search on, safe=active sits between q and tbs; with a null value in that
        // position no rimg part is added, so tbs ends with the file format.
        assertTrue(lastRequest(), lastRequest().contains("&ijn=" + SearchServer.PAGES + "&start=" + SearchServer.PAGES * 100
                + "&hl=en_GB&q=red%20car&safe=active&tbs=sur%3Af%2C") && lastRequest().endsWith("%2Cift%3Acraw"));
    }

    private TestObserver<List<SearchResult>> page(int status, String body) throws Exception {
        SearchFilters filters = new SearchFilters();
        filters.query = "q";
        // The fetcher for page 1 uses a service whose server answers with the given status and
        // body; test() subscribes and records values and errors.
        return Single.create(new ImagePageFetcher(1, filters, null, answering(status, body))).test();
    }

    @Test
    public void pageParseTakesOnlyExactClassElementsAndFailsOnABadOneOrAnErrorStatus() throws Exception {
        // Only a div whose class is exactly "rg_meta notranslate" is read; one with an extra class
        // and a p with rg_meta alone are skipped.
        List<SearchResult> found = page(200, "<div class=\"rg_meta notranslate\">{\"id\":\"a1\",\"pt\":\"A \\&quot;red\\&quot;   car\","
                + "\"ow\":640,\"oh\":480}</div>"
                + "<div class=\"rg_meta notranslate x\">{\"id\":\"no\"}</div><p class=\"rg_meta\">{\"id\":\"no\"}</p>")
                .assertNoErrors().values().get(0);
        assertEquals(1, found.size());
        SearchResult one = found.get(0);
        // The title is unescaped and tidied: each escaped &quot; becomes a quote and the run of
        // spaces becomes one; the size comes through as numbers and thumbUrl is "" when the JSON
        // has none.
        assertEquals(Arrays.asList("a1", "A \"red\" car", 640, 480, ""),
                Arrays.asList(one.resultId, one.photoTitle, one.originalWidth, one.originalHeight, one.thumbUrl));
        // A page with no matching elements is an empty list, not an error.
        page(200, "<html><body><p>No results.</p></body></html>").assertValue(List::isEmpty);
        // One matching element with broken JSON fails the whole page, even though the element
        // before it parsed; no partial list is emitted.
        page(200, "<div class=\"rg_meta notranslate\">{\"id\":\"a1\"}</div><div class=\"rg_meta notranslate\">{id:</div>")
                .assertNoValues().assertError(Exception.class);
        // A non-200 status fails with a message that carries the status code.
        page(500, "down").assertNoValues().assertErrorMessage("Bad http request with status code:500");
    }

    @Test
    public void suggestionParseTakesTheSecondElementAsStrings() throws Exception {
        // Only the array's second element is used and each entry is turned into a string, so the
        // number 7 becomes "7"; the first and the trailing object are ignored.
        Single.create(new SuggestionFetcher("red c", answering(200, "[\"red c\",[\"red car\",7,\"red cat\"],{\"k\":1}]")))
                .test().assertValue(Arrays.asList("red car", "7", "red cat"));
        Single.create(new SuggestionFetcher("red c", answering(200, "[\"red c\",[]]"))).test().assertValue(List::isEmpty);
        // An error status fails the Single, and the message carries the status.
        Single.create(new SuggestionFetcher("red c", answering(503, ""))).test()
                .assertNoValues().assertErrorMessage("Bad http request with status code: 503");
    }
}
