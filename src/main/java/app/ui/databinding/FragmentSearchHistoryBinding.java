/*
 * Gives typed access to the search history screen: the toolbar, the history list, the
 * empty-history label, the search button and the root layout. All five are assigned once in the
 * constructor and kept as final public fields.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentSearchHistoryBinding extends ViewDataBinding {

    public final FloatingActionButton fabSearch;

    public final ConstraintLayout rootLayout;

    public final TextView noSearchHistory;

    public final RecyclerView searchHistory;

    public final Toolbar toolbar;

    /**
     * The constructor takes the list before the toolbar and the label last, which differs from the
     * field order. The subclass must follow this parameter order.
     */
    public FragmentSearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton fabSearch
        , ConstraintLayout rootLayout
        , RecyclerView searchHistory
        , Toolbar toolbar
        , TextView noSearchHistory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fabSearch = fabSearch;
        this.rootLayout = rootLayout;
        this.searchHistory = searchHistory;
        this.toolbar = toolbar;
        this.noSearchHistory = noSearchHistory;
    }

}
