/*
 * Fills ItemSearchDateTimeBinding from an inflated view. mapBindings returns a two-slot array:
 * slot 0 is the root layout, and slot 1 is the view whose ID sViewsWithIds maps to 1. The private
 * constructor casts both and passes them up. No variables are bound, so executeBindings only
 * clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import uk.cynorio.hd.image.downloader.R;

public class ItemSearchDateTimeBindingImpl extends ItemSearchDateTimeBinding  {

	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_date_time, 1);
	}

    public long mDirtyFlags = -1L;

    public ItemSearchDateTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemSearchDateTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Tags the root with this binding, so the data binding library can return this same
        // instance for the view later instead of mapping it again.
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
