package app.download.save;

import g.i.b.i_2;

/**
 * Maps a count to isError: true only when the count is above 0, so 2 gives true and 0 or negatives
 * give false.
 */
public final class ItemCountConsumer implements e.a.i.a {
    public final SearchViewModel viewModel;

    public ItemCountConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void a(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        Integer num = (Integer) obj;
        i_2.e(searchViewModel, "this$0");
        b.q.q<Boolean> qVar = searchViewModel.isError;
        i_2.d(num, "it");
        boolean z = true;
        if (num.intValue() <= 0) {
            z = false;
        }
        qVar.j(Boolean.valueOf(z));
    }
}
