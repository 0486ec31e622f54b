/*
 * Shows a staggered grid that starts with one chosen search result and then fills with related
 * images. onCreate gets the fragment-scoped view models and reads the seed result and filters from
 * the arguments, which onCreateView then needs. onCreateView hides the keyboard, builds the grid
 * around the seed, starts the seed's download and, when online, asks the search view model for a
 * related image id, observing the results for the view's lifetime. More pages come through the
 * scroll listener and checkNetworkAndLoad, and tapping an item opens a pager over the grid's
 * contents.
 */
package app.search.ui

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
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication
import app.di.component.AppComponentImpl
import app.image.remote.model.SearchFilters
import app.image.remote.model.SearchResult
import app.ui.databinding.FragmentRelatedImagesBinding
import app.gallery.adapter.GalleryAdapter
import app.gallery.adapter.GalleryAdapter.ItemClickListener
import app.ui.grid.decor.GridSpacingDecoration
import app.gallery.scroll.EndlessScrollListener
import app.download.save.DownloadsViewModel
import app.download.save.SearchViewModel
import app.util.ToastHelper

class RelatedImagesFragment : Fragment() {

    private lateinit var binding: FragmentRelatedImagesBinding
    private lateinit var searchViewModel: SearchViewModel
    lateinit var downloadsViewModel: DownloadsViewModel
    lateinit var relatedImageAdapter: GalleryAdapter
    lateinit var layoutManager: StaggeredGridLayoutManager
    lateinit var scrollListener: EndlessScrollListener
    @JvmField var page: Int = INITIAL_PAGE
    @JvmField var relatedImageId: String = ""
    private lateinit var searchFilters: SearchFilters
    /**
     * The seed result that becomes the adapter's first item; it is read in onCreate, and
     * onCreateView throws if that did not happen.
     */
    lateinit var searchResult: SearchResult

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Keeps the fragment so it can reach the adapter, the filters and the hosting activity when an
     * item is tapped.
     */
    class ImageDetailListener(val fragment: RelatedImagesFragment) : ItemClickListener {

        override fun onItemClick(position: Int, searchResult: SearchResult?) {
            val activity = fragment.activity
            if (activity != null) {
                val fragmentManager = activity.supportFragmentManager
                if (fragmentManager != null) {
                    val fragmentTransaction = fragmentManager.beginTransaction()

                    val searchFilters = fragment.searchFilters

                    // If the last item has an empty resultId, it is taken out before the list is
                    // copied. For example, with 5 items the one at index 4 is removed, the size
                    // becomes 4, and notifyItemRemoved(4) names the index that was just removed.
                    if (fragment.relatedImageAdapter.objects.size != 0) {
                        if (fragment.relatedImageAdapter.objects[fragment.relatedImageAdapter.objects.size - 1]
                                .resultId == ""
                        ) {
                            fragment.relatedImageAdapter.objects.removeAt(
                                fragment.relatedImageAdapter.objects.size - 1
                            )
                            fragment.relatedImageAdapter.notifyItemRemoved(
                                fragment.relatedImageAdapter.objects.size
                            )
                        }
                    }

                    // The copy lets the first entry, which is the seed result the adapter was
                    // created with, be dropped without changing the adapter's own list.
                    val relatedImagesList = ArrayList(fragment.relatedImageAdapter.objects)
                    relatedImagesList.removeAt(0)

                    val imageDetailFragment = SearchResultsPagerFragment.newInstance(
                        position, searchFilters, relatedImagesList
                    )
                    // add rather than replace keeps the grid under the pager, and the back-stack
                    // entry lets Back return to it.
                    fragmentTransaction.add(
                        R.id.lyt_fragment, imageDetailFragment, null
                    )
                    fragmentTransaction.addToBackStack(SearchResultsPagerFragment::class.java.name)
                    fragmentTransaction.commit()
                }
            }
        }

        override fun onItemLongClick(position: Int, searchResult: SearchResult?) {
            // not implemented
        }
    }

