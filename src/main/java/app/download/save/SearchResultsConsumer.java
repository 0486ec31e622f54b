/*
 * Bridges an RxJava success callback into SearchViewModel. Each emitted image list is stored in
 * images, and the view model's observers receive it from there.
 */
package app.download.save;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Passes each emitted image list unchanged to images.setValue.
 */
public final class SearchResultsConsumer implements Consumer<Object> {
    public final SearchViewModel viewModel;

    public SearchResultsConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        // The raw cast accepts any List, and the element types are not checked here.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        searchViewModel.images.setValue(list);
    }
}
