/*
 * Receives the choice made in the search filters dialog. On apply, the chosen filter indices are
 * saved as JSON in shared preferences if remembering filters is turned on. The new SearchFilters
 * are then installed on the fragment, and the search restarts from page 1 with the progress
 * indicator shown.
 */
package app.search.ui;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.List;

import app.dialog.SearchFiltersDialog;
import app.download.save.MainViewModel;
import app.image.remote.model.SearchFilters;
import app.settings.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import uk.cynorio.hd.image.downloader.R;

public final class SearchFiltersListener implements SearchFiltersDialog.FiltersListener {
    public final SearchFragment fragment;

    public SearchFiltersListener(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public void onApply(SearchFilters searchFilters, List<Integer> filtersIndices) {
        Intrinsics.checkNotNullParameter(searchFilters, "searchFilters");
        Intrinsics.checkNotNullParameter(filtersIndices, "filtersIndices");
        MainViewModel mainViewModel = this.fragment.mainViewModel;
        if (mainViewModel != null) {
            // The indices are saved only when this setting is on. The search below runs either
            // way.
            if (mainViewModel.isRememberSearchFilters()) {
                MainViewModel mainViewModel2 = this.fragment.mainViewModel;
                if (mainViewModel2 != null) {
                    Intrinsics.checkNotNullParameter(filtersIndices, "filters");
                    PreferenceStore preferenceStore = mainViewModel2.getAppPreferences();
                    Intrinsics.checkNotNullParameter(filtersIndices, "filters");
                    // Gson writes the list as a JSON array, so indices 0, 2 and 1 are stored as
                    // the text [0,2,1] under the pref_search_filters_key string.
                    String jsonText = new Gson().toJson(filtersIndices);
                    String key = preferenceStore.context.getString(R.string.pref_search_filters_key);
                    Intrinsics.checkNotNullExpressionValue(key, "context.getString(R.string.pref_search_filters_key)");
                    Intrinsics.checkNotNullExpressionValue(jsonText, "jsonText");
                    Intrinsics.checkNotNullParameter(key, "key");
                    Intrinsics.checkNotNullParameter(jsonText, "value");
                    SharedPreferences.Editor edit = preferenceStore.preferences.edit();
                    Intrinsics.checkNotNullExpressionValue(edit, "preferences.edit()");
                    edit.putString(key, jsonText);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so storage does not hold up the search.
                    edit.apply();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
                    throw null;
                }
            }
            SearchFragment searchFragment = this.fragment;
            // The filters are assigned before performSearch so that the request uses them.
            searchFragment.searchFilters = searchFilters;
            searchFragment.showProgress();
            // Setting page to 1 makes SearchResultsObserver replace the current results and scroll
            // to the top instead of appending.
            searchFragment.page = 1;
            searchFragment.performSearch();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
        throw null;
    }

    /**
     * onCancel and onDismiss leave the current filters and results as they are.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onDismiss() {
    }
}
