/*
 * Builds the home screen binding from an inflated view tree. A static table maps each layout id to
 * a slot number. The public constructor has the library walk the tree and fill an array by those
 * slots, and the private constructor then casts each slot to its view type and hands it to the
 * parent. Because there are no variables to bind, the dirty flag only records whether a rebind is
 * pending: it is set at construction and cleared when executeBindings runs.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import uk.cynorio.hd.image.downloader.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

	/**
	 * Slots run from 1 to 17, one for each id. Slot 0 is not listed here but is cast to the root
	 * layout, so the array needs 18 entries.
	 */
	public static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.nsv_content, 2);
		sViewsWithIds.put(R.id.lyt_content, 3);
		sViewsWithIds.put(R.id.lyt_search_box, 4);
		sViewsWithIds.put(R.id.tv_search_box, 5);
		sViewsWithIds.put(R.id.iv_search, 6);
		sViewsWithIds.put(R.id.lyt_search_history, 7);
		sViewsWithIds.put(R.id.tv_search_history, 8);
		sViewsWithIds.put(R.id.rv_search_history, 9);
		sViewsWithIds.put(R.id.btn_history_see_more, 10);
		sViewsWithIds.put(R.id.tv_no_search_history, 11);
		sViewsWithIds.put(R.id.lyt_downloads, 12);
		sViewsWithIds.put(R.id.tv_downloads, 13);
		sViewsWithIds.put(R.id.rv_downloads, 14);
		sViewsWithIds.put(R.id.btn_downloads_see_more, 15);
		sViewsWithIds.put(R.id.tv_no_downloads, 16);
		sViewsWithIds.put(R.id.fab_search, 17);
	}

    /**
     * The value -1L sets every bit, so the binding reads as pending until the constructor narrows
     * it to 0x1L.
     */
    public long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the plain tag of the slot 0 view, which leaves getTag() free for app code.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules a pass that calls executeBindings, which resets the flag to zero.
        requestRebind();
    }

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
        return false;
    }
}
