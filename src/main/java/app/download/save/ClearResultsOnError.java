package app.download.save;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Any error, whatever its type, passes null to results.setValue; the Throwable itself is never inspected.
 */
public final class ClearResultsOnError implements Consumer<Object> {
    public final DownloadsViewModel viewModel;

    public ClearResultsOnError(DownloadsViewModel downloadsViewModel) {
        this.viewModel = downloadsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        DownloadsViewModel downloadsViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(downloadsViewModel, "this$0");
        downloadsViewModel.results.setValue(null);
    }
}
