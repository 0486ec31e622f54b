package app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.gallery.adapter.GalleryAdapter;
import l.a.a.a.a.e.c.paging.EndlessScrollListener;
import app.util.ToastHelper;
import g.i.b.i_2;

import java.util.ArrayList;
import java.util.List;

import uk.cynorio.hd.image.downloader.R;

/**
 * Handles a list of related images: a non-null list is appended to the grid, while null ends
 * loading and shows a "no related images found" toast.
 */
public final class RelatedImagesObserver implements b.q.r {
    public final b.n.a.o activity;
    public final RelatedImagesFragment fragment;

    public RelatedImagesObserver(RelatedImagesFragment relatedImagesFragment, b.n.a.o oVar) {
        this.fragment = relatedImagesFragment;
        this.activity = oVar;
    }

    @Override
    public final void a(Object obj) {
        RelatedImagesFragment relatedImagesFragment = this.fragment;
        Activity activity = this.activity;
        List list = (List) obj;
        int i = RelatedImagesFragment.DEFAULT_INDEX;
        i_2.e(relatedImagesFragment, "this$0");
        i_2.e(activity, "$a");
        g.e_2 unit = null;
        if (list != null) {
            // On page 1 the grid is scrolled back to the first item before the new items are
            // appended.
            if (relatedImagesFragment.page == 1) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = relatedImagesFragment.layoutManager;
                if (staggeredGridLayoutManager == null) {
                    i_2.j("layoutManager");
                    throw null;
                }
                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0);
                GalleryAdapter galleryAdapter = relatedImagesFragment.relatedImageAdapter;
                if (galleryAdapter == null) {
                    i_2.j("relatedImageAdapter");
                    throw null;
                }
                ArrayList arrayList = new ArrayList<>(list);
                i_2.e(arrayList, "objects");
                // The count taken before addAll is where the insert starts; with 0 items before
                // and 15 added, positions 0 through 14 are announced.
                int itemCount = galleryAdapter.getItemCount();
                galleryAdapter.items.addAll(arrayList);
                galleryAdapter.notifyItemRangeInserted(itemCount, arrayList.size());
            } else {
                EndlessScrollListener endlessScrollListener = relatedImagesFragment.scrollListener;
                if (endlessScrollListener != null) {
                    // Both the list branch and the null branch clear loading, so the listener is
                    // never left marked as loading after a response.
                    endlessScrollListener.loading = false;
                    GalleryAdapter galleryAdapter2 = relatedImagesFragment.relatedImageAdapter;
                    if (galleryAdapter2 == null) {
                        i_2.j("relatedImageAdapter");
                        throw null;
                    } else if (galleryAdapter2.showFooter) {
                        galleryAdapter2.showFooter = false;
                        galleryAdapter2.notifyItemRemoved(galleryAdapter2.getItemCount());
                    }
                    GalleryAdapter galleryAdapter3 = relatedImagesFragment.relatedImageAdapter;
                    if (galleryAdapter3 != null) {
                        ArrayList arrayList2 = new ArrayList<>(list);
                        i_2.e(arrayList2, "objects");
                        int itemCount2 = galleryAdapter3.getItemCount();
                        galleryAdapter3.items.addAll(arrayList2);
                        galleryAdapter3.notifyItemRangeInserted(itemCount2, arrayList2.size());
                    } else {
                        i_2.j("relatedImageAdapter");
                        throw null;
                    }
                } else {
                    i_2.j("scrollListener");
                    throw null;
                }
            }
            // unit is set only here, so it stays null exactly when the list was null.
            unit = g.e_2.a;
        }
        // A null list counts as no results: loading is stopped, the footer is hidden, and the user
        // is told.
        if (unit == null) {
            EndlessScrollListener endlessScrollListener2 = relatedImagesFragment.scrollListener;
            if (endlessScrollListener2 != null) {
                endlessScrollListener2.loading = false;
                GalleryAdapter galleryAdapter4 = relatedImagesFragment.relatedImageAdapter;
                if (galleryAdapter4 == null) {
                    i_2.j("relatedImageAdapter");
                    throw null;
                } else if (galleryAdapter4.showFooter) {
                    galleryAdapter4.showFooter = false;
                    galleryAdapter4.notifyItemRemoved(galleryAdapter4.getItemCount());
                }
                Context applicationContext = activity.getApplicationContext();
                i_2.d(applicationContext, "a.applicationContext");
                String string = relatedImagesFragment.getString(R.string.no_related_images_found);
                i_2.d(string, "getString(R.string.no_related_images_found)");
                i_2.e(applicationContext, "context");
                i_2.e(string, "text");
                // Any toast still held in ToastHelper is cancelled, so the new message replaces it
                // instead of queueing behind it.
                Toast toast = ToastHelper.toast;
                if (toast != null) {
                    toast.cancel();
                }
                // Duration 1 is Toast.LENGTH_LONG.
                ToastHelper.toast = Toast.makeText(applicationContext, string, 1);
                // Centers the toast text on releases before Android 11
                if (Build.VERSION.SDK_INT < 30) {
                    Toast toast2 = ToastHelper.toast;
                    View view = null;
                    if (toast2 != null) {
                        View toastView = toast2.getView();
                        if (toastView != null) {
                            view = toastView.findViewById(android.R.id.message);
                        }
                    }
                    // getView() can return null, and then the text keeps its default placement; 17
                    // equals Gravity.CENTER.
                    TextView textView = (TextView) view;
                    if (textView != null) {
                        textView.setGravity(17);
                    }
                }
                Toast toast3 = ToastHelper.toast;
                if (toast3 != null) {
                    toast3.show();
                }
            } else {
                i_2.j("scrollListener");
                throw null;
            }
        }
    }
}
