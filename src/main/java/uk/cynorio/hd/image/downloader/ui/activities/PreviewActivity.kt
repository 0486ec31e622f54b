/*
 * Shows downloaded images in a swipeable pager with a banner ad below, and reports back which
 * pages were deleted. newIntent must run before the activity starts, because onCreate takes the
 * image list from the static pendingImages and only the start page, downloads flag and status from
 * the Intent. onCreate builds the adapter, widens the pager's swipe threshold, and creates
 * listener objects from app.ui.listeners, each given this activity. onResume reloads the banner
 * and the toolbar title for the current page. removeCurrentPage drops a page, and finish returns
 * the recorded indices to the caller.
 */
package uk.cynorio.hd.image.downloader.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication
import app.di.component.AppComponentImpl
import app.image.local.model.DownloadedImage
import app.ui.databinding.ActivityPreviewBinding
import app.gallery.adapter.ImagePagerAdapter
import app.download.save.DownloadsViewModel
import app.util.ToastHelper
import app.ads.AdNetwork
import app.ads.AdType
import app.ui.listeners.AdDisplayTask
import app.ui.listeners.AdmobErrorCallback
import app.ui.listeners.AdmobLoadedCallback
import app.ui.listeners.DeleteRequestObserver
import app.ui.listeners.FacebookErrorCallback
import app.ui.listeners.FacebookLoadedCallback
import app.ui.listeners.PageChangeCallback
import app.ui.listeners.DeleteResultCallback
import uk.cynorio.hd.image.downloader.utils.ads.AdmobAds
import uk.cynorio.hd.image.downloader.utils.ads.FacebookAds

class PreviewActivity : AppCompatActivity() {

    companion object {
        /**
         * Filled by newIntent instead of an Intent extra, so the list never passes through a
         * Bundle. If it is null, onCreate sets no adapter and the pager stays empty.
         */
        var pendingImages: ArrayList<DownloadedImage>? = null

        @JvmStatic
        fun scheduleAdUpdate(activity: PreviewActivity, adNetwork: AdNetwork, adType: AdType) {
            // Runs AdDisplayTask on the main-thread handler after 300 ms. onResume clears every
            // message on that handler, so a task still waiting then is dropped.
            activity.adsHandler.postDelayed(AdDisplayTask(activity, adType, adNetwork), 300L)
        }

        @JvmStatic
        fun updateAdVisibility(activity: PreviewActivity, adNetwork: AdNetwork, adType: AdType) {
            // Only banner ads change anything. Exactly one banner view is then shown: Facebook's
            // for AdNetwork.Facebook, Admob's for any other network.
            if (adType == AdType.Banner) {
                if (adNetwork == AdNetwork.Facebook) {
                    activity.binding.adViewFacebook.visibility = View.VISIBLE
                    activity.binding.adViewAdmob.visibility = View.GONE
                } else {
                    activity.binding.adViewFacebook.visibility = View.GONE
                    activity.binding.adViewAdmob.visibility = View.VISIBLE
                }
            }
        }

        fun newIntent (context: Context,
                       position: Int = 0,
                       imagesForPreview:List<DownloadedImage>,
                       isDownloads: Boolean,
                       imageStatus: Long = -4L): Intent {
            // Copies the list itself, though not its items, so later changes to the caller's list
            // do not reach the preview.
            pendingImages = ArrayList(imagesForPreview)
            return Intent(context, PreviewActivity::class.java).apply {
                putExtra("position", position)
                putExtra("is_downloads", isDownloads)
                // -4L matches the fallback used in onCreate when the extra is missing.
                putExtra("image_status", imageStatus)
            }
        }
    }


    override fun finish() {
        // A result is set only after at least one deletion; otherwise the caller gets the default
        // RESULT_CANCELED.
        if (deletedIndices.isNotEmpty()) {
            val resultIntent = Intent().apply {
                // Each index is relative to the list as it stood at that deletion. For example,
                // deleting page 2 of 5 and then the page that moved into slot 2 records [2, 2].
                putIntegerArrayListExtra("deleted_images_indices", deletedIndices)
            }
            setResult(Activity.RESULT_OK, resultIntent)
        }
        super.finish()
    }
    lateinit var binding  :ActivityPreviewBinding

    @JvmField
    var pagerAdapter: ImagePagerAdapter? = null
    private var imageStatus: Long = -4
    @JvmField
    var position: Int = 0
    private var isDownloads = false
    private val deletedIndices = ArrayList<Int>()
    lateinit var downloadsViewModel: DownloadsViewModel
    lateinit var facebookAds: FacebookAds
    lateinit var admobAds: AdmobAds
    private lateinit var adsHandler: Handler
    lateinit var deletePermissionResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding=DataBindingUtil.setContentView(this,R.layout.activity_preview)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Scoped to this activity, so the same view model survives configuration changes. It is
        // handed to injectDownloadsViewModel before anything else uses it.
        downloadsViewModel = ViewModelProvider(this).get(DownloadsViewModel::class.java)

