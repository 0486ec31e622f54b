package app.download.save;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a count to historyCleared: true only when the count is above 0, so 3 gives true and 0 or -1 gives
 * false.
 */
public final class HistoryClearedConsumer implements Consumer<Object> {
    public final SearchViewModel viewModel;

    public HistoryClearedConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        Integer count = (Integer) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        MutableLiveData<Boolean> historyCleared = searchViewModel.historyCleared;
        Intrinsics.checkNotNullExpressionValue(count, "it");
        boolean cleared = true;
        if (count.intValue() <= 0) {
            cleared = false;
        }
        historyCleared.setValue(Boolean.valueOf(cleared));
    }
}
