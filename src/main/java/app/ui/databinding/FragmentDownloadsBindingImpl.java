/*
 * Locates the downloads fragment's toolbar, list, tv_no_downloads text and search button through
 * mapBindings and the id table, with the root at slot 0. It then casts the five slots into
 * FragmentDownloadsBinding's constructor. A dirty flag under this object's lock marks a single
 * pending pass; it is set at construction and cleared by executeBindings.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import uk.cynorio.hd.image.downloader.R;

public class FragmentDownloadsBindingImpl extends FragmentDownloadsBinding  {

	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.rv_downloads, 2);
		sViewsWithIds.put(R.id.tv_no_downloads, 3);
		sViewsWithIds.put(R.id.fab_search, 4);
	}

    public long mDirtyFlags = -1L;

    public FragmentDownloadsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Length 5 is the four mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentDownloadsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument, the search button, reads slot 4, the last id in the table. The
        // remaining arguments read slots 0, 2, 1 and 3 to fit the parameter order.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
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
