package app.search.ui;

import android.view.View;

import java.util.List;

import app.gallery.adapter.DownloadedImagesAdapter;
import app.ui.databinding.FragmentHomeBinding;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that fills the downloads section on the home screen and toggles its empty text and
 * see-more button.
 */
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
        // unit stays null only for a null list, and a null list falls through to the empty state
        // below.
        Unit unit = null;
        if (list != null) {
            DownloadedImagesAdapter downloadedImagesAdapter = homeFragment.downloadedImagesAdapter;
            if (downloadedImagesAdapter != null) {
                Intrinsics.checkNotNullParameter(list, "objects");
                // Clear and then addAll swap the contents in place, keeping the adapter's list
                // instance, before a full redraw.
                downloadedImagesAdapter.objects.clear();
                downloadedImagesAdapter.objects.addAll(list);
                downloadedImagesAdapter.notifyDataSetChanged();
                FragmentHomeBinding activityMainBinding = homeFragment.binding;
                if (activityMainBinding != null) {
                    activityMainBinding.rvDownloads.setVisibility(View.VISIBLE);
                    FragmentHomeBinding activityMainBinding2 = homeFragment.binding;
                    if (activityMainBinding2 != null) {
                        activityMainBinding2.tvNoDownloads.setVisibility(View.GONE);
                        // See-more appears only for more than ten downloads. 10 items hide it and
                        // 11 show it.
                        if (list.size() > 10) {
                            FragmentHomeBinding activityMainBinding3 = homeFragment.binding;
                            if (activityMainBinding3 != null) {
                                activityMainBinding3.btnDownloadsSeeMore.setVisibility(View.VISIBLE);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            FragmentHomeBinding activityMainBinding4 = homeFragment.binding;
                            if (activityMainBinding4 != null) {
                                activityMainBinding4.btnDownloadsSeeMore.setVisibility(View.GONE);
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
        // For a null list the downloads list is hidden, the no-downloads text is shown and
        // see-more is hidden. An empty but non-null list still shows the empty list, not the text.
        if (unit == null) {
            FragmentHomeBinding activityMainBinding5 = homeFragment.binding;
            if (activityMainBinding5 != null) {
                activityMainBinding5.rvDownloads.setVisibility(View.GONE);
                FragmentHomeBinding activityMainBinding6 = homeFragment.binding;
                if (activityMainBinding6 != null) {
                    activityMainBinding6.tvNoDownloads.setVisibility(View.VISIBLE);
                    FragmentHomeBinding activityMainBinding7 = homeFragment.binding;
                    if (activityMainBinding7 != null) {
                        activityMainBinding7.btnDownloadsSeeMore.setVisibility(View.GONE);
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
