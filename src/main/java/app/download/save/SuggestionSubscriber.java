package app.download.save;

import g.i.b.i_2;

import java.util.List;

/**
 * Passes each emitted suggestion list unchanged to suggestions.j.
 */
public final class SuggestionSubscriber implements e.a.i.a {
    public final SearchViewModel viewModel;

    public SuggestionSubscriber(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void a(Object obj) {
        SearchViewModel searchViewModel = this.viewModel;
        List list = (List) obj;
        i_2.e(searchViewModel, "this$0");
        searchViewModel.suggestions.j(list);
    }
}
