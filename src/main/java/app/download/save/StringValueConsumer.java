package app.download.save;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each emitted String, including null, unchanged to searchQuery.setValue.
 */
public final class StringValueConsumer implements Consumer<Object> {
    public final SearchViewModel viewModel;

    public StringValueConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        searchViewModel.searchQuery.setValue(str);
    }
}
