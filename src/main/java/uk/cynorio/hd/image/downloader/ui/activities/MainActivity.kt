/*
 * Hosts the app's single fragment container and navigation drawer, and gates both on storage
 * permissions. onCreate builds the binding, view model and ad helpers, then either opens the home
 * screen or locks the drawer, shows the permission screen and requests access. The permission
 * result only records a state code, and onResume acts on it. Drawer items swap fragments while
 * trimming the back stack, back presses are routed by the current fragment, and finish may be held
 * back to show a rate prompt whose counter and timestamp live in the view model's preferences.
 */
package uk.cynorio.hd.image.downloader.ui.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.navigation.NavigationView

import java.lang.ref.WeakReference

import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication
import app.ui.databinding.ActivityMainBinding
import app.di.component.AppComponentImpl
import app.dialog.RateUsDialog
import app.search.ui.SearchResultsPagerFragment
import app.search.ui.DownloadsFragment
import app.search.ui.SearchHistoryFragment
import app.search.ui.HomeFragment
import app.search.ui.PermissionsFragment
import app.search.ui.SearchFragment
import app.download.save.MainViewModel
import app.util.ToastHelper
import app.ads.AdNetwork
import app.ads.AdType
import app.ui.listeners.MainAdDisplayTask
import app.ui.listeners.BackPressClickListener
import app.ui.listeners.BackStackListener
import app.ui.listeners.MainFacebookErrorCallback
import app.ui.listeners.MainAdmobErrorCallback
import app.ui.listeners.MainFacebookLoadedCallback
import app.ui.listeners.MainAdmobLoadedCallback
import app.ui.listeners.NavigationClickListener
import uk.cynorio.hd.image.downloader.utils.ads.AdmobAds
import uk.cynorio.hd.image.downloader.utils.ads.FacebookAds

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    companion object {
        /**
         * Both storage permissions are checked by hasAllPermissions and drive the permission
         * screen's mode in showPermissionFragment.
         */
        @JvmField
        val permissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        )

        /**
         * Ad callbacks call this to run the display task 300 ms later on the main-looper handler,
         * so the activity must have passed onCreate for adsHandler to be initialised.
         */
        @JvmStatic
        fun scheduleAdUpdate(target: MainActivity, adNetwork: AdNetwork, type: AdType) {
            target.adsHandler.postDelayed(MainAdDisplayTask(target, type, adNetwork), 300L)
        }

        /**
         * Only banner results change the layout, and exactly one of the two banner views is left
         * visible: the network that supplied the banner is shown and the other is removed from
         * layout with GONE.
         */
        @JvmStatic
        fun updateBannerVisibility(target: MainActivity, adNetwork: AdNetwork, type: AdType) {
            if (type == AdType.Banner) {
                if (adNetwork == AdNetwork.Facebook) {
                    target.binding.adViewFacebook.visibility = View.VISIBLE
                    target.binding.adViewAdmob.visibility = View.GONE
                } else {
                    target.binding.adViewFacebook.visibility = View.GONE
                    target.binding.adViewAdmob.visibility = View.VISIBLE
                }
            }
        }
    }

    lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainViewModel

    /**
     * Filled as a side effect of hasAllPermissions and read by requestNeededPermissions, so
     * hasAllPermissions must run first or the lateinit access throws.
     */
    private lateinit var neededPermissions: ArrayList<String>
    /**
     * Codes read by onResume: 0 means nothing pending, 1 means recheck permissions, 2 means the
     * dialog granted everything, and 3 means a denial can no longer be asked again. It is public
     * so other classes can set it.
     */
    @JvmField
    var permissionState = 0

    /**
     * Time of the last first back press on a root screen. It starts at 0 so the first press always
     * shows the toast instead of exiting.
     */
    private var lastBackPressTime = 0L

    lateinit var adsHandler : Handler
    lateinit var facebookAds: FacebookAds
    lateinit var admobAds: AdmobAds

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        // The shared view model is handed to the application's component so other injected classes
        // use this activity's instance.
        val appComponent = (application as DownloaderApplication).applicationComponent
        (appComponent as AppComponentImpl).injectSharedViewModel(viewModel)

        adsHandler = Handler(Looper.getMainLooper())
        // Each ad helper gets callbacks bound to this activity, which later call scheduleAdUpdate
        // and updateBannerVisibility.
        facebookAds = FacebookAds(this, MainFacebookLoadedCallback(this), MainFacebookErrorCallback(this))
        admobAds = AdmobAds(this, MainAdmobLoadedCallback(this), MainAdmobErrorCallback(this))

        if (hasAllPermissions()) {
            setupNavigation()
        } else {
            // Until permissions are granted, the drawer stays locked closed so no drawer item can
            // replace the permission screen.
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            showPermissionFragment()
            requestNeededPermissions()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Temporary files are cleared whenever the activity is destroyed, including on
        // configuration changes.
        viewModel.clearTempDirectory()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_downloads -> {
                // Trims the stack back to its first entry before adding the new screen. For
                // example, [Home, Search, Results] becomes [Home, Downloads].
                popSecondBackStackEntry()

                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.lyt_fragment, DownloadsFragment())
                transaction.addToBackStack(DownloadsFragment::class.java.name)
                transaction.commit()
            }
            R.id.nav_history -> {
                popSecondBackStackEntry()

                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.lyt_fragment, SearchHistoryFragment())
                transaction.addToBackStack(SearchHistoryFragment::class.java.name)
                transaction.commit()
            }
            R.id.nav_home -> {
                // Pops every entry including the first, so after the new HomeFragment is added the
                // stack holds exactly one entry.
                if (supportFragmentManager.backStackEntryCount > 0) {
                    val firstEntry = supportFragmentManager.getBackStackEntryAt(0)
                    supportFragmentManager.popBackStack(firstEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }

                val fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(R.id.lyt_fragment, HomeFragment())
                transaction.addToBackStack(HomeFragment::class.java.name)
                transaction.commit()
            }
            R.id.nav_rate -> {
                val appPackageName = packageName
                // Tries the store app first. If no activity handles that URI, the web page is
                // opened instead. The fallback is not guarded, so a device with no browser would
                // throw here.
                try {
                    val rateIntent = Intent(Intent.ACTION_VIEW, "market://details?id=$appPackageName".toUri()).apply {
                        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    }
                    startActivity(rateIntent)
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(
                        Intent.ACTION_VIEW,
                        "http://play.google.com/store/apps/details?id=$appPackageName".toUri()
                    ))
                }
            }
            R.id.nav_more -> {
                try {
                    val moreIntent = Intent(Intent.ACTION_VIEW, "https://play.google.com/store/apps/developer?id=SampleDeveloper".toUri()).apply {
                        flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    }
                    startActivity(moreIntent)
                } catch (anfe: ActivityNotFoundException) {
                    startActivity(Intent(
                        Intent.ACTION_VIEW,
                        "https://play.google.com/store/apps/developer?id=SampleDeveloper".toUri())
                    )
                }
            }
            R.id.nav_share -> {
                // Shares a plain-text store link to this package, with the app name as the
                // subject, through a system chooser.
                val shareBody = "https://play.google.com/store/apps/details?id=$packageName"
                val shareSub = resources.getString(R.string.app_name)
                val sharingIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareBody)
                    putExtra(Intent.EXTRA_SUBJECT, shareSub)
                }
                startActivity(Intent.createChooser(sharingIntent, "Share Via"))
            }
            R.id.nav_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
            }
        }

        // The drawer is closed and true is returned for every item, including ids not matched
        // above.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 1111 matches the request code used in requestNeededPermissions. Other codes are ignored.
        if (requestCode == 1111) {
            var countDenied = 0
            for (grantResult in grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    countDenied++
                }
            }

            // Navigation is not set up here. State 2 defers it to the onResume that follows the
            // permission dialog.
            if (countDenied == 0) {
                permissionState = 2
                viewModel.setNeverAskAgain(false)
            } else {
                // Only the first permission that is denied and shows no rationale is needed to
                // mark never-ask-again. For example, with results [GRANTED, DENIED] and no
                // rationale for the second, the state becomes 3. If every denied permission still
                // shows a rationale, the state is left unchanged and the permission screen stays
                // as it is.
                for (i in grantResults.indices) {
                    // A granted permission shows no rationale either, so only denied ones count.
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        viewModel.setNeverAskAgain(true)
                        permissionState = 3
                        return
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Each non-zero state is handled once and reset to 0, so returning to the activity later
        // does not repeat navigation setup.
        when (permissionState) {
            0 -> {
                //Do nothing
            }

            1 -> {
                // Navigation is set up only if every permission is now granted. The state is
                // cleared either way.
                if (hasAllPermissions()) {
                    setupNavigation()
                }
                permissionState = 0
            }

            2 -> {
                /**
                 * We are here because permission was granted after permission dialog
                 */
                setupNavigation()
                permissionState = 0
            }

            3 -> {
                /**
                 * We are here because permission was not granted after permission dialog
                 */
                showPermissionFragment()
                permissionState = 0
            }
        }

        // The history entry is refreshed on every resume so a settings change takes effect when
        // returning from SettingsActivity.
        val menuItem = binding.navView.menu.findItem(R.id.nav_history)
        menuItem.isVisible = viewModel.isHistoryEnabled
    }

    /**
     * Top-level screens get a hamburger that opens the drawer, and the results pager gets a back
     * arrow. Any other fragment keeps whatever navigation icon the toolbar already had.
     */
    fun setupToolbar(toolbar: Toolbar, fragment: Fragment) {
        setSupportActionBar(toolbar)

        when {
            fragment is HomeFragment || fragment is SearchFragment || fragment is SearchHistoryFragment || fragment is DownloadsFragment -> {
                toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.ic_hamburger))
                toolbar.setNavigationOnClickListener(NavigationClickListener(
                    this
                ))
            }

            fragment is SearchResultsPagerFragment -> {
                toolbar.setNavigationIcon(AppCompatResources.getDrawable(this, R.drawable.ic_left_arrow))
                toolbar.setNavigationOnClickListener(BackPressClickListener(
                    this
                ))
            }
        }
    }

    /**
     * Rebuilds neededPermissions from scratch on every call, so a repeated check never carries
     * over stale entries.
     */
    private fun hasAllPermissions(): Boolean {
        // make an arraylist of all the permissions that we need to request
        neededPermissions = ArrayList()
        // check all needed permissions one by one
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                neededPermissions.add(permission)
            }
        }
        // if list is empty, all required permissions are granted
        return neededPermissions.isEmpty()
    }

    fun requestNeededPermissions() {
        // Does nothing when neededPermissions is empty, so no dialog is shown and no result
        // callback arrives.
        if (neededPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                neededPermissions.toTypedArray(),
                1111
            )
        }
    }

    override fun finish() {
        // A countdown of -1 means the user has already rated or declined, and the prompt never
        // appears again.
        if (viewModel.rateUsCountDown != -1) {
            val currentTime = System.currentTimeMillis()
            val lastRateTimeKey = viewModel.appPreferences.run { context.getString(R.string.pref_last_rate_us_time) }
            // Seeds a missing timestamp with 0 so the first 12-hour check passes at once, because
            // any current time is at least 0 plus 43,200,000 ms.
            if (!viewModel.appPreferences.preferences.contains(lastRateTimeKey)) {
                viewModel.appPreferences.run {
                    preferences.edit {
                        putLong(lastRateTimeKey, 0L)
                    }
                }
            }

            // Counting from 0, the first two qualifying finishes raise the countdown to 1 and then
            // 2 and exit normally. The third shows the dialog instead of finishing.
            if (currentTime >= viewModel.appPreferences.preferences.getLong(lastRateTimeKey, 0L)
                    .plus(1000L * 60 * 60 * 12)
            ) {
                // Rate us
                // 12 hours
                if (viewModel.rateUsCountDown < 2) {
                    viewModel.rateUsCountDown++
                } else {
                    // The timestamp is stored before the dialog shows, so further finishes within
                    // the next 12 hours exit without another prompt.
                    viewModel.appPreferences.run {
                        preferences.edit {
                            putLong(lastRateTimeKey, System.currentTimeMillis())
                        }
                    }
                    RateUsDialog().run {
                        this.activity = WeakReference(this@MainActivity)
                        title = this@MainActivity.getString(R.string.heading_rate_us)
                        message = this@MainActivity.getString(R.string.desc_rate_us)
                        textColor = ContextCompat.getColor(this@MainActivity, R.color.colorContent)
                        cancelable = false

                        listener = object : RateUsDialog.Listener {
                            override fun onRate() {
                                val appPackageName = packageName
                                val rateIntent = Intent(Intent.ACTION_VIEW, "market://details?id=$appPackageName".toUri()).apply {
                                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                }

                                try {
                                    this@MainActivity.startActivity(rateIntent)
                                } catch (anfe: ActivityNotFoundException) {
                                    this@MainActivity.startActivity(Intent(
                                        Intent.ACTION_VIEW,
                                        "http://play.google.com/store/apps/details?id=$appPackageName".toUri()
                                    ))
                                }

                                // Rating or declining disables the prompt. Choosing later leaves
                                // the countdown at the 0 set below, so the cycle restarts after 12
                                // hours.
                                viewModel.rateUsCountDown = -1
                            }

                            override fun onLater() {
                            }

                            override fun onDecline() {
                                viewModel.rateUsCountDown = -1
                            }

                            // Calls the superclass finish directly, skipping this override's
                            // prompt logic so dismissing the dialog always closes the activity.
                            override fun onDismiss() {
                                super@MainActivity.finish()
                            }
                        }

                        if (!showing) {
                            val fragmentManager = this.activity.get()?.supportFragmentManager
                            if (fragmentManager != null) {
                                // The commit allows state loss because finish can run after the
                                // activity state has been saved.
                                fragmentManager.beginTransaction()
                                    .add(this, RateUsDialog::class.java.name)
                                    .commitAllowingStateLoss()
                            }
                        }
                    }

                    // Runs right after the dialog is queued, before any listener fires, so a later
                    // rate or decline still ends at -1. The early return keeps the activity open
                    // while the dialog is up.
                    viewModel.rateUsCountDown = 0
                    return
                }
            }
        }

        super.finish()
    }

    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.lyt_fragment)
            when {
                currentFragment is PermissionsFragment || currentFragment is HomeFragment -> {
                    // On the permission or home screen, two back presses within 1000 ms exit. A
                    // slower press only shows the toast and restarts the window.
                    if (System.currentTimeMillis() - lastBackPressTime <= 1_000L) {
                        finish()
                    } else {
                        ToastHelper.showToast(applicationContext, getString(R.string.press_back_again_to_exit))
                        lastBackPressTime = System.currentTimeMillis()
                    }
                }

                currentFragment is SearchFragment -> {
                    currentFragment.run {
                        // A collapsed search view leaves the search screen and clears temporary
                        // files. An expanded one is collapsed and its text cleared, and the
                        // toolbar title is set to the last non-blank query.
                        if (isSearchViewIconified()) {
                            supportFragmentManager.popBackStack()
                            this@MainActivity.viewModel.clearTempDirectory()
                        } else {
                            if (!searchFilters.query.isBlank()) {
                                binding.toolbar.title = searchFilters.query
                            }

                            searchView.setQuery("", false)
                            searchView.isIconified = true
                        }
                    }
                }

                else -> {
                    // Every other screen pops one entry. This includes the case where no fragment
                    // is present.
                    supportFragmentManager.popBackStack()
                }
            }
        }
    }

    private fun popSecondBackStackEntry() {
        // Pops everything from index 1 upward, keeping only the first entry. With fewer than two
        // entries, nothing is popped.
        if (supportFragmentManager.backStackEntryCount > 1) {
            val secondEntry = supportFragmentManager.getBackStackEntryAt(1)
            supportFragmentManager.popBackStack(secondEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private fun setupNavigation() {
        // Unlocks the drawer that onCreate locked while permissions were missing.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        binding.navView.setNavigationItemSelectedListener(this)

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.lyt_fragment, HomeFragment())
        transaction.addToBackStack(HomeFragment::class.java.name)
        transaction.commit()

        // The listener is added on each call, so it is registered again whenever navigation is set
        // up again.
        supportFragmentManager.addOnBackStackChangedListener(
            BackStackListener(
                this
            )
        )
    }

    private fun showPermissionFragment() {
        // NEVER ASK AGAIN flag enabled for a permission that shows no rationale
        var neverAskAgain = false
        // Permissions that still show a rationale are skipped. Mode 1 is chosen only if at least
        // one permission shows no rationale and the stored never-ask-again flag, written by
        // onRequestPermissionsResult through the view model, is true.
        for (permission in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                continue
            }

            if (viewModel.appPreferences.run { preferences.getBoolean(context.getString(R.string.pref_never_ask_again), false) }) {
                neverAskAgain = true
                break
            }
        }
        if (neverAskAgain) {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // Mode 1 is passed when the system dialog can no longer be shown, presumably so the
            // permission screen can point elsewhere. Mode 0 is used when asking again is still
            // possible. Neither transaction is added to the back stack.
            transaction.replace(R.id.lyt_fragment, PermissionsFragment().apply {
                arguments = Bundle().apply {
                    putInt("mode", 1)
                }
            })
            transaction.commit()
        } else {
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.lyt_fragment, PermissionsFragment().apply {
                arguments = Bundle().apply {
                    putInt("mode", 0)
                }
            })
            transaction.commit()
        }
    }
}
