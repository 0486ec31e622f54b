package app.gallery.scroll;

/**
 * Implemented by the page loader that EndlessScrollListener calls when the list nears its end.
 */
public interface LoadMoreListener {
    /**
     * Called when the list has been scrolled close to its last item.
     */
    void onLoadMore();
}
