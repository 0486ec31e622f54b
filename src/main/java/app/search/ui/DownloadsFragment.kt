/*
 * Shows the images already downloaded as a grid and opens one in a preview screen when it is
 * tapped. onCreate must run first: it creates the fragment-scoped DownloadsViewModel and has the
 * application component inject it. onCreateView then asks that view model to load the gallery
 * images and hands its results LiveData to a DownloadsObserver bound to the view lifecycle. The
 * adapter, grid and activity-result launcher built in onCreateView are the shared state that the
 * item listener and onConfigurationChanged read later, so both expect the view to exist.
 */
package app.search.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import app.image.local.model.DownloadedImage
import app.ui.databinding.FragmentDownloadsBinding
import app.di.component.AppComponentImpl
import app.gallery.adapter.DownloadedImagesAdapter
import app.ui.grid.decor.SpaceItemDecoration
import app.download.save.DownloadsViewModel
import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity
import uk.cynorio.hd.image.downloader.ui.activities.PreviewActivity

class DownloadsFragment : Fragment() {
    lateinit var binding: FragmentDownloadsBinding

    lateinit var downloadedImagesAdapter: DownloadedImagesAdapter
    lateinit var downloadsViewModel: DownloadsViewModel
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Needs binding and the adapter from onCreateView. The span count follows the activity's
     * current orientation, two columns in portrait and three otherwise: turning a phone to
     * landscape changes a 2-wide grid to 3-wide.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutManager = binding.rvDownloads.layoutManager
        activity?.let {
            if (it.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                (layoutManager as GridLayoutManager).spanCount = 2
            } else {
                (layoutManager as GridLayoutManager).spanCount = 3
            }
            // Rebinds every item once the column count has changed.
            downloadedImagesAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        downloadsViewModel = ViewModelProvider(this)[DownloadsViewModel::class.java]
        activity?.let {
            ((it.application as DownloaderApplication).applicationComponent as AppComponentImpl).injectDownloadsViewModel(
                downloadsViewModel
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_downloads, container, false)

        activity?.let {
            (it as MainActivity).setupToolbar(binding.toolbar, this)
            binding.toolbar.title = resources.getString(R.string.action_my_downloads)
            binding.rvDownloads.addItemDecoration(SpaceItemDecoration(10))
            downloadedImagesAdapter =
                DownloadedImagesAdapter(this, ArrayList(), false, DownloadedImageListener(this))

            // Starts at two columns whatever the orientation, and only onConfigurationChanged
            // switches it to three.
            val layoutManager = GridLayoutManager(it, 2)
            layoutManager.setAutoMeasureEnabled(false)

            binding.rvDownloads.adapter = downloadedImagesAdapter
            binding.rvDownloads.layoutManager = layoutManager

            downloadsViewModel.loadGalleryImages()
            // Registers the observer only when the LiveData has none active, so a view rebuilt
            // while an earlier observer is still active does not get a second one.
            if (!downloadsViewModel.results.hasActiveObservers()) {
                downloadsViewModel.results.observe(viewLifecycleOwner, DownloadsObserver(this))
            }

        }
        binding.fabSearch.setOnClickListener(NavigateToSearchListener(this))
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this)
        )
        return binding.root
    }

    internal class DownloadedImageListener(val fragment: DownloadsFragment) :
        DownloadedImagesAdapter.ItemListener {

        override fun onItemClick(position: Int, image: DownloadedImage) {
            val activity: FragmentActivity? = fragment.activity
            activity?.let {
                // Passes the adapter's whole current list, so position indexes into the same list
                // the grid shows.
                val images = fragment.downloadedImagesAdapter.objects
                val intent: Intent =
                    PreviewActivity.newIntent(it, position, images, true)
                // Starts the preview through the launcher registered in onCreateView, so its
                // result goes to ActivityResultHandler.
                fragment.resultLauncher.launch(intent, null)

            }
        }

        /**
         * Long presses are ignored.
         */
        override fun onItemLongClick(position: Int, image: DownloadedImage) {
        }
    }
}
