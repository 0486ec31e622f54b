/*
 * Abstract binding that a generated subclass fills with a preview layout's views. It keeps the ad,
 * progress, toolbar and pager views as public final fields so callers can reach them directly.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;

public abstract class ActivityPreviewBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final AdView adViewAdmob;

    @NonNull
    public final LinearLayout adViewFacebook;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 imagesPager;

    /**
     * toolbarBackground is taken but not kept in any field. Subclass calls must pass the views in
     * exactly this argument order.
     */
    public ActivityPreviewBinding (Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout adContainer, AdView adViewAdmob, LinearLayout adViewFacebook
        , ConstraintLayout rootLayout, ProgressBar loadingProgress, Toolbar toolbar
        , View toolbarBackground, ViewPager2 imagesPager) {
        // ViewDataBinding keeps the component, root and local field count, and the layout's views
        // are assigned into their fields only after that call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.adViewAdmob = adViewAdmob;
        this.adViewFacebook = adViewFacebook;
        this.rootLayout = rootLayout;
        this.loadingProgress = loadingProgress;
        this.toolbar = toolbar;
        this.imagesPager = imagesPager;
    }

}
