/*
 * Builds ItemLoadingBinding from an inflated loading item. mapBindings fills a three-slot array:
 * slot 0 is the root, and slots 1 and 2 are the progress bar and text named in sViewsWithIds. The
 * private constructor casts them and passes them up. With no variables, binding is only a dirty
 * flag set on construction and cleared in executeBindings.
 */
package app.ui.databinding;

import android.view.View;

import uk.cynorio.hd.image.downloader.R;

public class ItemLoadingBindingImpl extends ItemLoadingBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.prg_loading, 1);
        sViewsWithIds.put(R.id.tv_loading, 2);
    }
    public long mDirtyFlags = -1L;

    public ItemLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Schedules a pass that ends in executeBindings; until it runs, hasPendingBindings returns
        // true because the flag is 1.
        requestRebind();
    }

    // Nothing to bind; only clears the dirty flag.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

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
