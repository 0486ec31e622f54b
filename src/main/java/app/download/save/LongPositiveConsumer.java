package app.download.save;

import g.i.b.i_2;

/**
 * Maps a Long to isLoading: true only when the value is above 0, so 1 gives true and 0 or -5 give
 * false.
 */
public final class LongPositiveConsumer implements e.a.i.a {
    public final SearchViewModel viewModel;

    public LongPositiveConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void a(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        Long l = (Long) obj;
        i_2.e(searchViewModel, "this$0");
        b.q.q<Boolean> qVar = searchViewModel.isLoading;
        i_2.d(l, "it");
        boolean z = true;
        if (l.longValue() <= 0) {
            z = false;
        }
        qVar.j(Boolean.valueOf(z));
    }
}
