/*
 * Reacts to each list of related images delivered to RelatedImagesFragment. A non-null list is
 * appended to the fragment's GalleryAdapter: on page 1 the grid first scrolls to the top, while on
 * later pages the scroll listener's loading flag is cleared and any footer removed before the
 * append. A null list clears loading, removes the footer and shows a long no_related_images_found
 * toast through the static ToastHelper.toast, which WallpaperSetCallback also uses. Every fragment
 * field it reads throws UninitializedPropertyAccessException if still null, so the fragment must
 * set them up before the first emission.
 */
package app.search.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.gallery.adapter.GalleryAdapter;
import app.gallery.scroll.EndlessScrollListener;
import app.util.ToastHelper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import uk.cynorio.hd.image.downloader.R;

/**
 * Keeps the fragment and activity captured at construction; the activity only supplies the
 * application context for the toast.
 */
public final class RelatedImagesObserver implements Observer {
    public final FragmentActivity activity;
    public final RelatedImagesFragment fragment;

    public RelatedImagesObserver(RelatedImagesFragment relatedImagesFragment, FragmentActivity activity) {
        this.fragment = relatedImagesFragment;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        RelatedImagesFragment relatedImagesFragment = this.fragment;
        Activity activity = this.activity;
        // A null value means no results and selects the failure branch; a list of any size, even
        // an empty one, counts as success.
        List list = (List) value;
        Intrinsics.checkNotNullParameter(relatedImagesFragment, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$a");
        Unit unit = null;
        if (list != null) {
            // The page number decides the path: 1 scrolls to the top, and any other value clears
            // loading and the footer first.
            if (relatedImagesFragment.page == 1) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = relatedImagesFragment.layoutManager;
                if (staggeredGridLayoutManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
                // Offset 0 at position 0 puts the first item flush with the top of the grid.
                staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0);
                GalleryAdapter galleryAdapter = relatedImagesFragment.relatedImageAdapter;
                if (galleryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("relatedImageAdapter");
                    throw null;
                }
                ArrayList arrayList = new ArrayList<>(list);
                Intrinsics.checkNotNullParameter(arrayList, "objects");
                // The count is read before adding, so the inserted range starts at the old end:
                // with 20 items and 10 arriving, positions 20 to 29 are announced.
                int itemCount = galleryAdapter.getItemCount();
                galleryAdapter.objects.addAll(arrayList);
                galleryAdapter.notifyItemRangeInserted(itemCount, arrayList.size());
            } else {
                EndlessScrollListener endlessScrollListener = relatedImagesFragment.scrollListener;
                if (endlessScrollListener != null) {
                    // loading is reset on every later-page result, list or null, so the scroll
                    // listener is not left in its loading state.
                    endlessScrollListener.loading = false;
                    GalleryAdapter galleryAdapter2 = relatedImagesFragment.relatedImageAdapter;
                    if (galleryAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("relatedImageAdapter");
                        throw null;
                    } else if (galleryAdapter2.showFooter) {
                        // The flag is cleared before notifyItemRemoved, and the position passed is
                        // the item count read after clearing it.
                        galleryAdapter2.showFooter = false;
                        galleryAdapter2.notifyItemRemoved(galleryAdapter2.getItemCount());
                    }
                    GalleryAdapter galleryAdapter3 = relatedImagesFragment.relatedImageAdapter;
                    if (galleryAdapter3 != null) {
                        ArrayList arrayList2 = new ArrayList<>(list);
                        Intrinsics.checkNotNullParameter(arrayList2, "objects");
                        int itemCount2 = galleryAdapter3.getItemCount();
                        galleryAdapter3.objects.addAll(arrayList2);
                        galleryAdapter3.notifyItemRangeInserted(itemCount2, arrayList2.size());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("relatedImageAdapter");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                    throw null;
                }
            }
            // unit is set only on this path; if it stays null below, the list was null.
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            EndlessScrollListener endlessScrollListener2 = relatedImagesFragment.scrollListener;
            if (endlessScrollListener2 != null) {
                endlessScrollListener2.loading = false;
                GalleryAdapter galleryAdapter4 = relatedImagesFragment.relatedImageAdapter;
                if (galleryAdapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("relatedImageAdapter");
                    throw null;
                } else if (galleryAdapter4.showFooter) {
                    galleryAdapter4.showFooter = false;
                    galleryAdapter4.notifyItemRemoved(galleryAdapter4.getItemCount());
                }
                // Uses the application context so the toast does not hold the activity.
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "a.applicationContext");
                String string = relatedImagesFragment.getString(R.string.no_related_images_found);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_related_images_found)");
                Intrinsics.checkNotNullParameter(applicationContext, "context");
                Intrinsics.checkNotNullParameter(string, "text");
                Toast previousToast = ToastHelper.toast;
                // Cancels whatever toast is still showing, from this screen or elsewhere, so only
                // the newest one remains.
                if (previousToast != null) {
                    previousToast.cancel();
                }
                // Stored back in the shared static field, so the next toast from any caller can
                // cancel this one.
                ToastHelper.toast = Toast.makeText(applicationContext, string, Toast.LENGTH_LONG);
                // Centers the toast text on releases before Android 11
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    Toast toast = ToastHelper.toast;
                    View messageView = null;
                    if (toast != null) {
                        View toastView = toast.getView();
                        if (toastView != null) {
                            // android.R.id.message is the text view of the platform's default
                            // toast layout.
                            messageView = toastView.findViewById(android.R.id.message);
                        }
                    }
                    // getView() can return null, and then the text keeps its default placement.
                    TextView messageText = (TextView) messageView;
                    if (messageText != null) {
                        messageText.setGravity(Gravity.CENTER);
                    }
                }
                Toast currentToast = ToastHelper.toast;
                if (currentToast != null) {
                    currentToast.show();
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("scrollListener");
                throw null;
            }
        }
    }
}
