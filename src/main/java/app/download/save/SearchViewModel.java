/*
 * Runs background work for image search. It changes search history through the repository's
 * searchQueryDao, and fetches image pages, suggestions and related-image ids through
 * searchRepository's searchService. Every method follows one pattern: build an RxJava source,
 * subscribe on the io scheduler, observe on the Android main thread, and pass results and errors
 * to consumer objects, most of which are built with this instance. Each subscription goes into one
 * CompositeDisposable, which onCleared disposes. All six request methods reach the repository
 * through getDataRepository, so dataRepository must be assigned before any of them is called.
 */
package app.download.save;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.AppRepository;
import app.search.query.SearchHistoryItem;
import app.glide.IgnoringErrorConsumer;
import app.image.remote.ImagePageFetcher;
import app.image.remote.ReverseImageFetcher;
import app.image.remote.SuggestionFetcher;
import app.image.remote.SearchService;
import app.image.remote.model.SearchFilters;
import app.image.remote.model.SearchResult;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SearchViewModel extends ViewModel {
    /**
     * Public and unset at construction; whoever creates the view model must assign it before any
     * request method runs, or getDataRepository throws.
     */
    public AppRepository dataRepository;
    /**
     * Owns every subscription made here. After onCleared has disposed it, a later add disposes the
     * new subscription at once, so nothing started after clearing reports back.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Public result slots; nothing in this class writes to them directly.
     */
    public final MutableLiveData<List<String>> suggestions = new MutableLiveData<>();
    public final MutableLiveData<List<SearchResult>> images = new MutableLiveData<>();
    public final MutableLiveData<String> relatedImageId = new MutableLiveData<>();
    public final MutableLiveData<Boolean> historyItemSaved = new MutableLiveData<>();
    public final MutableLiveData<Boolean> historyItemDeleted = new MutableLiveData<>();
    public final MutableLiveData<Boolean> historyCleared = new MutableLiveData<>();

    // Disposes all pending subscriptions when the view model is cleared.
    @Override
    public void onCleared() {
        // Disposing also stops delivery of any result still on its way to the main thread, so no
        // consumer runs after the view model is gone.
        disposables.dispose();
    }

    public final void clearHistory() {
        // Deletes the whole history table. Errors go to a shared singleton consumer, while the
        // success consumer is built with this instance.
        disposables.add(getDataRepository().database.searchQueryDao().deleteAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HistoryClearedConsumer(this), ClearHistoryErrorConsumer.INSTANCE));
    }

    public final void deleteHistoryItem(int id) {
        // The int argument goes unchanged to deleteById. No range check is made here, so zero or
        // negative values reach the DAO as given.
        disposables.add(getDataRepository().database.searchQueryDao().deleteById(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HistoryItemDeletedConsumer(this), DeleteHistoryItemErrorConsumer.INSTANCE));
    }

    /**
     * Returns the field when set; otherwise it throws UninitializedPropertyAccessException naming
     * dataRepository.
     */
    public final AppRepository getDataRepository() {
        AppRepository dataRepository = this.dataRepository;
        if (dataRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataRepository");
            // Never reached, because the call above always throws. It only ends the branch for
            // Java's flow analysis.
            throw null;
        }
        return dataRepository;
    }

    public final void saveHistoryItem(SearchHistoryItem query) {
        // A null query throws here, before any database work starts.
        Intrinsics.checkNotNullParameter(query, "query");
        // Same pattern as the other history calls: insert on the io scheduler, then the saved or
        // error consumer on the main thread.
        disposables.add(getDataRepository().database.searchQueryDao().insert(query).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HistoryItemSavedConsumer(this), SaveHistoryItemErrorConsumer.INSTANCE));
    }

    public final void searchImages(SearchFilters filters, int pageNumber, String relatedImageFilter) {
        // filters is passed to checkNotNullParameter once in each layer. relatedImageFilter gets no such call and
        // is handed on even when null.
        Intrinsics.checkNotNullParameter(filters, "filters");
        AppRepository.SearchRepository searchRepository = getDataRepository().searchRepository;
        // getClass() on a null reference throws NullPointerException, so a missing searchRepository fails
        // here rather than inside the fetcher.
        searchRepository.getClass();
        Intrinsics.checkNotNullParameter(filters, "filters");
        SearchService searchService = searchRepository.searchService;
        // The same early failure applies to a null searchService.
        searchService.getClass();
        Intrinsics.checkNotNullParameter(filters, "filters");
        // Single.create is lazy, so ImagePageFetcher does nothing until the subscribe below
        // attaches it on an io thread. pageNumber goes to it without a range check.
        Single<List<SearchResult>> request = Single.create(new ImagePageFetcher(pageNumber, filters, relatedImageFilter, searchService));
        // Throws only if request is null; the long text is only that exception's message.
        Intrinsics.checkNotNullExpressionValue(request,
                "create { emitter ->\n            try {\n                val httpUrlBuilder = HttpUrl.Builder()\n                httpUrlBuilder.scheme(\"https\")\n                httpUrlBuilder.host(\"www.google.com\")\n                httpUrlBuilder.addPathSegment(\"search\")\n                httpUrlBuilder.addQueryParameter(\"tbm\", \"isch\")\n                httpUrlBuilder.addQueryParameter(\"asearch\", \"ichunk\")\n                httpUrlBuilder.addQueryParameter(\"yv\", \"3\")\n                httpUrlBuilder.addEncodedQueryParameter(\"async\", \"_id:rg_s,_pms:qs,_fmt:pc\")\n                httpUrlBuilder.addQueryParameter(\"ijn\", (pageNumber - 1).toString())\n                httpUrlBuilder.addQueryParameter(\"start\", ((pageNumber - 1) * 100).toString())\n                httpUrlBuilder.addQueryParameter(\"hl\", filters.locale.toString())\n                httpUrlBuilder.addQueryParameter(\"q\", filters.query)\n                if (filters.safeSearchEnabled) {\n                    httpUrlBuilder.addQueryParameter(\"safe\", \"active\")\n                }\n\n                val filtersArray = ArrayList<String>()\n                if (filters.license.value.isNotBlank()) {\n                    filtersArray.add(filters.license.value)\n                }\n                if (filters.color.value.isNotBlank()) {\n                    filtersArray.add(filters.color.value)\n                }\n                if (filters.size.value.isNotBlank()) {\n                    filtersArray.add(filters.size.value)\n                }\n                if (filters.aspectRatio.value.isNotBlank()) {\n                    filtersArray.add(filters.aspectRatio.value)\n                }\n                if (filters.time.value.isNotBlank()) {\n                    filtersArray.add(filters.time.value)\n                }\n                if (filters.type.value.isNotBlank()) {\n                    filtersArray.add(filters.type.value)\n                }\n                if (filters.fileFormat.value.isNotBlank()) {\n                    filtersArray.add(filters.fileFormat.value)\n                }\n                relatedImageFilter?.let {\n                    if (it.isNotBlank()) {\n                        filtersArray.add(\"rimg:$it\")\n                    }\n                }\n\n                val searchFilters = StringBuilder()\n                for (i in filtersArray.indices) {\n                    searchFilters.append(filtersArray[i])\n\n                    if (i + 1 < filtersArray.size) {\n                        searchFilters.append(\",\")\n                    }\n                }\n                httpUrlBuilder.addQueryParameter(\"tbs\", searchFilters.toString())\n\n                val requestBuilder = Request.Builder()\n                requestBuilder.url(httpUrlBuilder.build())\n                requestBuilder.addHeader(\n                    \"User-Agent\",\n                    \"Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/66.0.3359.181 Mobile Safari/537.36\"\n                )\n\n                val response: Response = getOkHttpClient().newCall(requestBuilder.build()).execute()\n                if (response.isSuccessful) {\n                    val document = Jsoup.parse(response.body()?.string())\n                    val resultElements = document.getElementsByClass(\"rg_meta notranslate\")\n                    val searchResults = ArrayList<SearchResult>()\n                    val gson = Gson()\n\n                    resultElements.forEach {\n                        val searchResult = gson.fromJson(it.ownText(), SearchResult::class.java)\n                        searchResults.add(searchResult)\n                    }\n\n                    emitter.onSuccess(searchResults)\n                } else {\n                    val errorMessage = StringBuilder()\n                    errorMessage.append(\"Bad http request with status code:\")\n                    errorMessage.append(response.code())\n\n                    emitter.onError(Exception(errorMessage.toString()))\n                }\n            } catch (exception: Exception) {\n                exception.printStackTrace()\n\n                exception.message?.let {\n                    emitter.onError(exception)\n                }\n            }\n        }");
        // Both handlers run on the main thread, and the error handler is built with this instance.
        // An earlier search is not cancelled when a new one starts, so both can deliver, in
        // whatever order they finish.
        disposables.add(request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SearchResultsConsumer(this), new ClearListOnError(this)));
    }

    /**
     * text is not null-checked. searchRepository is dereferenced directly, so if it is null a
     * NullPointerException is thrown on the calling thread before any subscription is made.
     */
    public final void findSuggestions(String text) {
        // The completions of text go to suggestions; errors are dropped.
        disposables.add(Single.create(new SuggestionFetcher(text, getDataRepository().searchRepository.searchService)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SuggestionSubscriber(this), SuggestionErrorHandler.INSTANCE));
    }

    /**
     * None of query, imageId or docId is checked here. All three go to ReverseImageFetcher as
     * given, and overlapping calls each deliver their own result.
     */
    public final void findRelatedImageId(String query, String imageId, String docId) {
        // The related-image id of the chosen image goes to relatedImageId; errors are dropped.
        disposables.add(Single.create(new ReverseImageFetcher(query, imageId, docId, getDataRepository().searchRepository.searchService)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RelatedImageIdConsumer(this), IgnoringErrorConsumer.INSTANCE));
    }
}
