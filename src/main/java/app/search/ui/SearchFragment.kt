package app.search.ui

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BaseColumns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.gallery.adapter.SearchResultAdapter
import app.gallery.adapter.decoration.GridSpacingDecoration
import app.gallery.scroll.EndlessScrollListener
import app.search.data.SearchFilters
import app.search.data.SearchResult
import app.search.history.SearchHistoryItem
import app.search.viewmodel.MainViewModel
import app.search.viewmodel.SearchViewModel
import app.ui.databinding.ImageListBinding
import app.util.ToastHelper
import java.util.Date
import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication
import uk.cynorio.hd.image.downloader.ui.activities.FiltersActivity
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity
import uk.cynorio.hd.image.downloader.ui.activities.SettingsActivity
import uk.cynorio.hd.image.downloader.ui.customViews.recyclerLayoutManagers.WrappedStaggeredLayoutManager

class SearchFragment : Fragment() {

    companion object {
        const val INITIAL_PAGE = 0

        @JvmStatic
        fun newInstance(searchQuery: SearchHistoryItem) = SearchFragment().apply {
            arguments = bundleOf("query" to searchQuery.searchQuery)
        }
    }

    private lateinit var binding: ImageListBinding
    private lateinit var mainViewModel: MainViewModel
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var adapterSearched: SearchResultAdapter
    private lateinit var layoutManager: WrappedStaggeredLayoutManager
    private lateinit var scrollListener: EndlessScrollListener
    private lateinit var searchFilters: SearchFilters

    private var query: String? = null
    private var page: Int = 0
    private var hintShown: Boolean = false
    private lateinit var searchView: SearchView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let { activity ->

            mainViewModel = ViewModelProvider(activity).get(MainViewModel::class.java).apply {
                (activity.application as DownloaderApplication)
                    .appComponent().inject(this)
            }

            searchViewModel =
                ViewModelProvider(this).get(SearchViewModel::class.java).apply {
                    (activity.application as DownloaderApplication)
                        .appComponent().inject(this)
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

        searchFilters = SearchFilters()
        searchFilters.apply {
            language = mainViewModel.language()
            if (mainViewModel.isFiltersSaved()) {
                val values = mainViewModel.preferenceStore().let { preferences ->
                    preferences.get<Array<Int>>(
                        preferences.context.getString(R.string.pref_search_filters_key), ""
                    )
                }?.toMutableList() ?: mutableListOf()
                if (values.isNotEmpty()) {
                    imageType = SearchFilters.ImageType.values()[values[0]]
                    imageSize = SearchFilters.ImageSize.values()[values[1]]
                    imageColor = SearchFilters.ImageColor.values()[values[2]]
                    imageAspect = SearchFilters.ImageAspect.values()[values[3]]
                    imageLicense = SearchFilters.ImageLicense.values()[values[4]]
                    imageFileType = SearchFilters.ImageFileType.values()[values[5]]
                    imageSafety = SearchFilters.ImageSafety.values()[values[6]]
                }
            }
        }

        binding.apply {
            toolbar.title = resources.getString(R.string.action_search)
            swipeRefresh.setColorSchemeResources(R.color.colorLightBlue, R.color.colorBlack)
        }

        adapterSearched = SearchResultAdapter(this, ArrayList(), ResultClickListener(this))

        layoutManager = WrappedStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.setAutoMeasureEnabled(false)

        scrollListener = EndlessScrollListener(layoutManager)

        binding.apply {
            imagesRecycler.setHasFixedSize(true)
            imagesRecycler.addItemDecoration(GridSpacingDecoration(10))
            imagesRecycler.itemAnimator = null
            imagesRecycler.adapter = adapterSearched
            imagesRecycler.layoutManager = layoutManager
        }

        query?.let { query ->
            searchFilters.query = query

            showProgress() // show indefinite progress bar
            page = INITIAL_PAGE + 1
            performSearch() // new search with pagination
        }

        binding.swipeRefresh.setOnRefreshListener {
            page = INITIAL_PAGE + 1
            performSearch() // new search with pagination
        }

        scrollListener.setOnLoadMoreListener {
            page++
            performSearch() // loads additional search results
        }

        binding.imagesRecycler.addOnScrollListener(scrollListener)

        binding.filtersButton.setOnClickListener {
            startActivity(
                Intent(activity!!,
                    FiltersActivity::class.java))
        }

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
                searchView.setOnSearchClickListener { searchView.setQuery(searchFilters.query, false) }
                searchView.setOnCloseListener {
                    updateToolbar()
                    false
                }
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(s: String): Boolean {
                        showProgress()
                        searchFilters.query = s
                        page = INITIAL_PAGE + 1 // Because it is initial page
                        performSearch() // new search with pagination

                        searchView.clearFocus()

                        if (mainViewModel.isSearchSaved()) {
                            searchViewModel.saveQuery(SearchHistoryItem(s, Date()))
                        }

                        return true
                    }

                    override fun onQueryTextChange(s: String): Boolean {
                        val connectivityManager = act.applicationContext
                            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val networkInfo = connectivityManager.activeNetworkInfo
                        if (networkInfo != null && networkInfo.isConnected) {
                            searchViewModel.findSuggestions(s)
                            if (!searchViewModel.suggestions.hasObservers()) {
                                searchViewModel.suggestions.observe(act, Observer { suggestions ->
                                    // Feed the suggestions into the search view's dropdown
                                    val cursor = MatrixCursor(
                                        arrayOf(BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1))
                                    suggestions.forEachIndexed { index, suggestion ->
                                        cursor.addRow(arrayOf(index, suggestion))
                                    }
                                    searchView.suggestionsAdapter = SimpleCursorAdapter(
                                        act, android.R.layout.simple_list_item_1, cursor,
                                        arrayOf(SearchManager.SUGGEST_COLUMN_TEXT_1),
                                        intArrayOf(android.R.id.text1), 0)
                                })
                            }
                        } else {
                            ToastHelper.makeToast(act.applicationContext, getString(R.string.network_not_available))
                        }
                        return true
                    }
                })

