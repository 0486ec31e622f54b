package app.download.save;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a Long to isLoading: true only when the value is above 0, so 1 gives true and 0 or -5 give
 * false.
 */
public final class LongPositiveConsumer implements Consumer<Object> {
    public final SearchViewModel viewModel;

    public LongPositiveConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        Long l = (Long) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        MutableLiveData<Boolean> qVar = searchViewModel.isLoading;
        Intrinsics.checkNotNullExpressionValue(l, "it");
        boolean z = true;
        if (l.longValue() <= 0) {
            z = false;
        }
        qVar.setValue(Boolean.valueOf(z));
    }
}
