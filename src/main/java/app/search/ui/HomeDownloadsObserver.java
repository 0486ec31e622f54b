/*
 * Keeps the home screen's downloads section in step with an observed list of downloads. A non-null
 * list replaces the adapter's items, shows rvDownloads, hides tvNoDownloads, and shows
 * btnDownloadsSeeMore only when more than 10 items arrived. A null value hides the list and the
 * button and shows the empty message instead. Every branch reads homeFragment.binding and
 * downloadedImagesAdapter afresh, and a null field throws UninitializedPropertyAccessException, so
 * values must arrive only while the fragment's view and adapter exist.
 */
package app.search.ui;

import android.view.View;

import java.util.List;

import app.gallery.adapter.DownloadedImagesAdapter;
import app.ui.databinding.FragmentHomeBinding;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class HomeDownloadsObserver implements Observer {
    public final HomeFragment fragment;

    public HomeDownloadsObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment homeFragment = this.fragment;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Set to Unit.INSTANCE at the end of the non-null path. If it stays null, the value was
        // null, and the empty-state block below runs.
        Unit unit = null;
        if (list != null) {
            DownloadedImagesAdapter downloadedImagesAdapter = homeFragment.downloadedImagesAdapter;
            if (downloadedImagesAdapter != null) {
                Intrinsics.checkNotNullParameter(list, "objects");
                // The adapter's list is emptied and then refilled, so it matches the new value
                // exactly before the full redraw.
                downloadedImagesAdapter.objects.clear();
                downloadedImagesAdapter.objects.addAll(list);
                downloadedImagesAdapter.notifyDataSetChanged();
                FragmentHomeBinding fragmentHomeBinding = homeFragment.binding;
                if (fragmentHomeBinding != null) {
                    // A non-null but empty list still lands here: the list stays visible with no
                    // rows and the empty message stays hidden.
                    fragmentHomeBinding.rvDownloads.setVisibility(View.VISIBLE);
                    FragmentHomeBinding fragmentHomeBinding2 = homeFragment.binding;
                    if (fragmentHomeBinding2 != null) {
                        fragmentHomeBinding2.tvNoDownloads.setVisibility(View.GONE);
                        // The threshold applies to the full list size: 11 downloads show the See
                        // More button, and 10 or fewer hide it.
                        if (list.size() > 10) {
                            FragmentHomeBinding fragmentHomeBinding3 = homeFragment.binding;
                            if (fragmentHomeBinding3 != null) {
                                fragmentHomeBinding3.btnDownloadsSeeMore.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            FragmentHomeBinding fragmentHomeBinding4 = homeFragment.binding;
                            if (fragmentHomeBinding4 != null) {
                                fragmentHomeBinding4.btnDownloadsSeeMore.setVisibility(View.GONE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        unit = Unit.INSTANCE;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("downloadedImagesAdapter");
                throw null;
            }
        }
        if (unit == null) {
            FragmentHomeBinding fragmentHomeBinding5 = homeFragment.binding;
            if (fragmentHomeBinding5 != null) {
                // For a null value all three views are set, so no view keeps a state left over
                // from an earlier list.
                fragmentHomeBinding5.rvDownloads.setVisibility(View.GONE);
                FragmentHomeBinding fragmentHomeBinding6 = homeFragment.binding;
                if (fragmentHomeBinding6 != null) {
                    fragmentHomeBinding6.tvNoDownloads.setVisibility(View.VISIBLE);
                    FragmentHomeBinding fragmentHomeBinding7 = homeFragment.binding;
                    if (fragmentHomeBinding7 != null) {
                        fragmentHomeBinding7.btnDownloadsSeeMore.setVisibility(View.GONE);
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
