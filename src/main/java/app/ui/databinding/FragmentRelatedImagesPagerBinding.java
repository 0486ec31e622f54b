/*
 * Exposes the root layout, toolbar and ViewPager2 of the related images pager screen as final
 * fields. They are assigned once, in the constructor order root, toolbar, pager, and never change.
 */
package app.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class FragmentRelatedImagesPagerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 relatedImagesPager;

    /**
     * Each parameter has a distinct type, so getting the order wrong would fail to compile.
     */
    public FragmentRelatedImagesPagerBinding (Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, Toolbar toolbar, ViewPager2 relatedImagesPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.relatedImagesPager = relatedImagesPager;
    }

}
