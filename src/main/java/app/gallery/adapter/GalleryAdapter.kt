/*
 * Feeds a staggered grid that shows one chosen search result as a full-width header card at
 * position 0, followed by related results as image cells and, optionally, a full-width loading
 * footer. The view type is derived from position, onCreateViewHolder inflates the matching
 * data-binding layout, and onBindViewHolder fills it from objects. The header card also reflects
 * shared download state held in mutable fields, so callers change those fields and then rebind
 * position 0. Every click and long click is handled by a listener object that is given this
 * adapter, and for the header also the binding and activity.
 */
package app.gallery.adapter

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.image.remote.model.SearchResult
import app.search.ui.RelatedImagesFragment
import app.ui.databinding.ItemSelectedImageBinding
import app.ui.databinding.ItemLoadingBinding
import app.ui.databinding.ItemImageBinding
import app.ui.utils.ScreenInsetUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.DrawableImageViewTarget
import java.util.Locale
import uk.cynorio.hd.image.downloader.R

class GalleryAdapter(
    val fragment: RelatedImagesFragment,
    @JvmField
    val objects: ArrayList<SearchResult>,
    @JvmField
    val listener: ItemClickListener,
    @JvmField val fragmentHolder: RelatedImagesFragment.FragmentHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When true, one extra row is counted after the results and is bound as the footer.
     */
    @JvmField
    var showFooter = false
    /**
     * Download state for the header card. Values 0 to 99 are a percentage, and other values are
     * markers checked in onBindViewHolder. The starting value of -4 changes nothing on bind.
     */
    @JvmField
    var downloadProgress = -4L
    @JvmField
    var downloadFailed = false
    /**
     * Full-size URL for the header image. Until it is assigned, binding falls back to the result's
     * thumbnail URL, checked through isInitialized.
     */
    lateinit var imageUrl: String

    @JvmField
    var thumbnailOnly = false

    override fun getItemCount(): Int {
        // The footer takes the index just past the last result, for example index 5 when there are
        // 5 results.
        return if (showFooter) objects.size + 1 else objects.size
    }

    /**
     * Position 0 is always the header, so objects[0] is the chosen result. Related results
     * continue from index 1 in the same list.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_SELECTED_IMAGE
        } else {
            if (objects.size == position && showFooter) TYPE_FOOTER else TYPE_IMAGE
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val activity: Context? = fragment.activity
        // A detached fragment has no activity, and the header needs one for window metrics and
        // listeners, so binding is skipped for every type.
        if (activity == null) return
        val viewType = viewHolder.itemViewType
        // Items are read by the holder's current adapter position, not by the position argument.
        val currentPosition = viewHolder.adapterPosition
        when (viewType) {
            TYPE_SELECTED_IMAGE -> {
                val searchResult = objects[currentPosition]
                val itemViewHolder = viewHolder as SelectedViewHolder
                val binding = itemViewHolder.binding
                (viewHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan =
                    true
                // The header's full-width span is set on every bind. The image height is derived
                // from the whole display height, not from the parent view.
                val params = binding.ivImage.layoutParams
                val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                // Screen height plus system bar heights
                var height = displayMetrics.heightPixels.toFloat()
                // The bar heights are added back onto the display height. With a bottom navigation
                // bar, for example 1920 + 126 + 72 = 2118 pixels, and the image gets one third of
                // that, 706.
                if (ScreenInsetUtils.hasNavigationBar(activity)) {
                    height += if (ScreenInsetUtils.isNavigationBarAtBottom(activity)) {
                        (ScreenInsetUtils.getNavigationBarHeight(activity) + ScreenInsetUtils.getStatusBarHeight(
                            activity
                        )).toFloat()
                    } else {
                        ScreenInsetUtils.getStatusBarHeight(activity).toFloat()
                    }
                }
                params.height = (height / 3).toInt()
                val resolution = String.format(
                    Locale.ENGLISH,
                    binding.root.context.getString(R.string.resolution_format), searchResult.originalWidth,
                    searchResult.originalHeight
                )
                binding.tvResolution.text = resolution
                binding.tvSize.text = searchResult.originalSize
                // During a download, a determinate bar with the percentage replaces the spinner.
                if (downloadProgress in 0..99) {
                    binding.prgLoading.visibility = View.GONE
                    binding.lytProgress.visibility = View.VISIBLE
                    binding.tvDownloadProgress.text = String.format(
                        binding.root.context.getString(R.string.percentage),
                        downloadProgress
                    )
                    binding.prgDownload.isIndeterminate = false
                    binding.prgDownload.progress = downloadProgress.toInt()
                } else {
                    binding.lytProgress.visibility = View.GONE
                    // For values outside 0 to 99, only -3 sets downloadFailed and hides the
                    // spinner in this branch. The initial -4 changes nothing. Values -1, -2 and
                    // 100 or more go to the else branch, which also sets downloadFailed and hides
                    // the spinner.
                    if (downloadProgress < 100L && downloadProgress != -1L && downloadProgress != -2L) {
                        if (downloadProgress == -3L) {
                            downloadFailed = true
                            binding.prgLoading.visibility = View.GONE
                        }
                    } else {
                        downloadFailed = true
                        binding.prgLoading.visibility = View.GONE
                    }
                }
                val url =
                    if (this::imageUrl.isInitialized) imageUrl else searchResult.thumbUrl
                // The thumbnail URL loads as a quick center-cropped preview while the main URL is
                // fetched. RGB_565 uses 2 bytes per pixel instead of 4, which reduces the memory
                // cost of the large header bitmap.
                val options = Glide.with(fragment).load(url)
                    .thumbnail(
                        Glide.with(fragment).load(searchResult.thumbUrl).centerCrop()
                            .placeholder(R.drawable.ic_default_image)

                    )
                    .priority(Priority.HIGH)
                    .format(DecodeFormat.PREFER_RGB_565)
                options.into(DrawableImageViewTarget(binding.ivImage))

                // Listeners are created again on every bind, so they always hold the current
                // binding, activity and result, not those of an earlier bind.
                fragment.activity?.let {
                    binding.rootLayout.setOnClickListener(
                        PreviewClickListener(
                            this, it, binding, searchResult
                        )
                    )

                    binding.ibnDownload.setOnClickListener(
                        DownloadClickListener(
                            this, it, binding
                        )
                    )
                    binding.ibnShare.setOnClickListener(
                        ShareClickListener(
                            this, it, binding
                        )
                    )
                    binding.ibnSetWallpaper.setOnClickListener(
                        WallpaperClickListener(
                            this, binding, it
                        )
                    )
                    binding.ibnDetails.setOnClickListener(DetailsClickListener(this))
                    binding.ibnOpenInBrowser.setOnClickListener(OpenInBrowserClickListener(this))
                    binding.ibnDownload.setOnLongClickListener(
                        DownloadLongClickListener(
                            it, binding
                        )
                    )
                    binding.ibnShare.setOnLongClickListener(ShareLongClickListener(it, binding))
                    binding.ibnSetWallpaper.setOnLongClickListener(
                        SetWallpaperLongClickListener(
                            it, binding
                        )
                    )
                    binding.ibnDetails.setOnLongClickListener(ViewDetailsLongClickListener(it, binding))
                    binding.ibnOpenInBrowser.setOnLongClickListener(
                        OpenInBrowserLongClickListener(
                            it, binding
                        )
                    )
                }
            }

            TYPE_IMAGE -> {
                val searchResult = objects[currentPosition]
                val holder = viewHolder as ImageViewHolder
                val bindingImage = holder.binding
                // Both views get the result's thumbnail aspect ratio before loading, so each
                // staggered cell has its final height before the bitmap arrives. requestLayout
                // then applies the new ratio.
                bindingImage.thumb.setRatio(
                    searchResult.thumbWidth,
                    searchResult.thumbHeight
                )
                bindingImage.thumb.requestLayout()
                bindingImage.image.setRatio(
                    searchResult.thumbWidth,
                    searchResult.thumbHeight
                )
                bindingImage.image.requestLayout()
                // thumbnail(.25f) first shows the same image at a quarter of its size, and the
                // transparent placeholder keeps the sized cell empty until then.
                Glide.with(fragment)
                    .load(searchResult.thumbUrl)
                    .centerCrop().thumbnail(.25f).placeholder(R.drawable.ic_transparent)
                    .into(bindingImage.image)
                val resolution = String.format(
                    Locale.ENGLISH,
                    bindingImage.root.context.getString(R.string.resolution_format),
                    searchResult.originalWidth, searchResult.originalHeight
                )
                bindingImage.resolution.text = resolution
                bindingImage.size.text = searchResult.originalSize
                // The click listener captures the position from this bind. A later insert or
                // removal needs a rebind for the position to stay correct.
                bindingImage.rootLayout.setOnClickListener(
                    RelatedImageClickListener(
                        this, currentPosition, searchResult
                    )
                )

                bindingImage.rootLayout.setOnLongClickListener(
                    RelatedImageLongClickListener(
                        this, currentPosition, searchResult
                    )
                )
            }

            // The footer has no data, and binding only makes it span every column.
            TYPE_FOOTER -> {
                (viewHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan =
                    true
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than header or image, including TYPE_FOOTER, inflates the loading layout.
        return when (viewType) {
            TYPE_SELECTED_IMAGE -> {
                val binding: ItemSelectedImageBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_selected_image,
                    viewGroup,
                    false
                )
                SelectedViewHolder(binding)
            }

            TYPE_IMAGE -> {
                val binding: ItemImageBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_image,
                    viewGroup,
                    false
                )
                ImageViewHolder(binding)
            }
            else -> {
                val binding: ItemLoadingBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(viewGroup.context),
                    R.layout.item_loading,
                    viewGroup,
                    false
                )
                LoadingViewHolder(binding)
            }
        }
    }

    /**
     * Callbacks for related-image taps. They receive the tapped position and its result.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int, thumb: SearchResult?)
        fun onItemLongClick(position: Int, thumb: SearchResult?)
    }

    internal class SelectedViewHolder(val binding: ItemSelectedImageBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    internal class ImageViewHolder(val binding: ItemImageBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    /**
     * The loading row is never bound with data, so its binding is not kept as a property.
     */
    internal class LoadingViewHolder(binding: ItemLoadingBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * The values are only compared with one another in getItemViewType and onCreateViewHolder.
         * Each one must stay distinct.
         */
        private const val TYPE_SELECTED_IMAGE = 0
        private const val TYPE_IMAGE = 1
        private const val TYPE_FOOTER = 2
    }
}
