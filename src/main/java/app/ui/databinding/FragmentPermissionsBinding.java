/*
 * Keeps typed references to the permission prompt's allow button, root layout, toolbar and
 * open-settings label, taken once from the constructor and fixed as final public fields.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPermissionsBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView openSettingsText;

    /**
     * The subclass passes the two text views in the order open-settings, then prompt. Swapping
     * these two same-typed parameters would still compile but would attach the wrong label.
     */
    public FragmentPermissionsBinding (Object _bindingComponent, View _root, int _localFieldCount
        , Button button, ConstraintLayout contentLayout, ConstraintLayout rootLayout
        , Toolbar toolbar, TextView openSettingsText, TextView promptText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.openSettingsText = openSettingsText;
    }

}
