/*
 * Holds the details dialog's OK button, icon, title, root RelativeLayout and the LinearLayout for
 * its content, all final and set once in the constructor. The button parameter btnOk is stored in
 * the field okButton; the other fields keep their parameter names.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDetailsBinding extends ViewDataBinding {

    public final Button okButton;

    public final ImageView icon;

    public final LinearLayout content;

    public final RelativeLayout rootLayout;

    public final TextView title;

    public DialogDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnOk
        , ScrollView contentScroll
        , ImageView icon
        , LinearLayout content
        , RelativeLayout rootLayout
        , LinearLayout lytTop
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = btnOk;
        this.icon = icon;
        this.content = content;
        this.rootLayout = rootLayout;
        this.title = title;
    }

}
