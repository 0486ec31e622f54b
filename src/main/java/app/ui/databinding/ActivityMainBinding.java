/*
 * Holds typed references to the main screen's views: an ad container, two ad views, the drawer and
 * the navigation view. A subclass passes in views found in the inflated layout, and the
 * constructor stores them in final fields, so each is set once and never reassigned.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout adContainer;

    @NonNull
    public final AdView adViewAdmob;

    @NonNull
    public final LinearLayout adViewFacebook;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navView;

    public ActivityMainBinding (Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout adContainer, AdView adViewAdmob, LinearLayout adViewFacebook
        , DrawerLayout drawerLayout, FrameLayout fragmentLayout, RelativeLayout parentLayout
        , NavigationView navView) {
        // The base class gets the binding component, root view and observed-field count before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.adViewAdmob = adViewAdmob;
        this.adViewFacebook = adViewFacebook;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

}
