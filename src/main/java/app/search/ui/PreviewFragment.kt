/*
 * Shows one image full-screen inside a PreviewActivity and offers download, delete, share,
 * wallpaper and details actions on it. onCreate reads the image record, the downloads flag and a
 * status from the arguments, then gets the activity-scoped DownloadsViewModel and has the
 * application component inject it. onCreateView then inflates the layout, shows the host's
 * progress indicator and starts a Glide load into the image view. It also swaps the download and
 * delete buttons and hands this fragment to every click and long-click listener. onDestroy hides
 * the host's progress unless isImageLoaded is set.
 */
package app.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di.component.AppComponentImpl
import app.download.save.DownloadsViewModel
import app.image.local.model.DownloadedImage
import app.ui.databinding.FragmentPreviewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.DrawableImageViewTarget
import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication
import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity

class PreviewFragment : Fragment() {
    /**
     * Assigned only when arguments exist, yet onCreateView reads image.originalUrl, so a fragment
     * created without arguments throws UninitializedPropertyAccessException there.
     */
    lateinit var image: DownloadedImage
    @JvmField
    var isDownloads = false
    @JvmField
    var imageStatus: Long = -4
    /**
     * Public so that helpers such as WallpaperSetter can read the displayed drawable from
     * binding.imageView.
     */
    lateinit var binding: FragmentPreviewBinding
    /**
     * Read by onDestroy to decide whether the host's progress indicator still needs hiding.
     */
    @JvmField
    var isImageLoaded = false
    lateinit var downloadsViewModel: DownloadsViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The !! throws NullPointerException when the bundle has no "images" entry.
            image = requireArguments().getParcelable("images")!!
            isDownloads = requireArguments().getBoolean("is_downloads")
            imageStatus = requireArguments().getLong("image_status")
        }
        val mActivity = activity
        if (mActivity != null) {
            // Scoping to the activity lets every fragment of that activity share one
            // DownloadsViewModel, and each fragment's onCreate injects into that same instance
            // again.
            downloadsViewModel = ViewModelProvider(mActivity)[DownloadsViewModel::class.java]
            ((mActivity.application as DownloaderApplication).applicationComponent as AppComponentImpl).injectDownloadsViewModel(
                downloadsViewModel
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preview, container, false)
        val mActivity = activity
        if (mActivity != null) {
            (mActivity as PreviewActivity).binding.loadingProgress.visibility = View.VISIBLE
            // Glide.with(this) ties the request to this fragment's lifecycle. The thumbnail
            // request shows the small image, or the default placeholder, until the original
            // arrives, and HIGH priority moves this load ahead of normal ones.
            val requestBuilder = Glide.with(this)
                .load(image.originalUrl)
                .thumbnail(
                    Glide.with(this)
                        .load(image.thumbnailUrl)
                        .dontAnimate()
                        .placeholder(R.drawable.ic_default_image)
                )
                .priority(Priority.HIGH)
                .addListener(PreviewLoadListener(mActivity, this))
            // The drawable this target sets on imageView is what WallpaperSetter later turns into
            // a bitmap.
            binding.imageView.let {
                requestBuilder.into(
                    DrawableImageViewTarget(
                        it
                    )
                )
            }
            // Downloaded images can only be deleted and others only downloaded, so exactly one of
            // the two buttons is visible.
            if (isDownloads) {
                binding.downloadButton.visibility = View.GONE
                binding.deleteButton.visibility = View.VISIBLE
            } else {
                binding.downloadButton.visibility = View.VISIBLE
                binding.deleteButton.visibility = View.GONE
            }
        }
        // With no host activity, no listeners are attached and every button stays inert.
        if (mActivity != null) {
            binding.downloadButton.setOnClickListener(
                DownloadClickListener(
                    this, mActivity
                )
            )
            binding.shareButton.setOnClickListener(
                ShareClickListener(
                    this, mActivity
                )
            )
            binding.setWallpaperButton.setOnClickListener(
                SetWallpaperClickListener(
                    mActivity, this
                )
            )
            binding.detailsButton.setOnClickListener(
                ShowDetailsClickListener(
                    this
                )
            )
            binding.deleteButton.setOnClickListener(DeleteClickListener(mActivity, this))
            binding.downloadButton.setOnLongClickListener(
                DownloadLongClickListener(
                    mActivity, this
                )
            )
            binding.shareButton.setOnLongClickListener(
                ShareImageLongClickListener(
                    mActivity, this
                )
            )
            binding.setWallpaperButton.setOnLongClickListener(
                SetWallpaperLongClickListener(
                    mActivity, this
                )
            )
            binding.detailsButton.setOnLongClickListener(
                ViewDetailsLongClickListener(
                    mActivity, this
                )
            )
            binding.deleteButton.setOnLongClickListener(
                DeleteLongClickListener(
                    mActivity, this
                )
            )
        }
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        // When isImageLoaded is set, the host's progress indicator is left as it is.
        if (!isImageLoaded) {
            // The activity may already be detached here, in which case nothing is hidden.
            val mActivity = activity
            if (mActivity != null) {
                (mActivity as PreviewActivity).hideProgress()
            }
        }
    }
}
