/*
 * Builds the settings screen from a preference XML resource and shows each non-checkbox
 * preference's stored value as its summary. For list preferences, the summary is the matching
 * entry label instead. The fragment registers itself as a shared-preference listener in onCreate
 * and unregisters in onDestroy, so summaries refresh whenever a value changes. onCreate also
 * fetches two view models and wires their dependencies from the application component. The change
 * handler later uses mainViewModel's preference store to drop the saved search filters once the
 * remember-filters checkbox is unchecked.
 */
package uk.cynorio.hd.image.downloader.ui.fragments

import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.di.component.AppComponentImpl
import app.download.save.MainViewModel
import app.download.save.SearchViewModel
import app.search.ui.ClearHistoryPreferenceListener
import app.search.ui.LicencesPreferenceListener
import app.search.ui.PrivacyPolicyPreferenceListener
import app.search.ui.DisclaimerPreferenceListener
import app.search.ui.ContactEmailPreferenceListener
import app.search.ui.AboutPreferenceListener
import uk.cynorio.hd.image.downloader.R
import uk.cynorio.hd.image.downloader.applications.DownloaderApplication

class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    lateinit var searchViewModel: SearchViewModel
    /**
     * Set in onCreate only when an activity is attached, and read in onSharedPreferenceChanged
     * when the remember-filters checkbox is unchecked.
     */
    private lateinit var mainViewModel: MainViewModel

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.pref_settings)

        val preferenceScreen = preferenceScreen
        val sharedPrefs = preferenceScreen.sharedPreferences
        val count = preferenceScreen.preferenceCount

        // Show the stored value of every non-checkbox preference as its summary
        run {
            // Walks only the screen's direct children, from index 0 up to preferenceCount minus
            // one.
            var i = INITIAL_VALUE
            while (i < count) {
                val pref = preferenceScreen.getPreference(i)
                if (pref !is CheckBoxPreference) {
                    // A key with no stored string yields the empty default, so an unset text
                    // preference gets an empty summary.
                    val value = sharedPrefs.getString(pref.getKey(), "")
                    setPreferenceSummary(pref, value)
                }
                i += 1
            }
        }

        findPreference<Preference>(getString(R.string.pref_clear_history_key))?.onPreferenceClickListener = ClearHistoryPreferenceListener(this)
        findPreference<Preference>(getString(R.string.pref_licences_key))?.onPreferenceClickListener = LicencesPreferenceListener(this)
        findPreference<Preference>(getString(R.string.pref_privacy_policy_key))?.onPreferenceClickListener = PrivacyPolicyPreferenceListener(this)
        findPreference<Preference>(getString(R.string.pref_disclaimer_key))?.onPreferenceClickListener = DisclaimerPreferenceListener(this)
        findPreference<Preference>(getString(R.string.pref_request_a_feature_key))?.onPreferenceClickListener = ContactEmailPreferenceListener(this)
        findPreference<Preference>(getString(R.string.pref_version_key))?.let {
            // The version row shows a fixed literal rather than a stored value.
            setPreferenceSummary(it, "1.0.8")
            it.onPreferenceClickListener = AboutPreferenceListener(this)
        }
    }

    /**
     * A ListPreference maps the stored value to its display label. For example, with entry values
     * ["a","b"] and entries ["Alpha","Beta"], the value "b" gives index 1 and the summary "Beta".
     * An unmatched value gives -1 and leaves the summary unchanged. Every other type shows the raw
     * value.
     */
    private fun setPreferenceSummary(preference: Preference, value: String?) {
        if (preference is ListPreference) {
            val prefIndex = preference.findIndexOfValue(value)
            if (prefIndex >= 0) {
                preference.setSummary(preference.entries[prefIndex])
            }
        } else {
            preference.summary = value
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister call in onDestroy, so changes are only observed while the
        // fragment exists.
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
        activity?.let {
            searchViewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
            val appComponent = (it.application as DownloaderApplication).applicationComponent
            // The search view model receives its repository from the application component after
            // it is fetched from the provider.
            searchViewModel.dataRepository = (appComponent as AppComponentImpl).repositoryProvider.get()

            mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
            val mainComponent = (it.application as DownloaderApplication).applicationComponent
            (mainComponent as AppComponentImpl).injectSharedViewModel(mainViewModel)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        // Keys that are not on this screen return null and are ignored.
        val pref = findPreference<Preference>(key)
        pref?.let {
            if (pref !is CheckBoxPreference) {
                val value = sharedPreferences.getString(pref.getKey(), "")
                setPreferenceSummary(pref, value)
            } else {
                activity?.let { activity ->
                    if (pref.key == activity.getString(R.string.pref_remember_search_filters_key) && !pref.isChecked) {
                        // Forget the saved search filters once remembering them is turned off
                        val preferenceStore = mainViewModel.appPreferences
                        val filtersKey = preferenceStore.context.getString(R.string.pref_search_filters_key)
                        val editor = preferenceStore.preferences.edit()
                        editor.remove(filtersKey)
                        // apply commits the removal in memory at once and writes it to disk
                        // asynchronously.
                        editor.apply()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The starting index for the summary loop in onCreatePreferences.
         */
        const val INITIAL_VALUE = 0
    }
}
