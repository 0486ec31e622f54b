/*
 * Fills a twenty-three-slot array from the search filter dialog's view tree: the root at slot 0
 * and twenty-two ids at slots 1 to 22. Each slot is then cast into DialogSearchFiltersBinding's
 * constructor in parameter order. Each spinner is listed right after its label, so label and
 * spinner take adjacent slots. The binding then tags its root view, marks one pass as pending and
 * schedules it; executeBindings only resets the flag.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import uk.cynorio.hd.image.downloader.R;

public class DialogSearchFiltersBindingImpl extends DialogSearchFiltersBinding  {

	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.lyt_top, 1);
		sViewsWithIds.put(R.id.iv_icon, 2);
		sViewsWithIds.put(R.id.tv_title, 3);
		sViewsWithIds.put(R.id.lyt_content, 4);
		sViewsWithIds.put(R.id.gln_1, 5);
		sViewsWithIds.put(R.id.tv_license, 6);
		sViewsWithIds.put(R.id.spn_license, 7);
		sViewsWithIds.put(R.id.tv_color, 8);
		sViewsWithIds.put(R.id.spn_color, 9);
		sViewsWithIds.put(R.id.tv_size, 10);
		sViewsWithIds.put(R.id.spn_size, 11);
		sViewsWithIds.put(R.id.tv_aspect_ratio, 12);
		sViewsWithIds.put(R.id.spn_aspect_ratio, 13);
		sViewsWithIds.put(R.id.tv_time, 14);
		sViewsWithIds.put(R.id.spn_time, 15);
		sViewsWithIds.put(R.id.tv_type, 16);
		sViewsWithIds.put(R.id.spn_type, 17);
		sViewsWithIds.put(R.id.tv_file_format, 18);
		sViewsWithIds.put(R.id.spn_file_format, 19);
		sViewsWithIds.put(R.id.btn_reset, 20);
		sViewsWithIds.put(R.id.btn_cancel, 21);
		sViewsWithIds.put(R.id.btn_ok, 22);
	}

    public long mDirtyFlags = -1L;

    public DialogSearchFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 is the twenty-two mapped ids plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private DialogSearchFiltersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Traced example: spnAspectRatio is the ninth view argument and reads slot 13
        // (spn_aspect_ratio), while its label tvAspectRatio reads slot 12. The cancel, OK and
        // reset buttons come from slots 21, 22 and 20.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[22]
            , (android.widget.Button) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.Spinner) bindings[15]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            );
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Zeroes the flag under the same lock that hasPendingBindings reads it with, so a caller sees
     * either the pending state or the cleared state.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This return sits outside the lock, since only the read of mDirtyFlags needs it.
        return false;
    }
}
