package app.download.save;

import g.i.b.i_2;

import java.util.List;

/**
 * Passes each emitted image list unchanged to images.j.
 */
public final class ResultsListConsumerB implements e.a.i.a {
    public final SearchViewModel viewModel;

    public ResultsListConsumerB(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void a(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        List list = (List) obj;
        i_2.e(searchViewModel, "this$0");
        searchViewModel.images.j(list);
    }
}
