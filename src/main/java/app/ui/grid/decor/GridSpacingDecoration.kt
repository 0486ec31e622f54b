/*
 * Adds pixel spacing around items of view type 1 in a staggered grid, choosing left and right
 * insets by the item's span column. Outer columns get 20 on the screen edge and 10 on the inner
 * side, so neighbouring items add up to a 20 gap. Items of any other view type get no offsets.
 */
package app.ui.grid.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * RecyclerView item decorator that adds spacing around grid items
 */
class GridSpacingDecoration(spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val itemPosition = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // Returns without offsets when the RecyclerView has no adapter.
        val viewType = adapter?.getItemViewType(itemPosition) ?: return

        if(viewType == 1) {
            // Both casts require a StaggeredGridLayoutManager.
            val spanIndex = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
            val spanCount = (parent.layoutManager as StaggeredGridLayoutManager).spanCount

            // With three spans, columns 0, 1 and 2 get 20/10, 10/10 and 10/20; with two spans,
            // columns 0 and 1 get 20/10 and 10/20.
            when {
                spanIndex == 0 -> {
                    outRect.left = 20
                    outRect.right = 10
                }
                spanCount == 3 -> {
                    outRect.left = 10
                    if (spanIndex == 1) {
                        outRect.right = 10
                    } else {
                        outRect.right = 20
                    }
                }
                else -> {
                    outRect.left = 10
                    outRect.right = 20
                }
            }

            // Only the bottom is padded, and the top stays 0.
            outRect.bottom = 20
        }
    }

}
