/*
 * Shows search results as thumbnail cells in a staggered grid, with an optional loading row after
 * the last result. While showLoading is true, getItemCount adds one position, getItemViewType
 * marks that last index as the loading type, and onCreateViewHolder inflates the matching layout.
 * Result cells are given their thumbnail size, loaded through Glide, labelled with resolution and
 * file size, and pass clicks and long clicks to the listener.
 */
package app.gallery.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.image.remote.model.SearchResult
import app.search.ui.SearchFragment
import app.ui.databinding.ItemLoadingBinding
import app.ui.databinding.ItemImageBinding
import com.bumptech.glide.Glide
import uk.cynorio.hd.image.downloader.R
import java.util.Locale

class SearchResultAdapter(
        val fragment: SearchFragment,
        @JvmField
        val objects: ArrayList<SearchResult>,
        @JvmField
        val listener: SearchResultListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Assigning this directly does not notify the RecyclerView. Only hideLoading sends a change, a
   * removal.
   */
  @JvmField
  var showLoading: Boolean = false

  fun hideLoading() {
    if (showLoading) {
      showLoading = false
      // After the flag is cleared, itemCount equals objects.size, which is the index the loading
      // row held. For example, with 20 results the row was at 20 and notifyItemRemoved(20) removes
      // it.
      notifyItemRemoved(itemCount)
    }
  }

  override fun getItemCount(): Int {
    // For example, 20 results with loading on give 21 positions, and position 20 is the loading
    // row.
    return if (showLoading) objects.size + 1 else objects.size
  }

  override fun getItemViewType(position: Int): Int {
    // position can equal objects.size only when the extra loading position exists, so every other
    // index maps to a result.
    return if (objects.size == position && showLoading) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    // pos is captured by the click lambdas below, so clicks report the position this holder had
    // when it was bound.
    val pos = viewHolder.adapterPosition
    if (viewHolder.itemViewType == VIEW_TYPE_ITEM) {
      val entity = objects[pos]
      val binding = (viewHolder as ImageViewHolder).binding
      // Both image views get the result's thumbnail dimensions and request a new layout before
      // Glide starts loading.
      binding.thumb.drawableWidth = entity.thumbWidth
      binding.thumb.drawableHeight = entity.thumbHeight
      binding.thumb.requestLayout()
      binding.image.drawableWidth = entity.thumbWidth
      binding.image.drawableHeight = entity.thumbHeight
      binding.image.requestLayout()
      // Tying the request to the fragment lets Glide follow that fragment's lifecycle.
      // thumbnail(0.25f) first shows a quarter-size load, with the transparent placeholder shown
      // until then.
      Glide.with(fragment)
              .load(entity.thumbUrl)
              .centerCrop()
              .thumbnail(0.25f)
              .placeholder(R.drawable.ic_transparent)
              .into(binding.image)
      // Locale.ENGLISH keeps the digits in ASCII whatever the device locale, e.g. "1920x1080".
      binding.resolution.text = String.format(Locale.ENGLISH, "%dx%d", entity.originalWidth, entity.originalHeight)
      binding.size.text = entity.originalSize
      binding.rootLayout.setOnClickListener { listener.onItemClick(pos, entity) }
      binding.rootLayout.setOnLongClickListener {
        listener.onItemLongClick(pos, entity)
        // Returning true marks the long click as handled.
        true
      }
    } else {
      // The loading indicator spans all columns of the staggered grid
      val layoutParams: StaggeredGridLayoutManager.LayoutParams =
              viewHolder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
      layoutParams.isFullSpan = true
    }
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // Any view type other than VIEW_TYPE_ITEM gets a loading holder.
    return if (viewType == VIEW_TYPE_ITEM) {
      val binding = DataBindingUtil.inflate<ItemImageBinding>(
              LayoutInflater.from(viewGroup.context),
              R.layout.item_image,
              viewGroup,
              false)
      ImageViewHolder(binding)
    } else {
      val binding = DataBindingUtil.inflate<ItemLoadingBinding>(
              LayoutInflater.from(viewGroup.context),
              R.layout.item_loading,
              viewGroup,
              false)
      LoadingViewHolder(binding)
    }
  }

  class ImageViewHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)

  class LoadingViewHolder(binding: ItemLoadingBinding) : RecyclerView.ViewHolder(binding.root)

  companion object {
    /**
     * The two values only need to differ from each other.
     */
    private const val VIEW_TYPE_ITEM = 1
    private const val VIEW_TYPE_LOADING = 2
  }

  interface SearchResultListener {
    fun onItemClick(position: Int, entity: SearchResult)
    fun onItemLongClick(position: Int, entity: SearchResult)
  }
}
