/*
 * Builds the search history binding. mapBindings fills a five-slot array, with four ids in slots 1
 * to 4 and the root in slot 0, and each slot is cast to the parent's types. The constructor sets
 * the dirty flag to 1 and requests a rebind; executeBindings only clears it.
 */
package app.ui.databinding;

import android.view.View;

import uk.cynorio.hd.image.downloader.R;

public class FragmentSearchHistoryBindingImpl extends FragmentSearchHistoryBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_search_history, 2);
        sViewsWithIds.put(R.id.tv_no_search_history, 3);
        sViewsWithIds.put(R.id.fab_search, 4);
    }
    public long mDirtyFlags = -1L;

    public FragmentSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the plain tag on the slot 0 view, leaving getTag() for app code.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                // Assigned under the lock shared with executeBindings and hasPendingBindings,
                // which may run from the rebind pass.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // Nothing to bind; only clears the dirty flag.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Reports true for any non-zero flag, including the initial -1L.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
}