    /**
     * Both view models are scoped to this fragment and then injected through the application
     * component. The !! calls throw if either argument key is missing, while null arguments leave
     * both lateinit fields unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity
        if (activity != null) {
            searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
            ((activity.application as DownloaderApplication).applicationComponent as AppComponentImpl).injectSearchViewModel(searchViewModel)
            downloadsViewModel = ViewModelProvider(this).get(DownloadsViewModel::class.java)
            ((activity.application as DownloaderApplication).applicationComponent as AppComponentImpl)
                .injectDownloadsViewModel(downloadsViewModel)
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
        // attachToRoot is false because the fragment returns binding.root and the framework
        // attaches it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_related_images, container, false
        )

        val activity = activity
        if (activity != null) {
            val imm = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // When nothing has focus, a new unattached View stands in so that a window token can
            // still be read.
            imm.hideSoftInputFromWindow(
                (activity.currentFocus ?: View(activity)).windowToken, 0
            )

            // The grid starts with only the seed result, and later pages are appended to this
            // list.
            relatedImageAdapter = GalleryAdapter(
                this, arrayListOf(searchResult), ImageDetailListener(this),
                FragmentHolder(this)
            )
            // Two columns are used here, and onConfigurationChanged switches between 2 and 3 on
            // rotation.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            layoutManager.setAutoMeasureEnabled(false)
            scrollListener = EndlessScrollListener(layoutManager)
            binding.recyclerView.apply {
                setHasFixedSize(true)
                addItemDecoration(GridSpacingDecoration(10))
                // A null animator turns off change and move animations as items are added or
                // removed.
                itemAnimator = null
                setAdapter(relatedImageAdapter)
                setLayoutManager(this@RelatedImagesFragment.layoutManager)
            }
        }

        if (activity != null) {
            // Starts the seed image's download, and the observers below get imagePath,
            // thumbnailOnly and downloadProgress.
            downloadsViewModel.downloadImage(searchResult, false)
            // Each check skips adding another observer while an active one is already attached, so
            // recreating the view does not stack duplicates.
            if (!downloadsViewModel.imagePath.hasActiveObservers()) {
                downloadsViewModel.imagePath.observe(
                    viewLifecycleOwner, ImageUrlObserver(this)
                )
            }
            if (!downloadsViewModel.thumbnailOnly.hasActiveObservers()) {
                downloadsViewModel.thumbnailOnly.observe(
                    viewLifecycleOwner, ThumbnailOnlyObserver(this)
                )
            }
            if (!downloadsViewModel.downloadProgress.hasActiveObservers()) {
                downloadsViewModel.downloadProgress.observe(
                    viewLifecycleOwner, DownloadProgressObserver(this)
                )
            }
        }

        if (activity != null) {
            val connectivityManager =
                activity.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            val isNetworkAvailable: Boolean = networkInfo != null && networkInfo.isConnected
            if (isNetworkAvailable) {
                // The seed's resultId is passed for both id parameters; the related id is
                // delivered through relatedImageId.
                searchViewModel.findRelatedImageId(
                    searchFilters.query, searchResult.resultId, searchResult.resultId
                )
                if (!searchViewModel.relatedImageId.hasActiveObservers()) {
                    searchViewModel.relatedImageId.observe(
                        viewLifecycleOwner, RelatedImageIdObserver(this)
                    )
                }
            }
        }

        // This uses the scrollListener built in the activity branch above, and is only reached
        // safely when an activity was present.
        scrollListener.onLoadMoreListener = RelatedImagesLoadMoreListener(this)
        binding.recyclerView.addOnScrollListener(scrollListener)

        return binding.root
    }

    class FragmentHolder(
        @JvmField
        val fragment: RelatedImagesFragment,
    )

    /**
     * Detaching the adapter, layout manager and scroll listeners drops the RecyclerView's
     * references to objects this fragment holds once the view is gone.
     */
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

    /**
     * When online, this requests the current page for the filters and relatedImageId and attaches
     * the images observer once. When offline, it shows a long toast instead.
     */
    fun checkNetworkAndLoad() {
        val activity = activity
        if (activity != null) {
            val connectivityManager =
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            val isNetworkAvailable: Boolean = networkInfo != null && networkInfo.isConnected
            if (isNetworkAvailable) {
                searchViewModel.searchImages(searchFilters, page, relatedImageId)
                if (!searchViewModel.images.hasActiveObservers()) {
                    searchViewModel.images.observe(viewLifecycleOwner, RelatedImagesObserver(this, activity))
                }
            } else {
                // The shared toast is cancelled before a new one is made, so repeated offline
                // attempts replace the message instead of queuing several.
                ToastHelper.toast?.cancel()
                ToastHelper.toast = Toast.makeText(
                    activity.applicationContext,
                    getString(R.string.network_not_available),
                    Toast.LENGTH_LONG
                )
                // Below Android 11 a text toast still exposes its view, so the message TextView
                // can be centred; on newer versions this step is skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    val centerText: TextView? =
                        ToastHelper.toast?.view?.findViewById<TextView>(android.R.id.message)
                    centerText?.gravity = Gravity.CENTER
                }
                ToastHelper.toast?.show()
            }
        }
    }

    /**
     * The span count is taken from the activity's current configuration, giving 2 columns in
     * portrait and 3 otherwise, and notifyDataSetChanged makes the items lay out again under the
     * new count.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val layoutManager = binding.recyclerView.layoutManager
        val activity = activity
        if (activity != null) {
            if (activity.resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                (layoutManager as StaggeredGridLayoutManager).spanCount = 2
            } else {
                (layoutManager as StaggeredGridLayoutManager).spanCount = 3
            }
            relatedImageAdapter.notifyDataSetChanged()
        }
    }
}
