package app.download.save;

import g.i.b.i_2;

/**
 * Maps a count to isEmpty: true only when the count is above 0, so 3 gives true and 0 or -1 gives
 * false.
 */
public final class HasResultsConsumer implements e.a.i.a {
    public final SearchViewModel viewModel;

    public HasResultsConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void a(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        Integer num = (Integer) obj;
        i_2.e(searchViewModel, "this$0");
        b.q.q<Boolean> qVar = searchViewModel.isEmpty;
        i_2.d(num, "it");
        boolean z = true;
        if (num.intValue() <= 0) {
            z = false;
        }
        qVar.j(Boolean.valueOf(z));
    }
}
