/*
 * Builds ItemSearchQueryBinding from an inflated item. mapBindings returns six slots: slot 0 is
 * the root, and slots 1 to 5 hold the IDs in sViewsWithIds. The private constructor casts each
 * slot to its view type. The argument order follows the superclass constructor, not the slot
 * numbers. No variables are bound, so executeBindings just clears the dirty flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import uk.cynorio.hd.image.downloader.R;

public class ItemSearchQueryBindingImpl extends ItemSearchQueryBinding  {

	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.tv_text, 1);
		sViewsWithIds.put(R.id.tv_date_time, 2);
		sViewsWithIds.put(R.id.ibn_remove, 3);
		sViewsWithIds.put(R.id.space, 4);
		sViewsWithIds.put(R.id.v_separator, 5);
	}

    public long mDirtyFlags = -1L;

    public ItemSearchQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemSearchQueryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: ibn_remove is slot 3 in sViewsWithIds, so bindings[3] comes first as the
        // ImageButton, while tv_text in slot 1 is passed fifth, as tvText.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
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
