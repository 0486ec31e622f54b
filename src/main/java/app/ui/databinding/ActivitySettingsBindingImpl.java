/*
 * Locates the settings screen's toolbar, fragment container and root ConstraintLayout through
 * mapBindings and the id table, then casts the three slots into ActivitySettingsBinding's
 * constructor. The dirty flag is 1 once construction ends and requestRebind schedules a pass.
 * executeBindings then drops the flag to 0, and every read and write of the flag happens under
 * this object's lock.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import uk.cynorio.hd.image.downloader.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.activity_settings, 2);
    }
    public long mDirtyFlags = -1L;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 3 holds the root at slot 0, the toolbar at slot 1 and the activity_settings
        // container at slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FragmentContainerView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Tags the root view with this binding under the data binding key, so the binding can be
        // looked up again from the view.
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
