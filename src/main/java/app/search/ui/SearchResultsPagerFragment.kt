package app.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.gallery.adapter.SearchPagerAdapter
import app.image.remote.model.SearchFilters
import app.image.remote.model.SearchResult
import app.ui.databinding.FragmentRelatedImagesPagerBinding
import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity

/**
 * Detail screen to show search result images in a pager
 */
class SearchResultsPagerFragment : Fragment() {
    lateinit var binding: FragmentRelatedImagesPagerBinding

    @JvmField var pagerAdapter: SearchPagerAdapter? = null

    private lateinit var searchFilters: SearchFilters
    var position = 0
    private var searchResults: ArrayList<SearchResult>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        arguments?.let { args ->
            position = args.getInt("position", 0)
            // The !! throws if "search_filters" is missing. With no arguments at all,
            // searchFilters stays uninitialized.
            searchFilters = args.getParcelable("search_filters")!!
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu drops items contributed by other fragments, so this screen shows none.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_related_images_pager, container, false)

        activity?.let { activity ->
            (activity as MainActivity).binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            activity.setupToolbar(binding.toolbar, this)
        }

        // searchResults is null when the fragment was not created through newInstance (or was
        // restored by the system). The pager then has no adapter.
        searchResults?.let { searchResults ->
            pagerAdapter = SearchPagerAdapter(this, searchFilters, searchResults)

            // setup ViewPager adapter and position by default
            binding.relatedImagesPager.adapter = pagerAdapter
            // Passing false jumps without a smooth-scroll animation.
            binding.relatedImagesPager.setCurrentItem(position, false)

            // make paging less sensitive by tripling the inner RecyclerView's touch slop
            ViewPager2::class.java.getDeclaredField("mRecyclerView").apply {
                isAccessible = true
                val recyclerView = get(binding.relatedImagesPager) as RecyclerView
                RecyclerView::class.java.getDeclaredField("mTouchSlop").apply {
                    isAccessible = true
                    set(recyclerView, (get(recyclerView) as Int) * 3)
                }
            }
        }

        // This callback is registered even when no adapter was set.
        binding.relatedImagesPager.registerOnPageChangeCallback(PageChangeListener(this))

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released with the fragment, not its view: a view recreated from the back stack still
        // pages this list.
        searchResults = null
    }

    override fun onResume() {
        super.onResume()
        pagerAdapter?.let { pagerAdapter ->
            binding.toolbar.title = pagerAdapter.getSearchResult(position).photoTitle
            binding.toolbar.subtitle = pagerAdapter.getSearchResult(position).resourceUrl
        }
    }

    companion object {

        /**
         * Create a new instance of SearchResultsPager fragment
         *
         * @param position      current position to display
         * @param searchFilters settings for search images by
         * @param searchResults search results to page through
         * @return SearchResultsPager fragment
         */
        fun newInstance(position: Int, searchFilters: SearchFilters, searchResults: ArrayList<SearchResult>): SearchResultsPagerFragment {

            // The list lives in the instance, not in the arguments bundle, so it is not saved with
            // fragment state.
            val fragment = SearchResultsPagerFragment()
            fragment.searchResults = searchResults

            val args = Bundle()
            args.putInt("position", position)
            args.putParcelable("search_filters", searchFilters)

            fragment.arguments = args

            return fragment
        }
    }
}
