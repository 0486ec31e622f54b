package app.download.save;

import g.i.b.i_2;

import java.util.List;

/**
 * Success handler that passes the emitted image list unchanged to results.j.
 */
public final class ResultsListConsumer implements e.a.i.a {
    public final DownloadsViewModel viewModel;

    public ResultsListConsumer(DownloadsViewModel downloadsViewModel) {
        this.viewModel = downloadsViewModel;
    }

    @Override
    public final void a(Object obj) {
        DownloadsViewModel downloadsViewModel = this.viewModel;
        List list = (List) obj;
        i_2.e(downloadsViewModel, "this$0");
        downloadsViewModel.results.j(list);
    }
}
