/*
 * Exposes the alert dialog's two buttons, icon, title, message and root RelativeLayout as final
 * fields. Each field is assigned exactly once in the constructor, after the base ViewDataBinding
 * constructor has taken the component, root view and local field count. The subclass supplies the
 * views already located and cast.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogAlertBinding extends ViewDataBinding {

    public final Button btnCancel;

    public final Button btnOk;

    public final ImageView icon;

    public final RelativeLayout rootLayout;

    public final TextView message;

    public final TextView title;

    public DialogAlertBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancel
        , Button btnOk
        , ImageView icon
        , RelativeLayout rootLayout
        , LinearLayout lytTop
        , TextView message
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.icon = icon;
        this.rootLayout = rootLayout;
        this.title = title;
        this.message = message;
    }

}
