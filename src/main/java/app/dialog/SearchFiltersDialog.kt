/*
 * Shows a popup where the user picks image search filters from seven spinners, each listing one
 * SearchFilters enum, with any filters passed in already selected. The caller sets activity,
 * title, searchFilters, dialogCancelable and listener before showing it. onCreateView fills the
 * spinners and attaches the button listeners, and onStart sizes the window. show and onDismiss
 * toggle isShowing, so only one show call goes through until the dialog is dismissed.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.gallery.adapter.FilterSpinnerAdapter
import app.image.remote.model.SearchFilters
import app.ui.databinding.DialogSearchFiltersBinding
import java.lang.ref.WeakReference
import uk.cynorio.hd.image.downloader.R

/**
 * Search filters popup dialog
 */
class SearchFiltersDialog : DialogFragment() {
    /**
     * Assigned at the start of onCreateView; being lateinit, reading it earlier throws.
     */
    lateinit var binding: DialogSearchFiltersBinding

    /**
     * Must be assigned before onCreateView and onStart, which read it without a check. If the
     * activity has been collected, the spinners, buttons and window width are left unset.
     */
    lateinit var activity: WeakReference<AppCompatActivity>
    var title = ""
    @JvmField
    var searchFilters: SearchFilters? = null
    /**
     * Read only in onCreateView, so it must be set before the view is created.
     */
    var dialogCancelable = true
    @JvmField
    var listener: FiltersListener? = null

    /**
     * Set true in show and false in onDismiss; while true, show returns without doing anything.
     */
    var isShowing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_search_filters, container, false)

        // Clears the default window background so the inflated layout supplies what is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        activity.get()?.let { activity ->

            binding.tvTitle.text = title
            binding.ivIcon.visibility = View.GONE

            // initialize filter spinners with adapters
            binding.spnLicense.adapter = FilterSpinnerAdapter(activity, R.layout.item_filter_spinner, SearchFilters.ImageLicense.values().toList())
            // Each spinner lists its enum's values() in declaration order, and the preselection
            // below relies on that same order.
            binding.spnColor.adapter = FilterSpinnerAdapter(activity, R.layout.item_filter_spinner, SearchFilters.ImageColor.values().toList())
            binding.spnSize.adapter = FilterSpinnerAdapter(activity, R.layout.item_filter_spinner, SearchFilters.ImageSize.values().toList())
            binding.spnAspectRatio.adapter = FilterSpinnerAdapter(activity, R.layout.item_filter_spinner, SearchFilters.ImageAspect.values().toList())
            binding.spnTime.adapter = FilterSpinnerAdapter(activity, R.layout.item_filter_spinner, SearchFilters.ImageTime.values().toList())
            binding.spnType.adapter = FilterSpinnerAdapter(activity, R.layout.item_filter_spinner, SearchFilters.ImageType.values().toList())
            binding.spnFileFormat.adapter = FilterSpinnerAdapter(activity, R.layout.item_filter_spinner, SearchFilters.ImageFileFormat.values().toList())

            // set previous fetched filter values by default
            searchFilters?.let { searchFilters ->
                binding.spnLicense.setSelection(SearchFilters.ImageLicense.values().toList().indexOf(searchFilters.license))
                // The selected position is the value's index in the same values() list; for
                // example, a color equal to the third declared ImageColor constant selects
                // position 2.
                binding.spnColor.setSelection(SearchFilters.ImageColor.values().toList().indexOf(searchFilters.color))
                binding.spnSize.setSelection(SearchFilters.ImageSize.values().toList().indexOf(searchFilters.size))
                binding.spnAspectRatio.setSelection(SearchFilters.ImageAspect.values().toList().indexOf(searchFilters.aspectRatio))
                binding.spnTime.setSelection(SearchFilters.ImageTime.values().toList().indexOf(searchFilters.time))
                binding.spnType.setSelection(SearchFilters.ImageType.values().toList().indexOf(searchFilters.type))
                binding.spnFileFormat.setSelection(SearchFilters.ImageFileFormat.values().toList().indexOf(searchFilters.fileFormat))
            }

            // Runs only while the activity is still referenced.
            setCancelable(dialogCancelable)
        }

        // Each button listener gets this dialog, and the reset and OK listeners also get the
        // activity.
        activity.get()?.let { activity ->
            binding.btnReset.setOnClickListener(ClearFiltersClickListener(this, activity))
            binding.btnOk.setOnClickListener(ApplyFiltersClickListener(this, activity))
            binding.btnCancel.setOnClickListener(FiltersCancelClickListener(this))
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The flag is cleared before the listener is called, so a show call made from the
        // listener's onDismiss is not blocked.
        isShowing = false
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onStart() {
        super.onStart()

        activity.get()?.let { activity ->

            dialog?.window?.let { window ->

                val context = activity.applicationContext

                // set dialog to be 90% of device screen width
                val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val displayMetrics = DisplayMetrics()
                // Reads the default display's full width in pixels.
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val screenWidth = displayMetrics.widthPixels.toFloat()

                // getIdentifier returns 0 when the resource is not found, and hasSoftNavigation
                // then stays false.
                val showNavigationBarId = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
                var hasSoftNavigation = false
                if (showNavigationBarId > 0) {
                    hasSoftNavigation = context.resources.getBoolean(showNavigationBarId)
                }

                var width = screenWidth
                // Outside portrait with soft navigation, the navigation bar height is added to the
                // width; for example, 1920 plus 126 gives 2046.
                if (hasSoftNavigation && context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                    val navigationBarHeightId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    if (navigationBarHeightId > 0) {
                        width += context.resources.getDimensionPixelSize(navigationBarHeightId)
                    }
                }

                // Width is 90% of the computed width, truncated (2046 gives 1841, and a 1080
                // portrait screen gives 972); height wraps the content.
                window.setLayout((width * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isShowing) {
            // Only the first call shows the dialog; any later call returns until onDismiss clears
            // the flag.
            return // allow only one instance at a time
        }
        isShowing = true
        super.show(manager, tag)
    }

    interface FiltersListener {
        fun onCancel()
        fun onApply(searchFilters: SearchFilters, selected: List<Int>)
        fun onDismiss()
    }
}
