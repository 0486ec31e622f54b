/*
 * Builds ItemSelectedImageBinding from an inflated page. mapBindings fills fifteen slots: slot 0
 * is the root ConstraintLayout, and slots 1 to 14 hold the IDs listed in sViewsWithIds. The
 * private constructor then casts each slot and passes it in superclass order. No variables are
 * bound, so executeBindings only clears the dirty flag that construction sets.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import uk.cynorio.hd.image.downloader.R;

public class ItemSelectedImageBindingImpl extends ItemSelectedImageBinding  {

	/**
	 * Each ID's number is its index in the bindings array; the count of fifteen given to
	 * mapBindings is these fourteen slots plus slot 0 for the root.
	 */
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.iv_image, 1);
		sViewsWithIds.put(R.id.tv_resolution, 2);
		sViewsWithIds.put(R.id.tv_size, 3);
		sViewsWithIds.put(R.id.lyt_progress, 4);
		sViewsWithIds.put(R.id.prg_download, 5);
		sViewsWithIds.put(R.id.tv_download_progress, 6);
		sViewsWithIds.put(R.id.prg_loading, 7);
		sViewsWithIds.put(R.id.lyt_btn, 8);
		sViewsWithIds.put(R.id.ibn_download, 9);
		sViewsWithIds.put(R.id.ibn_share, 10);
		sViewsWithIds.put(R.id.ibn_set_wallpaper, 11);
		sViewsWithIds.put(R.id.ibn_details, 12);
		sViewsWithIds.put(R.id.ibn_open_in_browser, 13);
		sViewsWithIds.put(R.id.tv_related_images, 14);
	}

    public long mDirtyFlags = -1L;

    public ItemSelectedImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ItemSelectedImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ibn_details is slot 12 and comes first in the superclass order, so bindings[12]
        // is passed as ibnDetails. A slot holding a view of another type fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageButton) bindings[9]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
