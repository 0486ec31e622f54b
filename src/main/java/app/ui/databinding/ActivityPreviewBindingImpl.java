/*
 * Finds the preview screen's views and holds them as typed fields. mapBindings walks the root view
 * tree and drops each view whose id is in sViewsWithIds into its numbered slot. The private
 * constructor then casts those slots, in the order ActivityPreviewBinding's constructor expects,
 * into the inherited fields. A single dirty flag, read and written under this object's lock, marks
 * one binding pass as pending from construction until executeBindings clears it.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;

import uk.cynorio.hd.image.downloader.R;

public class ActivityPreviewBindingImpl extends ActivityPreviewBinding {

    /**
     * Id-to-slot table shared by all instances; the slots run from 1 to 7 so that slot 0 stays
     * free for the root layout, which the constructor reads as bindings[0].
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vp_images, 1);
        sViewsWithIds.put(R.id.v_toolbar_background, 2);
        sViewsWithIds.put(R.id.ad_container, 3);
        sViewsWithIds.put(R.id.ad_view_facebook, 4);
        sViewsWithIds.put(R.id.ad_view_admob, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.prg_loading, 7);
    }
    public long mDirtyFlags = -1L;

    public ActivityPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 is the seven mapped ids plus the root slot. A view missing from the layout
        // leaves its slot null, and the cast passes that null into the field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (AdView) bindings[5]
            , (LinearLayout) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ProgressBar) bindings[7]
            , (Toolbar) bindings[6]
            , (View) bindings[2]
            , (ViewPager2) bindings[1]
            );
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
