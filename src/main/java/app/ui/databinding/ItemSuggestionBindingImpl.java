/*
 * Fills ItemSuggestionBinding from an inflated suggestion view. mapBindings returns two slots,
 * slot 0 for the root layout and slot 1 for tv_text, and the private constructor casts them and
 * passes them up. The constructor sets the dirty flag and requests a rebind, and executeBindings
 * clears it; that is all the binding work there is.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.cynorio.hd.image.downloader.R;

public class ItemSuggestionBindingImpl extends ItemSuggestionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_text, 1);
    }
    public long mDirtyFlags = -1L;

    /**
     * bindingComponent may be null, as its annotation allows.
     */
    public ItemSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tag on the root layout once mapBindings has placed it in slot 0.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // True while changes are waiting to be bound.
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    // No variables to bind; only resets the dirty flags.
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

}
