package app.search.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication
import uk.cynorio.hd.image.downloader.data.network.models.SearchFilters
import uk.cynorio.hd.image.downloader.data.network.models.SearchResult
import app.ui.databinding.RelatedImagesBinding
import app.gallery.adapter.GalleryAdapter
import app.gallery.adapter.GalleryAdapter.ItemClickListener
import uk.cynorio.hd.image.downloader.ui.adapter.decoration.GridSpacingDecoration
import uk.cynorio.hd.image.downloader.ui.common.listeners.EndlessScrollListener
import uk.cynorio.hd.image.downloader.ui.customViews.recyclerLayoutManagers.WrappedStaggeredLayoutManager
import uk.cynorio.hd.image.downloader.ui.viewmodels.DownloadsViewModel
import uk.cynorio.hd.image.downloader.ui.viewmodels.SearchViewModel
import uk.cynorio.hd.image.downloader.utils.ToastHelper

class RelatedImagesFragment : Fragment() {

    private lateinit var binding: RelatedImagesBinding
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var downloadsViewModel: DownloadsViewModel
    private lateinit var relatedImageAdapter: GalleryAdapter
    private lateinit var layoutManager: WrappedStaggeredLayoutManager
    private lateinit var scrollListener: EndlessScrollListener
    private var page: Int = DEFAULT_INDEX
    private var pageToken: String = ""
    private lateinit var searchFilters: SearchFilters
    private lateinit var searchResult: SearchResult

