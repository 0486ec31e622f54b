package app.download.save;

import g.i.b.i_2;

/**
 * Any error, whatever its type, passes null to images.j in place of a list.
 */
public final class ClearListOnError implements e.a.i.a {
    public final SearchViewModel viewModel;

    public ClearListOnError(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void a(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        Throwable th = (Throwable) obj;
        i_2.e(searchViewModel, "this$0");
        searchViewModel.images.j(null);
    }
}