        // Inject
        ((application as DownloaderApplication).applicationComponent as AppComponentImpl).injectDownloadsViewModel(downloadsViewModel)

        position = intent.getIntExtra("position", 0)
        isDownloads = intent.getBooleanExtra("is_downloads", false)
        imageStatus = intent.getLongExtra("image_status", -4L)

        // Ad tasks run on the UI thread through this handler, so onResume can cancel them all with
        // one call.
        adsHandler = Handler(Looper.getMainLooper())

        facebookAds = FacebookAds(
            this,
            FacebookLoadedCallback(this),
            FacebookErrorCallback(this)
        )

        admobAds = AdmobAds(
            this,
            AdmobLoadedCallback(this),
            AdmobErrorCallback(this)
        )

        // Without a pending list neither branch runs, and the page callback and delete observer
        // below are still registered.
        pendingImages?.let { images ->
            if (images.isEmpty()) {
                val context = applicationContext
                val text = getString(R.string.no_images_found)
                // Cancels the previously shown toast so messages do not queue up.
                ToastHelper.toast?.cancel()
                ToastHelper.toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
                // Toasts no longer expose their view from Android 11 on
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    val messageView = ToastHelper.toast?.view?.findViewById<View>(android.R.id.message) as TextView?
                    messageView?.gravity = Gravity.CENTER
                }
                ToastHelper.toast?.show()
                // onCreate keeps running after this call, so the observer and launcher below are
                // still registered. deletedIndices is empty at this point, so finish sets no
                // result.
                finish()
            } else {
                pagerAdapter = ImagePagerAdapter(this, images, isDownloads, imageStatus)
                binding.imagesPager.adapter = pagerAdapter

                // false jumps straight to the start page without a scroll animation.
                binding.imagesPager.setCurrentItem(position, false)

                val pager = binding.imagesPager

                // Triple the touch slop of the pager's inner RecyclerView
                val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                recyclerViewField.isAccessible = true
                // Gets hold of the RecyclerView that ViewPager2 keeps in a private field.
                val recyclerView = recyclerViewField.get(pager) as RecyclerView

                val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlopField.isAccessible = true
                val touchSlop = touchSlopField.get(recyclerView) as Int
                // A finger must now travel three times as far before a drag counts as a swipe; for
                // example, 8 px becomes 24 px.
                touchSlopField.set(recyclerView, touchSlop * 3)
            }

        }

        binding.imagesPager.registerOnPageChangeCallback(PageChangeCallback(this))

        // Keeps a second DeleteRequestObserver from being attached to the same LiveData.
        if (!downloadsViewModel.pendingDeleteIntent.hasObservers()) {
            downloadsViewModel.pendingDeleteIntent.observe(
                this,
                DeleteRequestObserver(this)
            )
        }
        // Result launchers must be registered before the activity starts, which doing it in
        // onCreate satisfies.
        deletePermissionResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            DeleteResultCallback(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Kept for the activity that a configuration change recreates.
        if (!isChangingConfigurations) pendingImages = null
    }

    override fun onResume() {
        super.onResume()

        // Drops any ad task still queued from scheduleAdUpdate before a new banner is requested.
        adsHandler.removeCallbacksAndMessages(null)

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A missing network and a disconnected one both count as offline, which hides the whole ad
        // container.
        val isConnected: Boolean = activeNetwork?.isConnected == true
        if (isConnected) {
            binding.adContainer.visibility = View.VISIBLE
            if (AdmobAds::class.java == FacebookAds::class.java) {
                facebookAds.loadBanner(binding.adViewFacebook)
            } else {
                admobAds.loadBanner(binding.adViewAdmob)
            }
        } else {
            binding.adContainer.visibility = View.GONE
        }
        // The subtitle shows the current image's size as width x height, for example "1080x1920".
        // Nothing is set when there is no adapter.
        pagerAdapter?.let {
            supportActionBar?.setTitle(it.getImage(position).title)
            supportActionBar?.setSubtitle("${it.getImage(position).width}x${it.getImage(position).height}")
        }
    }
    override fun onSupportNavigateUp(): Boolean {
        // Up acts like Back, which ends in finish, so deleted indices are returned either way.
        onBackPressed()
        return true
    }

    fun hideProgress() {
        binding.loadingProgress.visibility = View.GONE
    }

    fun onImageDeleted() = removeCurrentPage()

    /**
     * Does nothing without an adapter. The index is recorded before the item is removed.
     * notifyItemRemoved shifts later pages down by one, and position itself is left unchanged.
     */
    fun removeCurrentPage() {
        pagerAdapter?.let {
            deletedIndices.add(position)
            it.images.removeAt(position)
            it.notifyItemRemoved(position)
        }
    }
}
