/*
 * Holds the views of a selected-image page: the image, its resolution and size labels, the
 * download progress views, a loading bar and five action buttons. The constructor receives fifteen
 * views in a fixed order that ItemSelectedImageBindingImpl must match. It then passes the binding
 * component, root and observed-field count to ViewDataBinding.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectedImageBinding extends ViewDataBinding {

	public final ImageButton ibnDetails;
	public final ImageButton ibnDownload;
	public final ImageButton ibnOpenInBrowser;
	public final ImageButton ibnSetWallpaper;
	public final ImageButton ibnShare;
	public final ImageView ivImage;
	public final ConstraintLayout rootLayout;
	public final ConstraintLayout lytProgress;
	public final ProgressBar prgDownload;
	public final ProgressBar prgLoading;
	public final TextView tvDownloadProgress;
	public final TextView tvResolution;
	public final TextView tvSize;

	/**
	 * Arguments are ordered by name, not by the slot numbers used in ItemSelectedImageBindingImpl,
	 * so a change to either order must be made in both places.
	 */
	public ItemSelectedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
			ImageButton ibnDetails, ImageButton ibnDownload, ImageButton ibnOpenInBrowser, ImageButton ibnSetWallpaper,
			ImageButton ibnShare, ImageView ivImage, LinearLayout lytBtn, ConstraintLayout rootLayout,
			ConstraintLayout lytProgress, ProgressBar prgDownload, ProgressBar prgLoading,
			TextView tvDownloadProgress, TextView tvRelatedImages, TextView tvResolution,
			TextView tvSize) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ibnDetails = ibnDetails;
		this.ibnDownload = ibnDownload;
		this.ibnOpenInBrowser = ibnOpenInBrowser;
		this.ibnSetWallpaper = ibnSetWallpaper;
		this.ibnShare = ibnShare;
		this.ivImage = ivImage;
		this.rootLayout = rootLayout;
		this.lytProgress = lytProgress;
		this.prgDownload = prgDownload;
		this.prgLoading = prgLoading;
		this.tvDownloadProgress = tvDownloadProgress;
		this.tvResolution = tvResolution;
		this.tvSize = tvSize;
	}

}
