package app.download.save;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Any error, whatever its type, passes null to images.setValue in place of a list.
 */
public final class ClearListOnError implements Consumer<Object> {
    public final SearchViewModel viewModel;

    public ClearListOnError(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        searchViewModel.images.setValue(null);
    }
}
