/*
 * Shows LabeledOption entries in a spinner and uses the same layout for the closed view and for
 * each dropdown row. A row is inflated once through data binding. Its child views are cached in a
 * FilterViewHolder stored as the view's tag and reused when the spinner recycles that view. For
 * ImageColor options, the colour indicator shows a circle tinted with the option's colour, or is
 * hidden when there is no colour or the circle cannot be loaded.
 */
package app.gallery.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import app.image.remote.model.SearchFilters.ImageColor
import app.image.remote.model.SearchFilters.LabeledOption
import app.ui.databinding.ItemFilterSpinnerBinding
import uk.cynorio.hd.image.downloader.R

/**
 * resId must be a layout whose binding class is ItemFilterSpinnerBinding, because bindItemView
 * inflates it with that type; objects is indexed directly by position.
 */
class FilterSpinnerAdapter(
  context: Context,
  val resId: Int,
  val objects: List<LabeledOption>
) : ArrayAdapter<LabeledOption>(context, resId, 0, objects) {

  override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
    return bindItemView(position, convertView, parent)
  }

  override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
    return bindItemView(position, convertView, parent)
  }

  /**
   * A recycled convertView must carry a FilterViewHolder tag. Only views inflated here set one, so
   * any other view would fail the cast.
   */
  fun bindItemView(position: Int, convertView: View?, parent: ViewGroup): View {
    val viewHolder: FilterViewHolder
    val view: View
    if (convertView != null) {
      viewHolder = convertView.tag as FilterViewHolder
      view = convertView
    } else {
      val binding =
              DataBindingUtil.inflate<ItemFilterSpinnerBinding>(
                      LayoutInflater.from(context),
                      resId,
                      parent,
                      false)
      viewHolder = FilterViewHolder()
      viewHolder.textView = binding.text
      viewHolder.imageView = binding.image
      viewHolder.lytColorIndicator = binding.indicatorLayout
      view = binding.root
      // Storing the holder as the tag lets later calls for this view skip inflation and binding
      // lookups.
      view.tag = viewHolder
    }
    viewHolder.textView.text = objects[position].label
    // Only ImageColor options change the colour indicator. Other options leave its visibility as it
    // was.
    if (objects[position] is ImageColor) {
      val resColor = (objects[position] as ImageColor).colorResId
      // show stays false when the option has no colour resource or the circle drawable fails to
      // load, and both cases hide the indicator below.
      var show = false
      if (resColor != null) {
        val circleDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_circle)
        if (circleDrawable != null) {
          show = true
          viewHolder.lytColorIndicator.visibility = View.VISIBLE
          // The wrapped drawable is tinted with the colour resolved from the option's resource
          // before it is set on the image view.
          viewHolder.imageView.setImageDrawable(
                  DrawableCompat.wrap(circleDrawable)
                          .apply { DrawableCompat.setTint(this, ContextCompat.getColor(context, resColor)) }
          )
        }
      }
      if (!show) {
        viewHolder.lytColorIndicator.visibility = View.GONE
      }
    }
    return view
  }

  /**
   * All three fields are assigned right after inflation, before any read, so the lateinit fields
   * are set whenever bindItemView uses a holder.
   */
  class FilterViewHolder {
    lateinit var textView: TextView
    lateinit var imageView: ImageView
    lateinit var lytColorIndicator: RelativeLayout
  }
}
