/*
 * Gives typed access to the image preview screen: a zoomable PhotoView for the image, five action
 * buttons and the root layout. All seven references arrive through the constructor and are fixed
 * as final fields, so none of them can be replaced after creation.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class FragmentPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton deleteButton;

    @NonNull
    public final ImageButton detailsButton;

    @NonNull
    public final ImageButton downloadButton;

    @NonNull
    public final ImageButton setWallpaperButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final PhotoView imageView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Five parameters share the ImageButton type, so callers must follow this exact order: delete,
     * details, download, wallpaper, share. A mix-up would compile but bind the wrong button.
     */
    public FragmentPreviewBinding (Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton deleteButton, ImageButton detailsButton, ImageButton downloadButton
        , ImageButton setWallpaperButton, ImageButton shareButton, PhotoView imageView
        , LinearLayout optionsLayout, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteButton = deleteButton;
        this.detailsButton = detailsButton;
        this.downloadButton = downloadButton;
        this.setWallpaperButton = setWallpaperButton;
        this.shareButton = shareButton;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }

}