    companion object {
        const val DEFAULT_INDEX = 0

        private class SearchResultsObserver(
            fragment: RelatedImagesFragment, private val activity: Activity
        ) : Observer<SearchResultsState>, WeakReferenceHolder<RelatedImagesFragment>(fragment) {

            override fun onChanged(searchResultsState: SearchResultsState) {
                val fragment = fragment
                if (fragment != null) {
                    when (searchResultsState.status) {
                        Status.ERROR -> {
                            fragment.binding.lytProgress.visibility = View.GONE
                            try {
                                fragment.binding.recyclerView.visibility = View.VISIBLE
                            } catch (e: IllegalStateException) {
                                // Swallow this exception:
                                // java.lang.IllegalStateException: Views cannot be made visible or gone
                                // unless they are children of a valid RecyclerView.
                            }

                            if (fragment.relatedImageAdapter.items.size != 0) {
                                if (fragment.relatedImageAdapter.items[fragment.relatedImageAdapter.items.size - 1]
                                        .imageId == ""
                                ) {
                                    fragment.relatedImageAdapter.items.removeAt(
                                        fragment.relatedImageAdapter.items.size - 1
                                    )
                                    fragment.relatedImageAdapter.notifyItemRemoved(
                                        fragment.relatedImageAdapter.items.size
                                    )
                                }
                            }
                            ToastHelper.toast = Toast.makeText(
                                activity.applicationContext,
                                searchResultsState.message!!,
                                Toast.LENGTH_LONG
                            )
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                val centerText: TextView? =
                                    ToastHelper.toast!!.view?.findViewById<TextView>(android.R.id.message)
                                centerText?.gravity = Gravity.CENTER
                            }
                            ToastHelper.toast!!.show()
                        }

                        Status.LOADING -> {
                            if (fragment.imageViewVisibility()) {
                                fragment.binding.lytProgress.visibility = View.VISIBLE
                                fragment.binding.recyclerView.visibility = View.GONE
                                if (fragment.pageToken.isEmpty() &&
                                    fragment.relatedImageAdapter.items[0].imageId == ""
                                ) {
                                    fragment.relatedImageAdapter.items.removeAt(0)
                                    fragment.relatedImageAdapter.notifyItemRemoved(
                                        fragment.relatedImageAdapter.items.size
                                    )
                                }
                            } else {
                                fragment.binding.lytProgress.visibility = View.GONE
                                try {
                                    fragment.binding.recyclerView.visibility = View.VISIBLE
                                } catch (e: IllegalStateException) {
                                    // Swallow this exception:
                                    // java.lang.IllegalStateException: Views cannot be made visible or gone
                                    // unless they are children of a valid RecyclerView.
                                }
                            }
                        }

                        Status.SUCCESS -> {
                            fragment.binding.lytProgress.visibility = View.GONE
                            try {
                                fragment.binding.recyclerView.visibility = View.VISIBLE
                            } catch (e: IllegalStateException) {
                                // Swallow this exception:
                                // java.lang.IllegalStateException: Views cannot be made visible or gone
                                // unless they are children of a valid RecyclerView.
                            }

                            fragment.page++
                            if (searchResultsState.searchResult!!.results.count() == 1 &&
                                !isUrl(searchResultsState.searchResult.results[0].url)
                            ) {
                                ToastHelper.toast?.cancel()
                                ToastHelper.toast = Toast.makeText(
                                    activity.applicationContext,
                                    activity.getString(R.string.no_related_images), Toast.LENGTH_LONG
                                )
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                    val centerText: TextView? =
                                        ToastHelper.toast!!.view?.findViewById<TextView>(android.R.id.message)
                                    centerText?.gravity = Gravity.CENTER
                                }
                                ToastHelper.toast!!.show()
                                return
                            }

                            if (fragment.pageToken.isEmpty() &&
                                fragment.relatedImageAdapter.items[0].imageId == ""
                            ) {
                                fragment.relatedImageAdapter.items.removeAt(0)
                                fragment.relatedImageAdapter.notifyItemRemoved(
                                    fragment.relatedImageAdapter.items.size
                                )
                            }
                            val size = searchResultsState.searchResult!!.results.count()
                            for (i in 1 until size) {
                                fragment.relatedImageAdapter.addItem(
                                    searchResultsState.searchResult.results[i]
                                )
                            }

                            val nextPageToken = searchResultsState.searchResult.nextPageToken
                            if (!nextPageToken.isNullOrEmpty()) {
                                fragment.pageToken = searchResultsState.searchResult.nextPageToken!!
                                fragment.relatedImageAdapter.addItem(SearchResult("", ""))
                            } else {
                                fragment.pageToken = ""
                            }
                        }
                    }
                }
            }
        }

        private class DownloadsObserver(
            fragment: RelatedImagesFragment,
        ) : Observer<DownloadResult>, WeakReferenceHolder<RelatedImagesFragment>(fragment) {

            override fun onChanged(downloadResult: DownloadResult) {
                val fragment = fragment
                if (fragment != null && fragment.imageViewVisibility()) {
                    fragment.binding.lytProgress.visibility = View.GONE
                }
            }
        }

        private class DownloadFailedObserver(
            fragment: RelatedImagesFragment,
        ) : Observer<Boolean>, WeakReferenceHolder<RelatedImagesFragment>(fragment) {

            override fun onChanged(downloadFailed: Boolean) {
                val fragment = fragment
                if (fragment != null && fragment.imageViewVisibility()) {
                    fragment.binding.lytProgress.visibility = View.GONE
                }
            }
        }

        private class DownloadProgressObserver(
            fragment: RelatedImagesFragment,
        ) : Observer<Int>, WeakReferenceHolder<RelatedImagesFragment>(fragment) {

            override fun onChanged(downloadProgress: Int) {
                val fragment = fragment
                fragment?.binding?.tvRetries?.visibility = View.VISIBLE
                fragment?.binding?.tvRetries?.text = wrapNull(downloadProgress)
            }
        }

        private class RelatedImagesObserver(
            fragment: RelatedImagesFragment,
        ) : Observer<List<String>>, WeakReferenceHolder<RelatedImagesFragment>(fragment) {

            override fun onChanged(relatedImagesList: List<String>) {
                val fragment = fragment
                if (fragment != null && relatedImagesList.isNotEmpty()) {
                    fragment.checkNetworkAndLoad()
                }
            }
        }

        private class LoadMoreListener(
            fragment: RelatedImagesFragment,
        ) : OnLoadMoreListener, WeakReferenceHolder<RelatedImagesFragment>(fragment) {

            override fun onLoadMore() {
                fragment?.checkNetworkAndLoad()
            }
        }
    }

    class ImageDetailListener(val fragment: RelatedImagesFragment) : ItemClickListener {

        override fun onItemClick(position: Int, searchResult: SearchResult) {
            val activity = fragment.activity
            if (activity != null) {
                val fragmentManager = activity.supportFragmentManager
                if (fragmentManager != null) {
                    val fragmentTransaction = fragmentManager.beginTransaction()

                    val searchFilters = fragment.searchFilters

                    if (fragment.relatedImageAdapter.items.size != 0) {
                        if (fragment.relatedImageAdapter.items[fragment.relatedImageAdapter.items.size - 1]
                                .imageId == ""
                        ) {
                            fragment.relatedImageAdapter.items.removeAt(
                                fragment.relatedImageAdapter.items.size - 1
                            )
                            fragment.relatedImageAdapter.notifyItemRemoved(
                                fragment.relatedImageAdapter.items.size
                            )
                        }
                    }

                    val relatedImagesList = ArrayList(fragment.relatedImageAdapter.items)
                    relatedImagesList.removeAt(0)

                    val imageDetailFragment = ImageDetailFragment.newInstance(
                        position, searchFilters, relatedImagesList
                    )
                    fragmentTransaction.add(
                        R.id.lyt_fragment, imageDetailFragment, null
                    )
                    fragmentTransaction.addToBackStack(ImageDetailFragment::class.java.name)
                    fragmentTransaction.commit()
                }
            }
        }

        override fun onItemLongClick(position: Int, searchResult: SearchResult) {
            // not implemented
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity
        if (activity != null) {
            searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
            (activity.application as DownloaderApplication).appComponent().inject(searchViewModel)
            downloadsViewModel = ViewModelProvider(this).get(DownloadsViewModel::class.java)
            (activity.application as DownloaderApplication).appComponent()
                .inject(downloadsViewModel)
        }

        val arguments = this.arguments
        if (arguments != null) {
            searchFilters = arguments.getParcelable<SearchFilters>("search_filters")!!
            searchResult = arguments.getParcelable<SearchResult>("search_result")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_related_images, container, false
        )

        val activity = activity
        if (activity != null) {
            val imm = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken, 0
            )

            relatedImageAdapter = GalleryAdapter(
                this, arrayListOf(searchResult), ImageDetailListener(this),
                ViewsHolder(this)
            )
            layoutManager = WrappedStaggeredLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            layoutManager.P0(false)
            scrollListener = EndlessScrollListener(layoutManager)
            binding.recyclerView.apply {
                setHasFixedSize(true)
                addItemDecoration(GridSpacingDecoration(10))
                itemAnimator = null
                setAdapter(relatedImageAdapter)
                setLayoutManager(this@RelatedImagesFragment.layoutManager)
            }
        }

        val activityDownloads = activity
        if (activityDownloads != null) {
            downloadsViewModel.download(searchResult, false)
            if (!downloadsViewModel.downloads.hasActiveObservers()) {
                downloadsViewModel.downloads.observe(
                    activityDownloads, DownloadsObserver(this)
                )
            }
            if (!downloadsViewModel.downloadFailed.hasActiveObservers()) {
                downloadsViewModel.downloadFailed.observe(
                    activityDownloads, DownloadFailedObserver(this)
                )
            }
            if (!downloadsViewModel.downloadProgress.hasActiveObservers()) {
                downloadsViewModel.downloadProgress.observe(
                    activityDownloads, DownloadProgressObserver(this)
                )
            }
        }

        val activityResultsState = activity
        if (activityResultsState != null) {
            val connectivityManager =
                activityResultsState.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            val isNetworkAvailable: Boolean = networkInfo != null && networkInfo.isConnected
            if (isNetworkAvailable) {
                searchViewModel.searchRelatedImagesList(
                    searchFilters.query, searchResult.imageId, searchResult.imageId
                )
                if (!searchViewModel.relatedImages.hasActiveObservers()) {
                    searchViewModel.relatedImages.observe(
                        activityResultsState, RelatedImagesObserver(this)
                    )
                }
            }
        }

        scrollListener.setOnLoadMoreListener(LoadMoreListener(this))
        binding.recyclerView.addOnScrollListener(scrollListener)

        return binding.root
    }

    class ViewsHolder(
        val fragment: RelatedImagesFragment,
    )

    override fun onDestroyView() {
        super.onDestroyView()
        binding.recyclerView.apply {
            setAdapter(null)
            setLayoutManager( null )
            clearOnScrollListeners()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun imageViewVisibility(): Boolean {
        return binding.lytProgress.visibility == View.GONE
    }

    private fun checkNetworkAndLoad() {
        val activity = activity
        if (activity != null) {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            val isNetworkAvailable: Boolean = networkInfo != null && networkInfo.isConnected
            if (isNetworkAvailable) {
                searchViewModel.search(searchFilters, page, pageToken)
                if (!searchViewModel.searchResults.hasActiveObservers()) {
                    searchViewModel.searchResults.observe(activity, SearchResultsObserver(this, activity))
                }
            } else {
                ToastHelper.toast?.cancel()
                ToastHelper.toast = Toast.makeText(
                    activity.applicationContext,
                    getString(R.string.network_not_available),
                    Toast.LENGTH_LONG
                )
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    val centerText: TextView? =
                        ToastHelper.toast?.view?.findViewById<TextView>(android.R.id.message)
                    centerText?.gravity = Gravity.CENTER
                }
                ToastHelper.toast?.show()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val layoutManager = binding.recyclerView.layoutManager
        val activity = activity
        if (activity != null) {
            if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                (layoutManager as WrappedStaggeredLayoutManager).spanCount = 2
            } else {
                (layoutManager as WrappedStaggeredLayoutManager).spanCount = 3
            }
            relatedImageAdapter.notifyDataSetChanged()
        }
    }
}
