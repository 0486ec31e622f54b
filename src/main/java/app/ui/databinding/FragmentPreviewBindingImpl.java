/*
 * Builds the preview binding from an inflated tree by mapping seven ids to array slots 1 to 7 and
 * casting each slot to the parent's parameter type. The constructor marks the binding as pending
 * and requests a rebind. Because nothing is bound, executeBindings only clears the flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import uk.cynorio.hd.image.downloader.R;

public class FragmentPreviewBindingImpl extends FragmentPreviewBinding {

    /**
     * The order of ids here fixes the slot numbers, not the constructor order. For example, the
     * delete button sits in slot 7 yet is the first button the parent receives.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 1);
        sViewsWithIds.put(R.id.lyt_options, 2);
        sViewsWithIds.put(R.id.ibn_download, 3);
        sViewsWithIds.put(R.id.ibn_share, 4);
        sViewsWithIds.put(R.id.ibn_set_wallpaper, 5);
        sViewsWithIds.put(R.id.ibn_details, 6);
        sViewsWithIds.put(R.id.ibn_delete, 7);
    }
    public long mDirtyFlags = -1L;

    public FragmentPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the slot count: seven listed ids plus slot 0 for the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[7]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[3]
            , (ImageButton) bindings[5]
            , (ImageButton) bindings[4]
            , (PhotoView) bindings[1]
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the plain tag on the slot 0 view; the binding itself is stored under a keyed tag
        // on the next line.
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
