/*
 * Applies each new page of search results to the search screen. The fragment's page field picks
 * the mode. On page 1 the list replaces the adapter's contents and the list scrolls to the top, or
 * an empty list swaps the results for a no-results prompt. On any later page the items are
 * appended after the loading footer is hidden and the scroll listener is released. A null value
 * only resets the loading state. Each branch reads binding, layoutManager, adapterSearched or
 * scrollListener from the fragment and throws UninitializedPropertyAccessException if the one it
 * needs is null.
 */
package app.search.ui;

import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.gallery.adapter.SearchResultAdapter;
import app.gallery.scroll.EndlessScrollListener;
import app.ui.databinding.FragmentSearchBinding;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import uk.cynorio.hd.image.downloader.R;

public final class SearchResultsObserver implements Observer {
    public final SearchFragment fragment;

    public SearchResultsObserver(SearchFragment searchFragment) {
        this.fragment = searchFragment;
    }

    @Override
    public final void onChanged(Object value) {
        SearchFragment searchFragment = this.fragment;
        Collection collection = (List) value;
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        // unit becomes Unit.INSTANCE once a non-null list has been handled. Only a null value
        // leaves it null and reaches the reset block at the bottom.
        Unit unit = null;
        if (collection != null) {
            // page is the fragment's shared counter: SearchFiltersListener sets it to 1 and the
            // load-more listener raises it. Its value when the result arrives decides between
            // replacing and appending.
            if (searchFragment.page == 1) {
                if (!collection.isEmpty()) {
                    FragmentSearchBinding fragmentSearchBinding = searchFragment.binding;
                    if (fragmentSearchBinding != null) {
                        // The results area is shown and its refresh spinner stopped before the
                        // items change.
                        fragmentSearchBinding.swipeRefresh.setVisibility(View.VISIBLE);
                        FragmentSearchBinding fragmentSearchBinding2 = searchFragment.binding;
                        if (fragmentSearchBinding2 != null) {
                            fragmentSearchBinding2.swipeRefresh.setRefreshing(false);
                            StaggeredGridLayoutManager staggeredGridLayoutManager = searchFragment.layoutManager;
                            if (staggeredGridLayoutManager != null) {
                                // Scrolling to position 0 with offset 0 shows a fresh search from
                                // its first item instead of where the previous results were
                                // scrolled to.
                                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0);
                                SearchResultAdapter searchResultAdapter = searchFragment.adapterSearched;
                                if (searchResultAdapter != null) {
                                    // The results are copied into a new ArrayList, and the
                                    // adapter's own list is cleared and refilled with them. The
                                    // adapter then holds exactly this page, for example 20 items
                                    // after an earlier search that showed 60.
                                    ArrayList results = new ArrayList(collection);
                                    Intrinsics.checkNotNullParameter(results, "objects");
                                    searchResultAdapter.objects.clear();
                                    searchResultAdapter.objects.addAll(results);
                                    searchResultAdapter.notifyDataSetChanged();
                                    FragmentSearchBinding fragmentSearchBinding3 = searchFragment.binding;
                                    if (fragmentSearchBinding3 != null) {
                                        // The prompt is hidden only after the results are in, so a
                                        // prompt left over from an earlier empty search
                                        // disappears.
                                        fragmentSearchBinding3.promptLayout.setVisibility(View.GONE);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("adapterSearched");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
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
                } else {
                    FragmentSearchBinding fragmentSearchBinding4 = searchFragment.binding;
                    if (fragmentSearchBinding4 != null) {
                        // An empty first page hides the results area entirely and reuses the
                        // prompt area for the no-results heading and description.
                        fragmentSearchBinding4.swipeRefresh.setVisibility(View.GONE);
                        FragmentSearchBinding fragmentSearchBinding5 = searchFragment.binding;
                        if (fragmentSearchBinding5 != null) {
                            fragmentSearchBinding5.promptLayout.setVisibility(View.VISIBLE);
                            FragmentSearchBinding fragmentSearchBinding6 = searchFragment.binding;
                            if (fragmentSearchBinding6 != null) {
                                fragmentSearchBinding6.promptHeadText.setText(searchFragment.getString(R.string.no_search_results_found));
                                FragmentSearchBinding fragmentSearchBinding7 = searchFragment.binding;
                                if (fragmentSearchBinding7 != null) {
                                    fragmentSearchBinding7.promptDescText.setText(searchFragment.getString(R.string.please_check_your_search_query));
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
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Progress is hidden for both the filled and the empty first page, but not on the
                // append path below.
                searchFragment.hideProgress();
            } else {
                EndlessScrollListener endlessScrollListener = searchFragment.scrollListener;
                if (endlessScrollListener != null) {
                    // Clearing loading lets the EndlessScrollListener ask for another page the
                    // next time the user scrolls near the end.
                    endlessScrollListener.loading = false;
                    SearchResultAdapter searchResultAdapter2 = searchFragment.adapterSearched;
                    if (searchResultAdapter2 != null) {
                        // hideLoading runs before the count is read, so the insert position below
                        // is taken from the adapter after the footer step.
                        searchResultAdapter2.hideLoading();
                        SearchResultAdapter searchResultAdapter3 = searchFragment.adapterSearched;
                        if (searchResultAdapter3 != null) {
                            ArrayList newItems = new ArrayList(collection);
                            Intrinsics.checkNotNullParameter(newItems, "objects");
                            // Counting before addAll gives the first inserted position. An adapter
                            // reporting 20 items that receives 10 results calls
                            // notifyItemRangeInserted(20, 10), covering rows 20 through 29. An
                            // empty later page inserts a range of 0 items.
                            int itemCount = searchResultAdapter3.getItemCount();
                            searchResultAdapter3.objects.addAll(newItems);
                            searchResultAdapter3.notifyItemRangeInserted(itemCount, newItems.size());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapterSearched");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterSearched");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                    throw null;
                }
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            FragmentSearchBinding fragmentSearchBinding8 = searchFragment.binding;
            if (fragmentSearchBinding8 != null) {
                // Unlike the page-1 path, this block also clears the loading flag and the footer,
                // so a null value during a next-page load does not leave the scroll listener
                // waiting.
                fragmentSearchBinding8.swipeRefresh.setVisibility(View.VISIBLE);
                FragmentSearchBinding fragmentSearchBinding9 = searchFragment.binding;
                if (fragmentSearchBinding9 != null) {
                    fragmentSearchBinding9.swipeRefresh.setRefreshing(false);
                    EndlessScrollListener endlessScrollListener2 = searchFragment.scrollListener;
                    if (endlessScrollListener2 != null) {
                        endlessScrollListener2.loading = false;
                        SearchResultAdapter searchResultAdapter4 = searchFragment.adapterSearched;
                        if (searchResultAdapter4 != null) {
                            searchResultAdapter4.hideLoading();
                            searchFragment.hideProgress();
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("adapterSearched");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
