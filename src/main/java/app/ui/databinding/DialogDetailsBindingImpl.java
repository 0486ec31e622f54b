/*
 * Finds the details dialog's seven views by id, with the root at slot 0, and passes them, cast, to
 * DialogDetailsBinding's constructor; the content LinearLayout comes from lyt_content at slot 5. A
 * dirty flag, read and written only under this object's lock, stays at 1 from construction until
 * the rebind scheduled by requestRebind runs executeBindings.
 */
package app.ui.databinding;

import android.view.View;

import uk.cynorio.hd.image.downloader.R;

public class DialogDetailsBindingImpl extends DialogDetailsBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyt_top, 1);
        sViewsWithIds.put(R.id.iv_icon, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.content_scroll, 4);
        sViewsWithIds.put(R.id.lyt_content, 5);
        sViewsWithIds.put(R.id.btn_ok, 6);
    }
    public long mDirtyFlags = -1L;

    public DialogDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Length 7 is the six mapped ids at slots 1 to 6 plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        // Stores this binding on the root view under the data binding key, so code that holds only
        // the view can get back to it.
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
