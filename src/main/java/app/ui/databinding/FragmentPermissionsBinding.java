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
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView promptText;

    public FragmentPermissionsBinding (Object _bindingComponent, View _root, int _localFieldCount
        , Button button, ConstraintLayout contentLayout, ConstraintLayout parentLayout
        , Toolbar toolbar, TextView promptDescText, TextView promptHeadText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.contentLayout = parentLayout;
        this.toolbar = toolbar;
        this.promptText = promptDescText;
    }

}
