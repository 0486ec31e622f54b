/*
 * Holds typed references to the CoordinatorLayout root, the toolbar and the WebView of the web
 * view screen. A subclass locates the views and passes them in. The constructor stores them after
 * the base ViewDataBinding constructor has taken the component, root view and local field count.
 */
package app.ui.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityWebviewBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;

    public final Toolbar toolbar;

    public final WebView webView;

    public ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , CoordinatorLayout coordinator
        , Toolbar toolbar
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinator = coordinator;
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
