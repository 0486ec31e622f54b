/*
 * Keeps typed references to the splash layout's root ConstraintLayout and its content TextView.
 * The constructor takes the located views from a subclass and stores these two after the base
 * ViewDataBinding constructor has run; being final, they never change afterwards.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView contentText;

    public ActivitySplashBinding (Object _bindingComponent, View _root, int _localFieldCount
        , Guideline guideline, ImageView backgroundImage, ImageView launcherImage
        , ConstraintLayout rootLayout, TextView contentText, View overlayView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentText = contentText;
    }

}
