/*
 * Creates the permission prompt binding. The library fills a six-slot array from the view tree
 * using the id table, and the private constructor casts each slot to the parent's parameter types.
 * The dirty flag starts as pending and is cleared the first time executeBindings runs, since there
 * are no variables to bind.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.cynorio.hd.image.downloader.R;

public class FragmentPermissionsBindingImpl extends FragmentPermissionsBinding {

    /**
     * The five ids take slots 1 to 5 and slot 0 holds the root layout, which gives the array size
     * of 6 passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.lyt_content, 2);
        sViewsWithIds.put(R.id.tv_prompt, 3);
        sViewsWithIds.put(R.id.tv_open_settings, 4);
        sViewsWithIds.put(R.id.btn_allow, 5);
    }
    public long mDirtyFlags = -1L;

    public FragmentPermissionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentPermissionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        // Stores this binding on the root under the library's key, so DataBindingUtil.getBinding
        // can return it from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Written under the same lock that hasPendingBindings and executeBindings use.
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
