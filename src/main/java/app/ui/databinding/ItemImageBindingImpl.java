/*
 * Fills ItemImageBinding from an inflated item view. The public constructor has mapBindings fill a
 * seven-slot array, and the private one casts each slot to its view type and passes it up. Slot 0
 * is the root ConstraintLayout, and slots 1 to 6 follow the IDs in sViewsWithIds. The layout has
 * no variables, so the only binding work is a dirty flag that construction sets and
 * executeBindings clears.
 */
package app.ui.databinding;

import android.view.View;

import uk.cynorio.hd.image.downloader.R;

public class ItemImageBindingImpl extends ItemImageBinding  {

    /**
     * Maps each view ID to its slot in the bindings array; for example iv_image goes to slot 2,
     * which the private constructor passes on as image.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_thumb, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.lyt_res_size, 3);
        sViewsWithIds.put(R.id.v_center, 4);
        sViewsWithIds.put(R.id.tv_resolution, 5);
        sViewsWithIds.put(R.id.tv_size, 6);
    }
    public long mDirtyFlags = -1L;

    public ItemImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (uk.cynorio.hd.image.downloader.ui.customViews.ImageView) bindings[2]
            , (uk.cynorio.hd.image.downloader.ui.customViews.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            );
        this.rootLayout.setTag(null);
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
