package app.download.save;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a count to isError: true only when the count is above 0, so 2 gives true and 0 or negatives
 * give false.
 */
public final class ItemCountConsumer implements Consumer<Object> {
    public final SearchViewModel viewModel;

    public ItemCountConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        MutableLiveData<Boolean> qVar = searchViewModel.isError;
        Intrinsics.checkNotNullExpressionValue(num, "it");
        boolean z = true;
        if (num.intValue() <= 0) {
            z = false;
        }
        qVar.setValue(Boolean.valueOf(z));
    }
}
