/*
 * Builds the home screen, which shows a list of stored search queries and a grid of downloaded
 * images, and routes their clicks and the toolbar menu to search, preview, settings and info
 * screens. onCreate obtains three view models and wires repositories from the application
 * component into them. onCreateView then depends on those models to fill the two lists through
 * observers tied to the view lifecycle. Nested listener classes keep a reference to the fragment
 * and reach its private models, adapters and launcher, so they must only run after onCreate and
 * onCreateView have set those fields. onResume switches visibility between the search box and the
 * history section, and shows the ad container only when a network connection is present.
 */
package app.search.ui

import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.NestedScrollingChild
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.component.AppComponentImpl
import app.gallery.adapter.DownloadedImagesAdapter
import app.gallery.adapter.SearchQueryAdapter
import app.ui.grid.decor.SpaceItemDecoration
import app.image.local.model.DownloadedImage
import app.search.query.SearchHistoryItem
import app.download.save.DownloadsViewModel
import app.download.save.MainViewModel
import app.download.save.SearchViewModel
import app.ui.databinding.FragmentHomeBinding
import java.util.Date
import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication
import uk.cynorio.hd.image.downloader.ui.activities.InfoActivity
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity
import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity
import uk.cynorio.hd.image.downloader.ui.activities.SettingsActivity
import uk.cynorio.hd.image.downloader.utils.ads.AdmobAds
import uk.cynorio.hd.image.downloader.utils.ads.FacebookAds

class HomeFragment : Fragment() {

    /**
     * Replaced with a freshly inflated binding on every onCreateView, so views read from it belong
     * to the current view only.
     */
    lateinit var binding: FragmentHomeBinding
    /**
     * Scoped to the activity rather than the fragment, so this instance is shared with anything
     * else that asks the same activity for a MainViewModel.
     */
    private lateinit var mainViewModel: MainViewModel
    private lateinit var searchViewModel: SearchViewModel
    private lateinit var downloadsViewModel: DownloadsViewModel

    /**
     * Assigned in onCreateView and used by DownloadedImagesListener to start PreviewActivity, so a
     * preview opened before the view exists would hit an uninitialised lateinit.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Both adapters start with empty lists and are filled later by the observers registered in
     * onCreateView.
     */
    lateinit var searchQueryAdapter: SearchQueryAdapter
    lateinit var downloadedImagesAdapter: DownloadedImagesAdapter

    /**
     * Assumes the host is a MainActivity; any other host makes the cast throw ClassCastException.
     */
    private fun setupToolbar() {
        (activity as MainActivity).setupToolbar(binding.toolbar, this)
    }

    /**
     * Reapplies the toolbar setup in the same way onResume does.
     */
    fun onBackStackChanged() {
        setupToolbar()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The cast below assumes this is the GridLayoutManager set in onCreateView.
        val layoutManager = binding.rvDownloads.layoutManager
        activity?.run {
            // Portrait gives 2 columns; landscape, or any orientation that is not portrait, gives
            // 3.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                (layoutManager as GridLayoutManager).spanCount = 2
            } else {
                (layoutManager as GridLayoutManager).spanCount = 3
            }
            // Forces a full rebind so items are laid out again with the new span count.
            downloadedImagesAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            // ViewModelProvider is given the activity here, while the two models below are given
            // the fragment and so are cleared along with it.
            mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
            ((application as DownloaderApplication).applicationComponent as AppComponentImpl).injectSharedViewModel(mainViewModel)

            searchViewModel = ViewModelProvider(this@HomeFragment).get(SearchViewModel::class.java)
            // The repository is assigned by hand, and onCreateView reads it at once to observe
            // stored queries, so this line must run before the view is created.
            searchViewModel.dataRepository = ((application as DownloaderApplication).applicationComponent as AppComponentImpl).searchHistoryRepository()

            downloadsViewModel = ViewModelProvider(this@HomeFragment).get(DownloadsViewModel::class.java)
            ((application as DownloaderApplication).applicationComponent as AppComponentImpl).injectDownloadsViewModel(downloadsViewModel)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_home, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework attaches the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        activity?.run {
            binding.toolbar.title = this@HomeFragment.resources.getString(R.string.app_name)

            binding.rvSearchHistory.setHasFixedSize(true)
            // On API 21 and above the View property is set directly; on older devices it is set
            // only when the list implements NestedScrollingChild, and is otherwise left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.rvSearchHistory.isNestedScrollingEnabled = false
            } else if (binding.rvSearchHistory is NestedScrollingChild) {
                (binding.rvSearchHistory as NestedScrollingChild).isNestedScrollingEnabled = false
            }

            binding.rvDownloads.setHasFixedSize(true)
            // A new decoration is added to the list of each freshly inflated binding, so
            // decorations do not build up across view recreations.
            binding.rvDownloads.addItemDecoration(SpaceItemDecoration(10))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.rvDownloads.isNestedScrollingEnabled = false
            } else if (binding.rvDownloads is NestedScrollingChild) {
                (binding.rvDownloads as NestedScrollingChild).isNestedScrollingEnabled = false
            }

