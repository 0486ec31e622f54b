/*
 * Watches downward scrolling of a RecyclerView and asks a LoadMoreListener for more items once the
 * last visible item comes within a threshold of the last item. The threshold is five rows' worth
 * of items: five times the span count of the staggered grid passed in. After one request, the
 * loading flag blocks further requests until it is cleared again. onLoadMoreListener must be
 * assigned before the first trigger.
 */
package app.gallery.scroll;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int visibleThreshold;
    public RecyclerView.LayoutManager layoutManager;
    public int totalItemCount;
    public int lastVisibleItem;
    public boolean loading;
    public LoadMoreListener onLoadMoreListener;

    public EndlessScrollListener(final StaggeredGridLayoutManager layoutManager) {
        visibleThreshold = 5;
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        this.layoutManager = layoutManager;
        // Example: with 3 spans the threshold becomes 15 items.
        visibleThreshold *= layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Upward scrolls and purely horizontal ones (dy of 0 or less) never trigger a load.
        if (dy <= 0) {
            return;
        }
        this.totalItemCount = this.layoutManager.getItemCount();
        final RecyclerView.LayoutManager layoutManager = this.layoutManager;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastVisibleItemPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            Intrinsics.checkNotNullExpressionValue(lastVisibleItemPositions, "lastVisibleItemPositions");
            // the highest last visible position over all spans
            final int lastIndex = staggeredGridLayoutManager.getSpanCount() - 1;
            int position = 0;
            if (lastIndex >= 0) {
                int maxPosition = 0;
                while (true) {
                    final int next = position + 1;
                    if (position == 0) {
                        maxPosition = lastVisibleItemPositions[position];
                    }
                    else if (lastVisibleItemPositions[position] > maxPosition) {
                        maxPosition = lastVisibleItemPositions[position];
                    }
                    if (next > lastIndex) {
                        break;
                    }
                    position = next;
                }
                // Example: last visible positions [22, 25, 24] across three spans give 25.
                position = maxPosition;
            }
            this.lastVisibleItem = position;
        }
        else if (layoutManager instanceof GridLayoutManager) {
            this.lastVisibleItem = ((GridLayoutManager)layoutManager).findLastVisibleItemPosition();
        }
        else if (layoutManager instanceof LinearLayoutManager) {
            this.lastVisibleItem = ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
        }
        // Example: with 40 items and a threshold of 15, a load triggers at last visible 25, since
        // 40 <= 25 + 15, but not at 24. For a layout manager of none of the three types,
        // lastVisibleItem keeps its previous value.
        if (!loading && totalItemCount <= lastVisibleItem + visibleThreshold) {
            final LoadMoreListener onLoadMoreListener = this.onLoadMoreListener;
            if (onLoadMoreListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mOnLoadMoreListener");
                throw null;
            }
            onLoadMoreListener.onLoadMore();
            // Set after the callback; if onLoadMore throws, loading stays false and the next
            // scroll tries again.
            loading = true;
        }
    }
}
