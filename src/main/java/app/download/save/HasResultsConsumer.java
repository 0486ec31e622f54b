package app.download.save;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a count to isEmpty: true only when the count is above 0, so 3 gives true and 0 or -1 gives
 * false.
 */
public final class HasResultsConsumer implements Consumer<Object> {
    public final SearchViewModel viewModel;

    public HasResultsConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        MutableLiveData<Boolean> qVar = searchViewModel.isEmpty;
        Intrinsics.checkNotNullExpressionValue(num, "it");
        boolean z = true;
        if (num.intValue() <= 0) {
            z = false;
        }
        qVar.setValue(Boolean.valueOf(z));
    }
}
