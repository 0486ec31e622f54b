/*
 * RxJava consumer bound to one SearchViewModel, so its results go only to that model's suggestions
 * LiveData.
 */
package app.download.save;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Passes each emitted suggestion list unchanged to suggestions.setValue.
 */
public final class SuggestionSubscriber implements Consumer<Object> {
    public final SearchViewModel viewModel;

    public SuggestionSubscriber(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        // Unchecked cast: a non-List emission throws ClassCastException, while null passes through
        // as null.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        searchViewModel.suggestions.setValue(list);
    }
}
