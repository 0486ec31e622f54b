/*
 * Bridges an RxJava stream into SearchViewModel. accept casts each emission to String and stores
 * it in relatedImageId for its observers.
 */
package app.download.save;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each emitted String, including null, unchanged to relatedImageId.setValue.
 */
public final class RelatedImageIdConsumer implements Consumer<Object> {
    public final SearchViewModel viewModel;

    public RelatedImageIdConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        String id = (String) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        // LiveData.setValue must run on the main thread, so emissions have to arrive on that
        // thread.
        searchViewModel.relatedImageId.setValue(id);
    }
}
