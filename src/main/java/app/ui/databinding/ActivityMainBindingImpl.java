/*
 * Binds the main layout to typed view fields. A static table maps view ids to array slots,
 * mapBindings fills a seven-slot array from the root, and the private constructor casts each slot
 * to its view type for the base class. With no variables to bind, the binding state is only a
 * dirty-flag long, set when the binding is built and cleared by executeBindings, always under this
 * object's monitor.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import uk.cynorio.hd.image.downloader.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values are slot indexes in the bindings array; slot 0 is absent from the table and is
        // cast to DrawerLayout below.
        sViewsWithIds.put(R.id.lyt_parent, 1);
        sViewsWithIds.put(R.id.lyt_fragment, 2);
        sViewsWithIds.put(R.id.ad_container, 3);
        sViewsWithIds.put(R.id.ad_view_facebook, 4);
        sViewsWithIds.put(R.id.ad_view_admob, 5);
        sViewsWithIds.put(R.id.nav_view, 6);
    }
    /**
     * Starts with all bits set; the constructor narrows it to bit 0x1, one pending bind.
     */
    public long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (AdView) bindings[5]
            , (LinearLayout) bindings[4]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (RelativeLayout) bindings[1]
            , (NavigationView) bindings[6]
            );
        this.drawerLayout.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, so the binding can
        // be found from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Setting the flag under the lock before requestRebind keeps hasPendingBindings true until
        // executeBindings runs.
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
