/*
 * Settings screen for one activity profile, with an extra scale-end preference whose stored key
 * and value follow the profile's current speed unit. The profile index comes from the last three
 * characters of the preference screen key, and screens without the expected prefix get no
 * scale-end handling. When the unit changes, the scale-end preference is rebound to the key for
 * the new unit and its summary is refreshed. The fragment also wires a crash-reporting consent
 * entry, forwards pause and resume to the shared view model, passes location events to their
 * handlers and opens a custom dialog for the total-distance preference.
 */
package app.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.lorvonix.speedometer.settings.preferences.SetTotalDistancePreference
import settings.SpeedUnitPresets
import app.units.PrefsUnitProfile
import app.units.UnitProfile
import app.settings.dialog.TotalDistanceDialogFragment
import app.weldetor.SpeedTracker
import strings.StringIds
import consent.ConsentManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import basefragments.BaseSettingsFragment
import androidx.activity.result.ActivityResult
import speed.SpeedFormatter
import mainscreen.LifecycleEvents
import mainscreen.LocationEvent
import mainscreen.MainViewModel

open class SettingsFragment : BaseSettingsFragment() {
    /**
     * Null when the screen has no profile index or no matching preference;
     * onSharedPreferenceChanged then does nothing.
     */
    private var scaleEndPreference: ListPreference? = null

    private val viewModel: MainViewModel by viewModel()
    private val consentManager: ConsentManager by inject()

    /**
     * Runs from onCreatePreferences after super has inflated the screen, because findPreference
     * needs the inflated hierarchy.
     */
    private fun setupScalePreference() {
        val scaleIndex = parseScaleIndex()
        if (scaleIndex < 0) return
        val key =
            SpeedUnitPresets.prefKey("_scale_end_speed", scaleIndex)
        scaleEndPreference = findPreference(key) as ListPreference?

        scaleEndPreference?.let { preference ->
            // bind the preference to the key and value of the current speed unit
            updatePreferenceValues(scaleIndex)
            // summary of the preference
            updateSummary()

            getPreferenceScreen().addPreference(preference)
        }
    }

    private fun onUnitChanged() {
        // bind the preference to the key and value of the current speed unit
        updatePreferenceValues(parseScaleIndex())
        // summary of the preference
        updateSummary()
    }

    /**
     * For a key like pref_activity_007 this takes "007" and returns 7. A null key, or one without
     * the prefix, gives -1. Trailing characters that are not digits make toInt throw.
     */
    private fun parseScaleIndex(): Int {
        val key: String? = getPreferenceScreen().getKey()
        key?.let {
            if (it.startsWith("pref_activity_")) {
                // the last three characters of the screen key hold the index
                val start = it.length - 4 + 1
                val end = it.length
                return key.substring(start, end).toInt()
            }
        }
        return -1
    }

    /**
     * The key is switched before the value is set, so the value shown and any later writes go to
     * the key for the active unit; the unit and stored values are read fresh from PrefsUnitProfile
     * on each call.
     */
    private fun updatePreferenceValues(parsedIndex: Int) {
        val unitProfile: UnitProfile = PrefsUnitProfile(getContext(), parsedIndex)

        // 0: km/h, 1: mph, anything else: knots
        if (unitProfile.getSpeedUnit() == 0) {
            scaleEndPreference!!.setKey(
                SpeedUnitPresets.prefKey(
                    "_scale_end_speed_kmh",
                    parsedIndex
                )
            )
            scaleEndPreference!!.setValue(unitProfile.getScaleEndKmh().toString())
        } else if (unitProfile.getSpeedUnit() == 1) {
            scaleEndPreference!!.setKey(
                SpeedUnitPresets.prefKey(
                    "_scale_end_speed_mph",
                    parsedIndex
                )
            )
            scaleEndPreference!!.setValue(unitProfile.getScaleEndMph().toString())
        } else {
            scaleEndPreference!!.setKey(
                SpeedUnitPresets.prefKey(
                    "_scale_end_speed_knots",
                    parsedIndex
                )
            )
            scaleEndPreference!!.setValue(unitProfile.getScaleEndKnots().toString())
        }
    }

    /**
     * Joins the selected entry label with the unit name for the profile's current unit, so it must
     * run after updatePreferenceValues has set the value.
     */
    private fun updateSummary() {
        val unitProfile: UnitProfile = PrefsUnitProfile(getContext(), parseScaleIndex())
        val summary = String.format(
            requireContext().getString(StringIds.scaleEndSummaryFormat),
            scaleEndPreference!!.getEntry(),
            SpeedFormatter.getUnitName(getContext(), unitProfile.getSpeedUnit())
        )
        scaleEndPreference!!.setSummary(summary)
    }

    private fun setupCrashReportingPreference() {
        val preference =
            findPreference<Preference>("settings_pref_change_crash_reporting_consent")
        preference?.setOnPreferenceClickListener { onCrashReportingClicked(it) }
    }

    /**
     * Returning true marks the click as handled, so no default preference action follows.
     */
    private fun onCrashReportingClicked(preference: Preference): Boolean {
        consentManager.launch(Unit, this::consentResult)
        return true
    }

    @Suppress("UNUSED_PARAMETER")
    private fun consentResult(result: ActivityResult) {
    }

    private fun observeViewModel() {
        viewModel.locationEvent.observe(this, Observer<LocationEvent?> { showConsentDialog(it) })
    }

    /**
     * Null events and events without a handler are ignored. The handler receives the host activity
     * cast to AppCompatActivity, so this fragment must be hosted by one.
     */
    private fun showConsentDialog(event: LocationEvent?) {
        event?.eventHandler?.handle(
            requireActivity() as AppCompatActivity,
            event.getData()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupCrashReportingPreference()
        observeViewModel()
    }

    /**
     * Each time this screen leaves or returns to the foreground, the shared view model is told
     * through notifyLifecycle.
     */
    override fun onPause() {
        super.onPause()
        viewModel.notifyLifecycle(LifecycleEvents.PauseEvent)
    }

    override fun onResume() {
        super.onResume()
        viewModel.notifyLifecycle(LifecycleEvents.ResumeEvent)
    }

    /**
     * Keys are matched by substring, so any key containing a unit or scale-end suffix triggers the
     * update for the bound profile; a unit change rebinds the key before it refreshes the summary.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        super.onSharedPreferenceChanged(sharedPreferences, key)

        scaleEndPreference?.let {
            when {
                key?.contains("_speed_unit_id") == true -> onUnitChanged()
                key?.contains("_scale_end_speed_kmh") == true -> updateSummary()
                key?.contains("_scale_end_speed_mph") == true -> updateSummary()
                key?.contains("_scale_end_speed_knots") == true -> updateSummary()
            }
        }
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        // The dialog receives the preference's default value and the tracker's current total
        // distance, and setTargetFragment lets it report back to this fragment.
        if (preference is SetTotalDistancePreference) {
            val dialog = TotalDistanceDialogFragment.newInstance(
                preference,
                preference.getDefaultValue(),
                SpeedTracker.getInstance(getContext()).getTotalDistance()
            )
            dialog.setTargetFragment(this, 0)
            dialog.show(requireFragmentManager(), "android.support.v7.preference.PreferenceFragment.DIALOG")
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        setupScalePreference()
    }

    companion object
}
