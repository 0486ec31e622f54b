package app.search.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.SearchFiltersDialog
import java.lang.ref.WeakReference
import uk.cynorio.hd.image.downloader.R

/**
 * filter button click
 * Shows the SearchFiltersDialog to the user
 */
class FiltersClickListener(private val fragment: SearchFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        // This cast throws if the fragment is not attached to an activity.
        val activity = fragment.activity as AppCompatActivity

        val filtersDialog = SearchFiltersDialog().apply {
            this.activity = WeakReference(activity)
            title = fragment.getString(R.string.search_filters)
            searchFilters = fragment.searchFilters
            listener = SearchFiltersListener(fragment)
        }

        // The dialog was just created, so a filters dialog already added (a second quick tap) is
        // looked up by its tag.
        if(!filtersDialog.isShowing && activity.supportFragmentManager.findFragmentByTag(SearchFiltersDialog::class.java.name) == null) {
            val fragmentManager = filtersDialog.activity.get()?.supportFragmentManager

            fragmentManager?.let { fragmentManager ->

                fragmentManager.beginTransaction().apply {
                    // Adding through a transaction with container 0 skips show(), so isShowing
                    // stays false. The tag is the class name.
                    add(0, filtersDialog, SearchFiltersDialog::class.java.name)
                    commit()
                }
            }
        }
    }
}
