/*
 * Holds typed references to the views of the home screen layout, so fragment code can reach its
 * buttons, lists and empty-state labels without looking them up by id. A subclass resolves the
 * views and passes them all into the constructor in a single call. The constructor keeps eleven of
 * them as final public fields. The fields are set once and never reassigned, so they stay the same
 * for the life of the binding.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentHomeBinding extends ViewDataBinding {

	public final Button btnDownloadsSeeMore;
	public final Button btnHistorySeeMore;
	public final FloatingActionButton fabSearch;
	public final ConstraintLayout rootLayout;
	public final ConstraintLayout lytSearchBox;
	public final ConstraintLayout lytSearchHistory;
	public final RecyclerView rvDownloads;
	public final RecyclerView rvSearchHistory;
	public final Toolbar toolbar;
	public final TextView tvNoDownloads;
	public final TextView tvNoSearchHistory;

	/**
	 * The parameter order must match the argument order the subclass uses. Several parameters
	 * share a type (four ConstraintLayouts and five TextViews), so swapping two of them would
	 * still compile but would wire a field to the wrong view.
	 */
	public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
			Button btnDownloadsSeeMore, Button btnHistorySeeMore, FloatingActionButton fabSearch, ImageView ivSearch,
			LinearLayout lytContent, ConstraintLayout lytDownloads, ConstraintLayout rootLayout,
			ConstraintLayout lytSearchBox, ConstraintLayout lytSearchHistory, NestedScrollView nsvContent,
			RecyclerView rvDownloads, RecyclerView rvSearchHistory, Toolbar toolbar, TextView tvDownloads,
			TextView tvNoDownloads, TextView tvNoSearchHistory, TextView tvSearchBox, TextView tvSearchHistory) {
		super(_bindingComponent, _root, _localFieldCount);
		this.btnDownloadsSeeMore = btnDownloadsSeeMore;
		this.btnHistorySeeMore = btnHistorySeeMore;
		this.fabSearch = fabSearch;
		this.rootLayout = rootLayout;
		this.lytSearchBox = lytSearchBox;
		this.lytSearchHistory = lytSearchHistory;
		this.rvDownloads = rvDownloads;
		this.rvSearchHistory = rvSearchHistory;
		this.toolbar = toolbar;
		this.tvNoDownloads = tvNoDownloads;
		this.tvNoSearchHistory = tvNoSearchHistory;
	}

}
