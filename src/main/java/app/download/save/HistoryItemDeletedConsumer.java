package app.download.save;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a count to historyItemDeleted: true only when the count is above 0, so 2 gives true and 0 or negatives
 * give false.
 */
public final class HistoryItemDeletedConsumer implements Consumer<Object> {
    public final SearchViewModel viewModel;

    public HistoryItemDeletedConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        Integer count = (Integer) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        MutableLiveData<Boolean> historyItemDeleted = searchViewModel.historyItemDeleted;
        Intrinsics.checkNotNullExpressionValue(count, "it");
        boolean deleted = true;
        if (count.intValue() <= 0) {
            deleted = false;
        }
        historyItemDeleted.setValue(Boolean.valueOf(deleted));
    }
}
