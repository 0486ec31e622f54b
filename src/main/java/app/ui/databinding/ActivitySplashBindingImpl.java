/*
 * Builds the splash screen's binding. mapBindings fills six slots from the view tree using the id
 * table, and the private constructor hands them to ActivitySplashBinding in its parameter order,
 * which differs from the slot order. The constructor then marks one pass as pending and calls
 * requestRebind; because executeBindings only zeroes the flag, that pass changes no view.
 */
package app.ui.databinding;

import android.view.View;

import uk.cynorio.hd.image.downloader.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.v_overlay, 2);
        sViewsWithIds.put(R.id.gln_center, 3);
        sViewsWithIds.put(R.id.iv_launcher, 4);
        sViewsWithIds.put(R.id.tv_version, 5);
    }
    public long mDirtyFlags = -1L;

    public ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order traced against parameter order: guideline is slot 3 (gln_center), background
        // image slot 1, launcher image slot 4, root slot 0, content text slot 5 (tv_version) and
        // overlay slot 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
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
