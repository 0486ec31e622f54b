/*
 * Holds the search screen's views: the toolbar, the filters button, a prompt layout with its head
 * and description texts, a swipe refresh wrapper around the image list, and a loading spinner. The
 * subclass supplies every view through one constructor call, and they are then fixed as final
 * public fields. Fragment code reaches them directly instead of finding them by id.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentSearchBinding extends ViewDataBinding {

    @NonNull
    public final FloatingActionButton filtersButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout promptLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final RecyclerView imagesRecycler;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView promptDescText;

    @NonNull
    public final TextView promptHeadText;

    /**
     * Three ConstraintLayouts and two TextViews share types, so this order must match the
     * subclass's arguments: content, root, prompt, and then the description before the head.
     */
    public FragmentSearchBinding (Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton filtersButton, ConstraintLayout contentLayout
        , ConstraintLayout rootLayout, ConstraintLayout promptLayout
        , SwipeRefreshLayout swipeRefresh, ProgressBar loadingProgress
        , RecyclerView imagesRecycler, Toolbar toolbar, TextView promptDescText
        , TextView promptHeadText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filtersButton = filtersButton;
        this.rootLayout = rootLayout;
        this.promptLayout = promptLayout;
        this.swipeRefresh = swipeRefresh;
        this.loadingProgress = loadingProgress;
        this.imagesRecycler = imagesRecycler;
        this.toolbar = toolbar;
        this.promptDescText = promptDescText;
        this.promptHeadText = promptHeadText;
    }

}
