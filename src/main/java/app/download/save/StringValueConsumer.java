package app.download.save;

import g.i.b.i_2;

/**
 * Passes each emitted String, including null, unchanged to searchQuery.j.
 */
public final class StringValueConsumer implements e.a.i.a {
    public final SearchViewModel viewModel;

    public StringValueConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void a(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        String str = (String) obj;
        i_2.e(searchViewModel, "this$0");
        searchViewModel.searchQuery.j(str);
    }
}