                if (!hintShown) {
                    Handler(Looper.getMainLooper()).post {
                        if (query == null) searchView.isIconified = false
                    }
                    hintShown = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        searchFilters.language = mainViewModel.language()

        if (scrollListener.loading) {
            scrollListener.loading = false
            adapterSearched.clear()
        }
        updateToolbar()
    }

    private fun updateToolbar() {
        activity?.let { act ->
            (act as MainActivity)
                .binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)

            binding.toolbar.let {
                act.setupToolbar(it, this)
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
            (recyclerLayoutManager as WrappedStaggeredLayoutManager).run {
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
        setHasOptionsMenu(true)
    }

    private fun showProgress() {
        binding.loadingProgress.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.loadingProgress.visibility = View.GONE
    }

    private fun performSearch() {
        activity?.let { activity ->
            if (searchFilters.query.isNotBlank()) {
                val connectivityManager = activity.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    searchViewModel.search(searchFilters, page, null)
                    if (!searchViewModel.loading.hasObservers()) {
                        searchViewModel.loading.observe(activity, Observer { showProgress() })
                    }
                } else {
                    ToastHelper.makeToast(activity.applicationContext,
                        getString(R.string.network_not_available))
                    hideProgress()
                }
            } else {
                hideProgress()
            }
        }
    }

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

    class ResultClickListener(val fragment: SearchFragment) : SearchResultAdapter.SearchResultListener {
        override fun onItemClick(i: Int, searchResult: SearchResult) {
            fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                fragmentManager.beginTransaction().apply {
                    add(R.id.lyt_fragment,
                        ImageDetailFragment
                            .newInstance(i, fragment.searchFilters, fragment.adapterSearched.items))
                    addToBackStack(ImageDetailFragment::class.java.name)
                }.commit()
            }
        }

        override fun onItemLongClick(i: Int, searchResult: SearchResult) {}
    }
}
