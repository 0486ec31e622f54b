/*
 * Keeps the edit field dialog's root RelativeLayout in a final field named root, after handing the
 * component, root view and local field count to ViewDataBinding. Inside the subclass constructor,
 * that field name is hidden by a View parameter of the same name.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogEditFieldBinding extends ViewDataBinding {

    public final RelativeLayout root;

    public DialogEditFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnCancel
        , Button btnSet
        , EditText edtName
        , ImageView icon
        , RelativeLayout rootLayout
        , LinearLayout lytTop
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = rootLayout;
    }

}
