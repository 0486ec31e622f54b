/*
 * Holds the downloads fragment's views as final fields: the search floating action button, the
 * root ConstraintLayout, the downloads RecyclerView, the toolbar and the TextView tvNoDownloads.
 * Each is assigned once in the constructor, after the base ViewDataBinding constructor takes the
 * component, root view and local field count.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentDownloadsBinding extends ViewDataBinding {

	public final FloatingActionButton fabSearch;
	public final ConstraintLayout rootLayout;
	public final RecyclerView rvDownloads;
	public final Toolbar toolbar;
	public final TextView tvNoDownloads;

	public FragmentDownloadsBinding(Object _bindingComponent, View _root, int _localFieldCount,
			FloatingActionButton fabSearch, ConstraintLayout rootLayout, RecyclerView rvDownloads,
			Toolbar toolbar, TextView tvNoDownloads) {
		super(_bindingComponent, _root, _localFieldCount);
		this.fabSearch = fabSearch;
		this.rootLayout = rootLayout;
		this.rvDownloads = rvDownloads;
		this.toolbar = toolbar;
		this.tvNoDownloads = tvNoDownloads;
	}

}
