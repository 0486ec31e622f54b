/*
 * Holds the views of a filter spinner row: a text label, a colour indicator layout, an image and
 * the root layout. They are kept as final public fields set once by the constructor.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFilterSpinnerBinding extends ViewDataBinding {

    public final ImageView image;

    public final RelativeLayout indicatorLayout;

    public final ConstraintLayout rootLayout;

    public final TextView text;

    public ItemFilterSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , ImageView outline
        , RelativeLayout lytColorIndicator
        , ConstraintLayout rootLayout
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        // The indicator field takes the lytColorIndicator parameter, so the field name and the
        // parameter name differ.
        this.indicatorLayout = lytColorIndicator;
        this.rootLayout = rootLayout;
        this.text = text;
    }

}
