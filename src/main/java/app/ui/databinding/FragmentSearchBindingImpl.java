/*
 * Builds the search screen binding from an inflated tree. Nine ids map to slots 1 to 9 and slot 0
 * holds the root, so mapBindings fills a ten-entry array that the private constructor casts to the
 * parent's parameter types. After wiring the views, the binding tags the root with itself, marks
 * itself as pending and requests a rebind. executeBindings then clears the flag, since no
 * variables are bound.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import uk.cynorio.hd.image.downloader.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    /**
     * Slot numbers follow this table, not the parent's parameter order. The filters button is slot
     * 9 but comes first in the call.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.lyt_prompt, 2);
        sViewsWithIds.put(R.id.tv_prompt_head, 3);
        sViewsWithIds.put(R.id.tv_prompt_desc, 4);
        sViewsWithIds.put(R.id.lyt_swipe_refresh, 5);
        sViewsWithIds.put(R.id.lyt_content, 6);
        sViewsWithIds.put(R.id.rv_images, 7);
        sViewsWithIds.put(R.id.prg_loading, 8);
        sViewsWithIds.put(R.id.fab_filters, 9);
    }
    /**
     * The value -1L sets all bits; any non-zero value makes hasPendingBindings return true.
     */
    public long mDirtyFlags = -1L;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[2]
            , (SwipeRefreshLayout) bindings[5]
            , (ProgressBar) bindings[8]
            , (RecyclerView) bindings[7]
            , (Toolbar) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules the pass that calls executeBindings, which clears the flag set just above.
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
