/*
 * Binding for a suggestion item. It exposes the root ConstraintLayout, marked @NonNull, and passes
 * the binding component, root and observed-field count to ViewDataBinding.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSuggestionBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemSuggestionBinding (Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
