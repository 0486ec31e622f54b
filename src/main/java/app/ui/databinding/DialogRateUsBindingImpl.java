/*
 * Builds the rate-us dialog binding from a twelve-slot array: mapBindings fills slots 1 to 11 from
 * the id table and slot 0 with the root, and the private constructor casts each slot into
 * DialogRateUsBinding's constructor. The dirty flag, guarded by this object's lock, is 1 after
 * construction. It becomes 0 once the scheduled pass runs executeBindings, which binds nothing.
 */
package app.ui.databinding;

import android.view.View;

import uk.cynorio.hd.image.downloader.R;

public class DialogRateUsBindingImpl extends DialogRateUsBinding  {

    /**
     * The stars sit in consecutive slots 3 to 7, in the order iv_star_1 to iv_star_5, so star1 to
     * star5 read bindings[3] to bindings[7].
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.lyt_star, 2);
        sViewsWithIds.put(R.id.iv_star_1, 3);
        sViewsWithIds.put(R.id.iv_star_2, 4);
        sViewsWithIds.put(R.id.iv_star_3, 5);
        sViewsWithIds.put(R.id.iv_star_4, 6);
        sViewsWithIds.put(R.id.iv_star_5, 7);
        sViewsWithIds.put(R.id.tv_message, 8);
        sViewsWithIds.put(R.id.btn_never, 9);
        sViewsWithIds.put(R.id.btn_later, 10);
        sViewsWithIds.put(R.id.btn_rate, 11);
    }
    public long mDirtyFlags = -1L;

    public DialogRateUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private DialogRateUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The button slots do not follow the parameter order: later is slot 10, never is slot 9
        // and rate is slot 11.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        // Links this binding to its root view under the data binding key.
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
