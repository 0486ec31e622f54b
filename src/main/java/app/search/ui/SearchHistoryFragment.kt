/*
 * Lists the saved search queries and lets the user rerun one, delete one, or clear them all after
 * confirming a dialog. onCreate sets up two view models. MainViewModel is scoped to the activity,
 * so it is the instance the activity's other fragments share, and SearchViewModel is scoped to
 * this fragment, with its dataRepository set by hand from the application component. onCreateView
 * relies on that repository to observe the query table through SearchHistoryObserver, so onCreate
 * has to have run first. Rerunning a query swaps a SearchFragment into the lyt_fragment container
 * and pushes the change onto the back stack.
 */
package app.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import java.lang.ref.WeakReference
import java.util.Date

import app.dialog.AlertDialogFragment
import app.search.query.SearchHistoryItem
import app.ui.databinding.FragmentSearchHistoryBinding
import app.di.component.AppComponentImpl
import app.gallery.adapter.SearchQueryAdapter
import app.download.save.MainViewModel
import app.download.save.SearchViewModel
import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication
import uk.cynorio.hd.image.downloader.ui.activities.MainActivity

class SearchHistoryFragment : Fragment() {
    lateinit var binding: FragmentSearchHistoryBinding
    lateinit var mainViewModel: MainViewModel
    lateinit var searchHistoryAdapter: SearchQueryAdapter
    lateinit var searchViewModel: SearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu is not called, so the clear-history
        // action would not appear.
        setHasOptionsMenu(true)
        activity?.let {
            // Keyed to the activity rather than to this fragment, and the injection below fills in
            // that shared instance.
            mainViewModel =
                ViewModelProvider(it)[MainViewModel::class.java]
            ((it.application as DownloaderApplication).applicationComponent as AppComponentImpl).injectSharedViewModel(
                mainViewModel
            )
            searchViewModel =
                ViewModelProvider(this)[SearchViewModel::class.java]
            // Must be set before onCreateView, which reads dataRepository.database to observe the
            // history.
            searchViewModel.dataRepository = ((it.application as DownloaderApplication).applicationComponent as AppComponentImpl).repositoryProvider.get()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_history, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_clear_history) {
            // Asks first, with the dialog Settings shows for the same action, then clears all
            val builder = AlertDialogFragment.Builder(null)
            val dialog = AlertDialogFragment()
            // The dialog is attached to the builder and is given only a weak reference to the host
            // activity.
            builder.alertDialog = dialog
            dialog.activity = WeakReference(requireActivity() as AppCompatActivity)
            builder.setTitle(getString(R.string.clear_search_history))
            builder.setMessage(getString(R.string.sure_to_clear_search_history))
            builder.setIconRes(R.drawable.ic_history)
            builder.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorContent))
            builder.setListener(object : AlertDialogFragment.Callback {
                // Only confirming clears the history, and cancel and dismiss leave it as it is.
                override fun onConfirm() = searchViewModel.clearHistory()
                override fun onCancel() {}
                override fun onDismiss() {}
            })
            builder.show()
        }
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_search_history,
            container,
            false
        )
        activity?.let {
            (it as MainActivity).setupToolbar(binding.toolbar, this)
            binding.toolbar.title = resources.getString(R.string.action_search_history)
            searchHistoryAdapter =
                SearchQueryAdapter(it, ArrayList(), false, SearchQueryListener(this))
            binding.searchHistory.layoutManager = LinearLayoutManager(it)
            binding.searchHistory.adapter = searchHistoryAdapter
            // getAll yields LiveData observed with the activity as owner, so SearchHistoryObserver
            // gets the current list now and again each time a new value is posted.
            searchViewModel.dataRepository.database.searchQueryDao().getAll().observe(it, SearchHistoryObserver(this))
        }
        binding.fabSearch.setOnClickListener(SearchHistoryClickListener(this))
        return binding.root
    }

    internal class SearchQueryListener(val fragment: SearchHistoryFragment) :
        SearchQueryAdapter.QueryActionListener {
        override fun onQueryRemove(position: Int, query: SearchHistoryItem) {
            // Deletes by the item's id, and position is not used.
            fragment.searchViewModel.deleteHistoryItem(query.id)
        }

        override fun onQueryClick(position: Int, query: SearchHistoryItem) {
            // Saves the query again with the current date when history is enabled
            if (fragment.mainViewModel.isHistoryEnabled()) {
                // Only this new copy is saved, while the clicked item, with its original date, is
                // what gets passed to SearchFragment below.
                val item = SearchHistoryItem(query.query, Date())
                fragment.searchViewModel.saveHistoryItem(item)
            }
            val mActivity = fragment.activity
            mActivity?.let {
                val fragmentManager: FragmentManager? = it.supportFragmentManager
                fragmentManager?.let { supportFragmentManager ->
                    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
                    // Replaces whatever is in lyt_fragment, and adding the entry to the back stack
                    // under SearchFragment's name lets Back return to this history list.
                    transaction.replace(R.id.lyt_fragment, SearchFragment.newInstance(query))
                    transaction.addToBackStack(SearchFragment::class.java.name)
                    transaction.commit()
                }
            }
        }

        /**
         * Long presses are ignored.
         */
        override fun onQueryLongClick(position: Int, query: SearchHistoryItem) {
        }
    }
}
