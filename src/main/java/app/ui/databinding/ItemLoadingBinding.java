/*
 * Holds the root ConstraintLayout of the loading item and passes the binding component, root and
 * observed-field count on to ViewDataBinding.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLoadingBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public ItemLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ProgressBar prgLoading
        , TextView tvLoading
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
