/*
 * Runs a paged image search for one query and shows the results in a staggered grid. onCreate gets
 * an activity-scoped MainViewModel and a fragment-scoped SearchViewModel and reads the query
 * argument. onCreateView then builds SearchFilters from preferences, wires up the recycler and, if
 * a query exists, starts page 1 through performSearch. performSearch checks connectivity, asks
 * SearchViewModel for results and observes its images LiveData once. The refresh, load-more,
 * filter and query-text listeners each receive this fragment and work through its public fields,
 * so binding, searchFilters, page and adapterSearched are shared state.
 */
package app.search.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.gallery.adapter.SearchResultAdapter
import app.di.component.AppComponentImpl
import app.ui.grid.decor.GridSpacingDecoration
import app.gallery.scroll.EndlessScrollListener
import app.image.remote.model.SearchFilters
import app.image.remote.model.SearchResult
import app.search.query.SearchHistoryItem
import app.download.save.MainViewModel
import app.download.save.SearchViewModel
import app.ui.databinding.FragmentSearchBinding
import app.util.ToastHelper
import com.google.gson.Gson
import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity
import uk.cynorio.hd.image.downloader.ui.activities.SettingsActivity

class SearchFragment : Fragment() {

    companion object {
        /**
         * Searches set page to INITIAL_PAGE + 1, so the first page requested is always 1.
         */
        const val INITIAL_PAGE = 0

        @JvmStatic
        fun newInstance(searchQuery: SearchHistoryItem) = SearchFragment().apply {
            // Only the query string is kept, under the "query" key that onCreate reads back.
            arguments = bundleOf("query" to searchQuery.query)
        }
    }

    /**
     * These lateinit fields, except searchView, are assigned in onCreate or onCreateView, and any
     * access before that throws.
     */
    lateinit var binding: FragmentSearchBinding
    lateinit var mainViewModel: MainViewModel
    lateinit var searchViewModel: SearchViewModel
    lateinit var adapterSearched: SearchResultAdapter
    lateinit var layoutManager: StaggeredGridLayoutManager
    lateinit var scrollListener: EndlessScrollListener
    lateinit var searchFilters: SearchFilters

    /**
     * Stays null when no argument was given; then no search starts on view creation and the search
     * view is expanded instead.
     */
    @JvmField var query: String? = null
    /**
     * The page number passed to searchImages; every new search resets it to 1.
     */
    @JvmField var page: Int = 0
    /**
     * onPrepareOptionsMenu can run many times, so this flag limits the automatic expansion to once
     * per fragment instance.
     */
    private var hintShown: Boolean = false
    /**
     * Assigned only in onPrepareOptionsMenu, and only when the menu has action_search.
     */
    lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity the view models stay unassigned, and onCreateView would then throw
        // on mainViewModel.
        activity?.let { activity ->

            mainViewModel = ViewModelProvider(activity).get(MainViewModel::class.java).apply {
                ((activity.application as DownloaderApplication)
                    .applicationComponent as AppComponentImpl).injectSharedViewModel(this)
            }

            // Scoped to this fragment, so it outlives configuration changes but not the fragment
            // itself.
            searchViewModel =
                ViewModelProvider(this).get(SearchViewModel::class.java).apply {
                    ((activity.application as DownloaderApplication)
                        .applicationComponent as AppComponentImpl).injectSearchViewModel(this)
                }
        }

