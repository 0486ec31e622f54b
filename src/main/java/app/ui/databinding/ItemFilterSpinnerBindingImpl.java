/*
 * Builds a filter spinner row binding. Four ids map to slots 1 to 4 and slot 0 holds the root, and
 * the private constructor casts the five-entry array into the parent's parameters. A dirty flag
 * that is set at construction and cleared by executeBindings is the only state it tracks.
 */
package app.ui.databinding;

import android.view.View;

import uk.cynorio.hd.image.downloader.R;

public class ItemFilterSpinnerBindingImpl extends ItemFilterSpinnerBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 4 holds img_color, which the parent receives first as image; slot 3, img_outline,
        // goes second.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_text, 1);
        sViewsWithIds.put(R.id.lyt_color_indicator, 2);
        sViewsWithIds.put(R.id.img_outline, 3);
        sViewsWithIds.put(R.id.img_color, 4);
    }
    public long mDirtyFlags = -1L;

    public ItemFilterSpinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemFilterSpinnerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Stores the binding on the root under the library's key so it can be looked up from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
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
