/*
 * Abstract binding that exposes a layout's toolbar and web view. ActivityInfoBindingImpl maps
 * these views and passes them in.
 */
package app.ui.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityInfoBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    /**
     * ActivityInfoBindingImpl passes 0 for _localFieldCount because it tracks no observable
     * fields.
     */
    public ActivityInfoBinding (Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.webView = webView;
    }

}
