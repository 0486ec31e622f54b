/*
 * Holds the rate-us dialog's views as final fields: three buttons (the rate button is an
 * AppCompatButton), five star ImageViews, the title and message TextViews, and the root
 * RelativeLayout. The subclass passes them in already cast. The constructor stores each one after
 * the base ViewDataBinding constructor has run, so they stay fixed for the life of the binding.
 * The stars are kept as five separate numbered references rather than an array.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRateUsBinding extends ViewDataBinding {

    public final Button btnLater;

    public final Button btnNever;

    public final AppCompatButton btnRate;

    public final ImageView star1;

    public final ImageView star2;

    public final ImageView star3;

    public final ImageView star4;

    public final ImageView star5;

    public final RelativeLayout rootLayout;

    public final TextView message;

    public final TextView title;

    public DialogRateUsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnLater
        , Button btnNever
        , AppCompatButton btnRate
        , ImageView star1
        , ImageView star2
        , ImageView star3
        , ImageView star4
        , ImageView star5
        , RelativeLayout rootLayout
        , LinearLayout lytStar
        , TextView message
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLater = btnLater;
        this.btnNever = btnNever;
        this.btnRate = btnRate;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.rootLayout = rootLayout;
        this.message = message;
        this.title = title;
    }

}
