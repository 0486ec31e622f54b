package app.download.save;

import androidx.lifecycle.MutableLiveData;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a Long to historyItemSaved: true only when the value is above 0, so 1 gives true and 0 or -5 give
 * false.
 */
public final class HistoryItemSavedConsumer implements Consumer<Object> {
    public final SearchViewModel viewModel;

    public HistoryItemSavedConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        Long rowId = (Long) obj;
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        MutableLiveData<Boolean> historyItemSaved = searchViewModel.historyItemSaved;
        Intrinsics.checkNotNullExpressionValue(rowId, "it");
        boolean saved = true;
        if (rowId.longValue() <= 0) {
            saved = false;
        }
        historyItemSaved.setValue(Boolean.valueOf(saved));
    }
}
