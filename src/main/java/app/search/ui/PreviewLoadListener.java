/*
 * Receives the Glide load result for a preview image. On both success and failure it hides the
 * preview activity's progress indicator and records the outcome on the fragment.
 */
package app.search.ui;

import android.graphics.drawable.Drawable;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity;

public final class PreviewLoadListener implements RequestListener<Drawable> {

    public final FragmentActivity activity;
    public final PreviewFragment fragment;

    public PreviewLoadListener(FragmentActivity activity, PreviewFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        // The host activity must be a PreviewActivity, or this cast throws ClassCastException.
        PreviewActivity previewActivity = (PreviewActivity) activity;
        previewActivity.hideProgress();
        // isImageLoaded is true only after a successful load and false after a failure.
        fragment.isImageLoaded = true;
        // Returning false lets Glide carry on as usual and put the drawable into the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                boolean isFirstResource) {
        PreviewActivity previewActivity = (PreviewActivity) activity;
        previewActivity.hideProgress();
        fragment.isImageLoaded = false;
        // Returning false here lets Glide pass the failure on to the target, for example to show
        // its error drawable.
        return false;
    }
}
