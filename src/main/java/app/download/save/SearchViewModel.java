package app.download.save;

import b.q.q;
import b.q.y;

import app.data.AppRepository;
import app.search.query.SearchHistoryItem;
import app.image.remote.ImagePageFetcher;
import app.image.remote.SuggestionService;
import app.image.remote.model.SearchFilters;
import app.image.remote.model.SearchResult;

import g.i.b.i_2;

import java.util.List;

/**
 * Starts every search-history and image request from the data repository and hands each result to
 * a consumer. All four requests use the same scheduling chain, so keep them in step when one is
 * changed.
 */
public final class SearchViewModel extends y {
    /**
     * Not set by the constructor. It must be assigned before any load or search method runs,
     * because getDataRepository throws while it is null.
     */
    public AppRepository dataRepository;
    public final e.a.g.a disposables = new e.a.g.a();
    public final q<List<String>> suggestions = new q<>();
    public final q<List<SearchResult>> images = new q<>();
    public final q<String> searchQuery = new q<>();
    public final q<Boolean> isLoading = new q<>();
    public final q<Boolean> isError = new q<>();
    public final q<Boolean> isEmpty = new q<>();

    // Disposes all pending subscriptions when the view model is cleared.
    @Override
    public void a() {
        disposables.d();
    }

    public SearchViewModel() {
        new q<>();
    }

    public final void loadSuggestions() {
        // Reads the whole history table. Errors go to a shared singleton consumer, while the
        // success consumer is built with this instance.
        disposables.c(getDataRepository().helper.repository.database.searchHistoryDao().getAll().g(e.a.l.a.a_3).c(e.a.f.a.a.a()).d(new HasResultsConsumer(this), SuggestionsErrorConsumer.INSTANCE));
    }

    public final void loadPage(int query) {
        // The int argument goes unchanged to getPage. No range check is made here, so zero or
        // negative values reach the DAO as given.
        disposables.c(getDataRepository().helper.repository.database.searchHistoryDao().getPage(query).g(e.a.l.a.a_3).c(e.a.f.a.a.a()).d(new ItemCountConsumer(this), PageErrorConsumer.INSTANCE));
    }

    public final AppRepository getDataRepository() {
        // Read once into a local so the null test and the return see the same value.
        AppRepository dataRepository = this.dataRepository;
        if (dataRepository == null) {
            i_2.j("dataRepository");
            // In Java, throw null raises NullPointerException, so this method never returns null
            // even if the call above returns normally.
            throw null;
        }
        return dataRepository;
    }

    public final void search(SearchHistoryItem query) {
        i_2.e(query, "query");
        // Only writes the history item. The image request itself is started separately through
        // searchImages.
        disposables.c(getDataRepository().helper.repository.database.searchHistoryDao().insert(query).g(e.a.l.a.a_3).c(e.a.f.a.a.a()).d(new LongPositiveConsumer(this), InsertErrorConsumer.INSTANCE));
    }

