/*
 * Bridges an RxJava success callback to DownloadsViewModel. Each emitted list goes into results,
 * and the observers of results then receive it.
 */
package app.download.save;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Success handler that passes the emitted image list unchanged to results.setValue.
 */
public final class DownloadedImagesConsumer implements Consumer<Object> {
    public final DownloadsViewModel viewModel;

    public DownloadedImagesConsumer(DownloadsViewModel downloadsViewModel) {
        this.viewModel = downloadsViewModel;
    }

    @Override
    public final void accept(Object obj) {
        DownloadsViewModel downloadsViewModel = this.viewModel;
        // A non-List emission throws ClassCastException here, before the view model is checked for
        // null.
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(downloadsViewModel, "this$0");
        downloadsViewModel.results.setValue(list);
    }
}
