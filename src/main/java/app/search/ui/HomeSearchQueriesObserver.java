package app.search.ui;

import android.view.View;

import java.util.List;

import app.gallery.adapter.SearchQueryAdapter;
import app.ui.databinding.FragmentHomeBinding;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that fills the search history section on the home screen and toggles its empty text and
 * see-more button.
 */
public final class HomeSearchQueriesObserver implements Observer {
    public final HomeFragment fragment;

    public HomeSearchQueriesObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment homeFragment = this.fragment;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "it");
        // A non-empty list fills the adapter and shows the history list. An empty list hides the
        // list and see-more and shows tvNoSearchHistory.
        if (!list.isEmpty()) {
            SearchQueryAdapter searchQueryAdapter = homeFragment.searchQueryAdapter;
            if (searchQueryAdapter != null) {
                Intrinsics.checkNotNullParameter(list, "queries");
                // populate is followed by a full redraw of the history list.
                searchQueryAdapter.populate(list);
                searchQueryAdapter.notifyDataSetChanged();
                FragmentHomeBinding fragmentHomeBinding = homeFragment.binding;
                if (fragmentHomeBinding != null) {
                    fragmentHomeBinding.rvSearchHistory.setVisibility(View.VISIBLE);
                    FragmentHomeBinding fragmentHomeBinding2 = homeFragment.binding;
                    if (fragmentHomeBinding2 != null) {
                        fragmentHomeBinding2.tvNoSearchHistory.setVisibility(View.GONE);
                        // See-more appears only for more than five queries. 5 queries hide it and
                        // 6 show it.
                        if (list.size() > 5) {
                            FragmentHomeBinding fragmentHomeBinding3 = homeFragment.binding;
                            if (fragmentHomeBinding3 != null) {
                                fragmentHomeBinding3.btnHistorySeeMore.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            FragmentHomeBinding fragmentHomeBinding4 = homeFragment.binding;
                            if (fragmentHomeBinding4 != null) {
                                fragmentHomeBinding4.btnHistorySeeMore.setVisibility(View.GONE);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("searchQueryAdapter");
                throw null;
            }
        } else {
            FragmentHomeBinding fragmentHomeBinding5 = homeFragment.binding;
            if (fragmentHomeBinding5 != null) {
                fragmentHomeBinding5.rvSearchHistory.setVisibility(View.GONE);
                FragmentHomeBinding fragmentHomeBinding6 = homeFragment.binding;
                if (fragmentHomeBinding6 != null) {
                    fragmentHomeBinding6.tvNoSearchHistory.setVisibility(View.VISIBLE);
                    FragmentHomeBinding fragmentHomeBinding7 = homeFragment.binding;
                    if (fragmentHomeBinding7 != null) {
                        fragmentHomeBinding7.btnHistorySeeMore.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