            // The activity is cast to AppCompatActivity, so this adapter requires an
            // AppCompatActivity host.
            searchQueryAdapter = SearchQueryAdapter(this@run as AppCompatActivity, ArrayList(), true, SearchQueryListener(this@HomeFragment))
            binding.rvSearchHistory.layoutManager = LinearLayoutManager(this@run)
            binding.rvSearchHistory.adapter = searchQueryAdapter

            // Observe the stored search queries
            searchViewModel.dataRepository.database.searchQueryDao().getAll().observe(viewLifecycleOwner, HomeSearchQueriesObserver(this@HomeFragment))

            downloadedImagesAdapter = DownloadedImagesAdapter(this@HomeFragment, ArrayList(), true, DownloadedImagesListener(this@HomeFragment))
            // Starts with 2 columns, which matches the portrait case in onConfigurationChanged.
            val layoutManager = GridLayoutManager(this@run, 2).apply { isAutoMeasureEnabled = false }
            binding.rvDownloads.adapter = downloadedImagesAdapter
            binding.rvDownloads.layoutManager = layoutManager

            // Loading starts before the observer is attached; LiveData delivers its latest value
            // when observation begins, so a result that is already set is still shown.
            downloadsViewModel.loadGalleryImages()
            // Observing with viewLifecycleOwner stops updates when the view is destroyed, even
            // while the fragment itself lives on in the back stack.
            downloadsViewModel.results.observe(viewLifecycleOwner, HomeDownloadsObserver(this@HomeFragment))
        }
        binding.lytSearchBox.setOnClickListener(SearchBarClickListener(this@HomeFragment))
        binding.btnHistorySeeMore.setOnClickListener(HomeHistoryClickListener(this@HomeFragment))
        binding.btnDownloadsSeeMore.setOnClickListener(DownloadsBarClickListener(this@HomeFragment))
        binding.fabSearch.setOnClickListener(HomeSearchClickListener(this@HomeFragment))
        // Registration happens here, while the fragment is still before STARTED, which is a
        // requirement of the Activity Result API.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeActivityResultHandler(this@HomeFragment))
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_settings -> {
                val intent = Intent(activity, SettingsActivity::class.java)
                startActivity(intent)
                return true
            }
            R.id.action_about -> {
                val intent = Intent(activity, InfoActivity::class.java).apply {
                    // The three info items all open InfoActivity and differ only in the
                    // launch_mode extra taken from the matching InfoPage.
                    putExtra("launch_mode", InfoActivity.InfoPage.About.launchMode)
                }
                startActivity(intent)
                return true
            }
            R.id.action_disclaimer -> {
                val intent = Intent(activity, InfoActivity::class.java).apply {
                    putExtra("launch_mode", InfoActivity.InfoPage.Disclaimer.launchMode)
                }
                startActivity(intent)
                return true
            }
            R.id.action_policy -> {
                val intent = Intent(activity, InfoActivity::class.java).apply {
                    putExtra("launch_mode", InfoActivity.InfoPage.PrivacyPolicy.launchMode)
                }
                startActivity(intent)
                return true
            }
            else -> return true
        }
    }

    override fun onResume() {
        super.onResume()
        // The search box and the history section are kept mutually exclusive: enabling history
        // hides the box and shows the list.
        binding.lytSearchBox.visibility = if (mainViewModel.isHistoryEnabled()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.lytSearchHistory.visibility = if (mainViewModel.isHistoryEnabled()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        (activity as MainActivity).run {
            //Cancel any ads that maybe running
            adsHandler.removeCallbacksAndMessages(null)

            //Check for internet connection and show/hide ad container
            val connectivityManager = (getSystemService(AppCompatActivity.CONNECTIVITY_SERVICE)) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // Ads are shown only when there is an active network that reports itself connected;
            // with no network the container is hidden.
            if (networkInfo != null && networkInfo.isConnected) {
                binding.adContainer.visibility = View.VISIBLE
                // Ad network in use
                val activeAds: Class<*> = AdmobAds::class.java
                if (activeAds == FacebookAds::class.java) {
                    facebookAds.loadBanner(binding.adViewFacebook)
                } else {
                    admobAds.loadBanner(binding.adViewAdmob)
                }
            } else {
                binding.adContainer.visibility = View.GONE
            }
        }

        // Applied on every resume, so the toolbar is restored after returning from another
        // activity or fragment.
        setupToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked and menu_home never appears.
        setHasOptionsMenu(true)
    }

    /**
     * Defined as a nested class with an explicit fragment reference; Kotlin lets it read the
     * fragment's private view models.
     */
    class SearchQueryListener(private val fragment: HomeFragment) : SearchQueryAdapter.QueryActionListener {

        override fun onQueryRemove(position: Int, query: SearchHistoryItem) {
            // Deletes by the item's id; the adapter position is not used.
            fragment.searchViewModel.deleteHistoryItem(query.id)
        }

        override fun onQueryLongClick(position: Int, query: SearchHistoryItem) {

        }

        override fun onQueryClick(position: Int, query: SearchHistoryItem) {
            if (fragment.mainViewModel.isHistoryEnabled()) {
                // When history is enabled, a new item is saved with the clicked query text and the
                // current time, rather than the old item being updated.
                fragment.searchViewModel.saveHistoryItem(SearchHistoryItem(query.query, Date()))
            }
            fragment.activity?.run {
                supportFragmentManager?.let { fragmentManager ->
                    val transaction = fragmentManager.beginTransaction()
                    // Swaps the home screen in lyt_fragment for a SearchFragment built from the
                    // clicked query.
                    transaction.replace(R.id.lyt_fragment, SearchFragment.newInstance(query))
                    // Adding the transaction to the back stack, named after SearchFragment, lets
                    // Back return to this screen.
                    transaction.addToBackStack(SearchFragment::class.java.name)
                    transaction.commit()
                }
            }
        }
    }

    class DownloadedImagesListener(private val fragment: HomeFragment) : DownloadedImagesAdapter.ItemListener {

        override fun onItemClick(position: Int, image: DownloadedImage) {
            fragment.activity?.run {
                // The whole current adapter list is passed along with the clicked position, so the
                // preview can open at that image within the full set.
                val imagesList = fragment.downloadedImagesAdapter.objects
                // Started through resultLauncher, so whatever the preview returns goes to
                // HomeActivityResultHandler.
                fragment.resultLauncher.launch(PreviewActivity.newIntent(this, position, imagesList, true), null)
            }
        }

        override fun onItemLongClick(position: Int, image: DownloadedImage) {

        }
    }
}
