/*
 * Holds the views of one downloaded image row: the full image, its thumbnail, a size label and the
 * root layout. Each is fixed as a final field by the constructor.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDownloadedImageBinding extends ViewDataBinding {

    public final ImageView image;

    public final ImageView thumb;

    public final ConstraintLayout rootLayout;

    public final TextView size;

    /**
     * The two ImageView parameters come first, image then thumb. Swapping them would compile but
     * bind each field to the other view.
     */
    public ItemDownloadedImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , ImageView thumb
        , ConstraintLayout rootLayout
        , TextView size
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.thumb = thumb;
        this.rootLayout = rootLayout;
        this.size = size;
    }

}
