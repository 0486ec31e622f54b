package app.download.save;

import g.i.b.i_2;

/**
 * Any error, whatever its type, passes null to results.j; the Throwable itself is never inspected.
 */
public final class ClearResultsOnError implements e.a.i.a {
    public final DownloadsViewModel viewModel;

    public ClearResultsOnError(DownloadsViewModel downloadsViewModel) {
        this.viewModel = downloadsViewModel;
    }

    @Override
    public final void a(Object obj) {
        DownloadsViewModel downloadsViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        i_2.e(downloadsViewModel, "this$0");
        downloadsViewModel.results.j(null);
    }
}
