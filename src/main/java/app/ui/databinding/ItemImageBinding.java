/*
 * Holds the views of one image grid item so callers reach them as fields instead of looking each
 * up by ID. The constructor takes every view the item layout provides and passes the binding
 * component, root and observed-field count on to ViewDataBinding.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import uk.cynorio.hd.image.downloader.ui.customViews.ImageView;

public abstract class ItemImageBinding extends ViewDataBinding {

    /**
     * Both image and thumb use the ratio-keeping ImageView, so setRatio on either sets the height
     * it measures for a given width.
     */
    public final ImageView image;

    public final ImageView thumb;

    public final ConstraintLayout rootLayout;

    public final TextView resolution;

    public final TextView size;

    public ItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , ImageView thumb
        , ConstraintLayout rootLayout
        , RelativeLayout lytResSize
        , TextView resolution
        , TextView size
        , View vCenter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.thumb = thumb;
        this.rootLayout = rootLayout;
        this.resolution = resolution;
        this.size = size;
    }

}