    public final void searchImages(SearchFilters filters, int pageNumber, String relatedImageFilter) {
        // filters is passed to i_2.e once in each layer. relatedImageFilter gets no such call and
        // is handed on even when null.
        i_2.e(filters, "filters");
        e.a.g.a compositeDisposable = disposables;
        AppRepository.SearchRepository searchRepository = getDataRepository().daoHolder;
        // getClass() on a null reference throws NullPointerException, so a missing daoHolder fails
        // here rather than inside the fetcher.
        searchRepository.getClass();
        i_2.e(filters, "filters");
        SuggestionService suggestionService = searchRepository.suggestionService;
        // The same early failure applies to a null suggestionService.
        suggestionService.getClass();
        i_2.e(filters, "filters");
        e.a.b_2 request = e.a.b_2.a(new ImagePageFetcher(pageNumber, filters, relatedImageFilter, suggestionService));
        i_2.d(request,
                "create { emitter ->\n            try {\n                val httpUrlBuilder = HttpUrl.Builder()\n                httpUrlBuilder.scheme(\"https\")\n                httpUrlBuilder.host(\"www.google.com\")\n                httpUrlBuilder.addPathSegment(\"search\")\n                httpUrlBuilder.addQueryParameter(\"tbm\", \"isch\")\n                httpUrlBuilder.addQueryParameter(\"asearch\", \"ichunk\")\n                httpUrlBuilder.addQueryParameter(\"yv\", \"3\")\n                httpUrlBuilder.addEncodedQueryParameter(\"async\", \"_id:rg_s,_pms:qs,_fmt:pc\")\n                httpUrlBuilder.addQueryParameter(\"ijn\", (pageNumber - 1).toString())\n                httpUrlBuilder.addQueryParameter(\"start\", ((pageNumber - 1) * 100).toString())\n                httpUrlBuilder.addQueryParameter(\"hl\", filters.locale.toString())\n                httpUrlBuilder.addQueryParameter(\"q\", filters.query)\n                if (filters.safeSearchEnabled) {\n                    httpUrlBuilder.addQueryParameter(\"safe\", \"active\")\n                }\n\n                val filtersArray = ArrayList<String>()\n                if (filters.license.value.isNotBlank()) {\n                    filtersArray.add(filters.license.value)\n                }\n                if (filters.color.value.isNotBlank()) {\n                    filtersArray.add(filters.color.value)\n                }\n                if (filters.size.value.isNotBlank()) {\n                    filtersArray.add(filters.size.value)\n                }\n                if (filters.aspectRatio.value.isNotBlank()) {\n                    filtersArray.add(filters.aspectRatio.value)\n                }\n                if (filters.time.value.isNotBlank()) {\n                    filtersArray.add(filters.time.value)\n                }\n                if (filters.type.value.isNotBlank()) {\n                    filtersArray.add(filters.type.value)\n                }\n                if (filters.fileFormat.value.isNotBlank()) {\n                    filtersArray.add(filters.fileFormat.value)\n                }\n                relatedImageFilter?.let {\n                    if (it.isNotBlank()) {\n                        filtersArray.add(\"rimg:$it\")\n                    }\n                }\n\n                val searchFilters = StringBuilder()\n                for (i in filtersArray.indices) {\n                    searchFilters.append(filtersArray[i])\n\n                    if (i + 1 < filtersArray.size) {\n                        searchFilters.append(\",\")\n                    }\n                }\n                httpUrlBuilder.addQueryParameter(\"tbs\", searchFilters.toString())\n\n                val requestBuilder = Request.Builder()\n                requestBuilder.url(httpUrlBuilder.build())\n                requestBuilder.addHeader(\n                    \"User-Agent\",\n                    \"Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36\"\n                )\n\n                val response: Response = getOkHttpClient().newCall(requestBuilder.build()).execute()\n                if (response.isSuccessful) {\n                    val document = Jsoup.parse(response.body()?.string())\n                    val resultElements = document.getElementsByClass(\"rg_meta notranslate\")\n                    val searchResults = ArrayList<SearchResult>()\n                    val gson = Gson()\n\n                    resultElements.forEach {\n                        val searchResult = gson.fromJson(it.ownText(), SearchResult::class.java)\n                        searchResults.add(searchResult)\n                    }\n\n                    emitter.onSuccess(searchResults)\n                } else {\n                    val errorMessage = StringBuilder()\n                    errorMessage.append(\"Bad http request with status code:\")\n                    errorMessage.append(response.code())\n\n                    emitter.onError(Exception(errorMessage.toString()))\n                }\n            } catch (exception: Exception) {\n                exception.printStackTrace()\n\n                exception.message?.let {\n                    emitter.onError(exception)\n                }\n            }\n        }");
        // Unlike the history requests, both handlers here are built with this instance, so success
        // and failure each reach this view model.
        compositeDisposable.c(request.g(e.a.l.a.a_3).c(e.a.f.a.a.a()).d(new ResultsListConsumer(this), new ClearListOnError(this)));
    }
}