        arguments?.let {
            query = it.getString("query")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil
            .inflate(inflater, R.layout.fragment_search, container, false)

        // Filters are rebuilt each time the view is created, so changes survive view recreation
        // only through the remembered preference.
        searchFilters = SearchFilters()
        searchFilters.apply {
            locale = mainViewModel.language()
            safeSearch = mainViewModel.isSafeSearch()
            if (mainViewModel.isRememberSearchFilters()) {
                // The preference holds a JSON int array; a missing value makes fromJson return
                // null, which yields an empty list and keeps the defaults.
                val values = mainViewModel.appPreferences.let { preferences ->
                    Gson().fromJson(preferences.preferences.getString(
                        preferences.context.getString(R.string.pref_search_filters_key), null
                    ), Array<Int>::class.java)
                }?.toMutableList() ?: mutableListOf()
                // Entries are enum ordinals in the fixed order license, color, size, aspect, time,
                // type, format, so a non-empty list needs all seven valid indices. For example,
                // [0,2,0,0,0,0,1] picks the third ImageColor and the second ImageFileFormat.
                if (values.isNotEmpty()) {
                    license = SearchFilters.ImageLicense.values()[values[0]]
                    color = SearchFilters.ImageColor.values()[values[1]]
                    size = SearchFilters.ImageSize.values()[values[2]]
                    aspectRatio = SearchFilters.ImageAspect.values()[values[3]]
                    time = SearchFilters.ImageTime.values()[values[4]]
                    type = SearchFilters.ImageType.values()[values[5]]
                    fileFormat = SearchFilters.ImageFileFormat.values()[values[6]]
                }
            }
        }

        binding.apply {
            toolbar.title = resources.getString(R.string.action_search)
            swipeRefresh.setColorSchemeResources(R.color.colorLightBlue, R.color.colorBlack)
        }

        // Starts empty; its objects list is what ResultClickListener hands to the pager.
        adapterSearched = SearchResultAdapter(this, ArrayList(), ResultClickListener(this))

        // Always starts with two columns; onConfigurationChanged later chooses 2 or 3 by
        // orientation.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.setAutoMeasureEnabled(false)

        scrollListener = EndlessScrollListener(layoutManager)

        binding.apply {
            imagesRecycler.setHasFixedSize(true)
            imagesRecycler.addItemDecoration(GridSpacingDecoration(10))
            imagesRecycler.itemAnimator = null
            imagesRecycler.adapter = adapterSearched
            imagesRecycler.layoutManager = layoutManager
        }

        // The search runs again whenever the view is recreated with a query set.
        query?.let { query ->
            searchFilters.query = query

            // Progress is shown first because performSearch is what hides it on a blank query or
            // no network.
            showProgress() // show indefinite progress bar
            page = INITIAL_PAGE + 1
            performSearch() // new search with pagination
        }

        binding.swipeRefresh.setOnRefreshListener(SearchRefreshListener(this))

        scrollListener.onLoadMoreListener = SearchLoadMoreListener(this)

        binding.imagesRecycler.addOnScrollListener(scrollListener)

        binding.filtersButton.setOnClickListener(FiltersClickListener(this))

        return binding.root
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        activity?.let { act ->
            val searchItem = menu.findItem(R.id.action_search)
            searchItem?.let { item ->
                searchView = item.actionView as SearchView

                val search_mag_icon = searchView.findViewById(androidx.appcompat.R.id.search_button) as ImageView
                search_mag_icon.setImageResource(R.drawable.ic_search)

                searchView.queryHint = getString(R.string.search_images)
                searchView.setFocusable(false)
                searchView.setOnSearchClickListener(RestoreQueryListener(this))
                // Returning false keeps SearchView's default close behaviour, and the toolbar then
                // shows the query title again.
                searchView.setOnCloseListener {
                    updateToolbar()
                    false
                }
                searchView.setOnQueryTextListener(SearchQueryTextListener(this))

                if (!hintShown) {
                    // Posted to the main looper so the expansion runs after the menu is laid out;
                    // it happens only when the fragment was opened without a query.
                    if (query == null) Handler(Looper.getMainLooper()).post(SearchViewExpandRunnable(this))
                    hintShown = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-read on resume so settings changed elsewhere, for example in SettingsActivity, apply
        // to the next search.
        searchFilters.locale = mainViewModel.language()
        searchFilters.safeSearch = mainViewModel.isSafeSearch()

        // A load-more still pending when the fragment paused is cleared here, along with the
        // adapter's loading indicator.
        if (scrollListener.loading) {
            scrollListener.loading = false
            adapterSearched.hideLoading()
        }
        updateToolbar()
    }

    /**
     * Reports iconified when the menu has not created searchView yet.
     */
    fun isSearchViewIconified() = !::searchView.isInitialized || searchView.isIconified

    fun onBackStackChanged() {
        updateToolbar()
    }

    /**
     * Assumes the host is MainActivity; any other host makes the cast throw.
     */
    private fun updateToolbar() {
        activity?.let { act ->
            (act as MainActivity)
                .binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

            binding.toolbar.let {
                act.setupToolbar(it, this)
                // The title is set after setupToolbar, so a non-blank query is what stays in the
                // toolbar.
                if (searchFilters.query.isNotBlank()) {
                    // Show the current query as the toolbar title
                    binding.toolbar.title = searchFilters.query
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val recyclerLayoutManager = binding.imagesRecycler.layoutManager
        activity?.let { activity ->
            (recyclerLayoutManager as StaggeredGridLayoutManager).run {
                // Portrait gives 2 columns and any other orientation gives 3; notifyDataSetChanged
                // then rebinds the items at their new widths.
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    spanCount = 2 else spanCount = 3

                adapterSearched.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search, menu)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Options-menu callbacks, and so searchView setup, start only after this call.
        setHasOptionsMenu(true)
    }

    fun showProgress() {
        binding.loadingProgress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.loadingProgress.visibility = View.GONE
    }

    fun performSearch() {
        activity?.let { activity ->
            if (searchFilters.query.isNotBlank()) {
                val connectivityManager = activity.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    searchViewModel.searchImages(searchFilters, page, null)
                    // The observer is tied to the activity's lifecycle and added only once, so
                    // later pages and refreshes arrive through the same observer.
                    if (!searchViewModel.images.hasObservers()) {
                        searchViewModel.images.observe(activity, SearchResultsObserver(this))
                    }
                } else {
                    ToastHelper.showToast(activity.applicationContext,
                        getString(R.string.network_not_available))
                    hideProgress()
                }
            } else {
                hideProgress()
            }
        }
    }

    /**
     * Refresh restarts at page 1 with the current filters; every other item is reported as
     * handled.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.action_refresh -> {
                showProgress() // show indefinite progress bar
                page = INITIAL_PAGE + 1
                performSearch() // new search with pagination
                true
            }
            R.id.action_settings -> {
                startActivity(Intent(activity, SettingsActivity::class.java))
                true
            }
            else -> true
        }

    /**
     * Opens a pager at the tapped position with the current filters and the adapter's list. add
     * keeps this fragment underneath, and back pops the pager.
     */
    class ResultClickListener(val fragment: SearchFragment) : SearchResultAdapter.SearchResultListener {
        override fun onItemClick(i: Int, searchResult: SearchResult) {
            fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                fragmentManager.beginTransaction().apply {
                    add(R.id.lyt_fragment,
                        SearchResultsPagerFragment
                            .newInstance(i, fragment.searchFilters, fragment.adapterSearched.objects))
                    addToBackStack(SearchResultsPagerFragment::class.java.name)
                }.commit()
            }
        }

        /**
         * Long clicks are ignored.
         */
        override fun onItemLongClick(i: Int, searchResult: SearchResult) {}
    }
}
