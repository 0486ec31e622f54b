/*
 * Turns each observed list of suggestion strings into the SearchView's dropdown. It builds a
 * MatrixCursor with one row per string and wraps it in a SimpleCursorAdapter that fills the
 * tv_text view of item_suggestion. It also installs a SearchSuggestionListener that holds the same
 * list, so a clicked row position maps back to its string. Every change replaces the previous
 * cursor, adapter and listener with new ones.
 */
package app.search.ui;

import android.app.Activity;
import android.database.MatrixCursor;

import androidx.appcompat.widget.SearchView;

import java.util.List;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import uk.cynorio.hd.image.downloader.R;

public final class SearchSuggestionsObserver implements Observer {
    public final SearchFragment fragment;
    public final FragmentActivity activity;

    public SearchSuggestionsObserver(SearchFragment searchFragment, FragmentActivity fragmentActivity) {
        this.fragment = searchFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onChanged(Object value) {
        SearchFragment searchFragment = this.fragment;
        Activity activity = this.activity;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$a");
        // Cursor adapters require a column named _id. Here its value is simply the row's index.
        String[] columns = {"_id", "text"};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        int index = 0;
        int lastIndex = list.size() - 1;
        if (lastIndex >= 0) {
            // Adds one row per string, in list order: for "cat" and "cats" the rows are (0, "cat")
            // and (1, "cats"). An empty list gives lastIndex -1, skips the loop, and leaves the
            // dropdown empty. A null value throws at list.size().
            while (true) {
                int next = index + 1;
                matrixCursor.addRow(new Object[]{Integer.valueOf(index), list.get(index)});
                if (next > lastIndex) {
                    break;
                }
                index = next;
            }
        }
        String[] fromColumns = {"text"};
        int[] toViews = {R.id.tv_text};
        SearchView searchView = searchFragment.searchView;
        if (searchView != null) {
            // The final 0 passes no flags to the adapter. The text column maps to tv_text by
            // matching positions in fromColumns and toViews.
            searchView.setSuggestionsAdapter(new SimpleCursorAdapter(activity.getApplicationContext(), R.layout.item_suggestion, matrixCursor, fromColumns, toViews, 0));
            SearchView searchView2 = searchFragment.searchView;
            if (searchView2 != null) {
                searchView2.setOnSuggestionListener(new SearchSuggestionListener(searchFragment, list));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("searchView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("searchView");
            throw null;
        }
    }
}
