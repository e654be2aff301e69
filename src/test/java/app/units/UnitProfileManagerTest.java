/*
 * Checks UnitProfileManager's profiles against the default preferences. A new PrefsUnitProfile is
 * written under its keys and read back through the manager, and the listeners are told its id.
 * Seeding presets under a kilometre locale gives profile 1 the units checked at the end.
 */
package app.units;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import settings.SpeedUnitPresets;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnitProfileManagerTest {
    @Test
    public void savedProfileIsStoredUnderItsKeysAndReloadedForListeners() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the static instance makes getInstance build a new manager that reads the
        // preferences as they are now.
        ReflectionHelpers.setStaticField(UnitProfileManager.class, "instance", null);
        UnitProfileManager manager = UnitProfileManager.getInstance(app);
        List<Integer> changed = new ArrayList<>();
        UnitProfileManager.ProfileListener listener = changed::add;
        manager.addListener(listener);

        // Creating the profile saves it; the check below shows the id padded to three digits in
        // the key.
        new PrefsUnitProfile(app, 5, 2, 4, 1, 160, 100, 90);

        assertEquals("4", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("pref_activity_005_distance_unit_id", null));
        PrefsUnitProfile profile = manager.getProfile(5);
        assertEquals(2, profile.getSpeedUnit());
        assertEquals(4, profile.getDistanceUnit());
        assertEquals(90, profile.getScaleEndKnots());
        // The last id the listener got is that of the profile just saved.
        assertEquals(5, (int) changed.get(changed.size() - 1));
        // Profile 4 was never saved and reads speed unit 0.
        assertEquals(0, manager.getProfile(4).getSpeedUnit());
    }

    @Test
    public void seededPresetsTakeMetricUnitsWhereTheLocaleMeasuresInKilometres() {
        Application app = RuntimeEnvironment.getApplication();
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            SpeedUnitPresets.seedDefaultPresets(app);
        } finally {
            // The locale is restored in finally, so later tests get the one they began with.
            Locale.setDefault(before);
        }
        ReflectionHelpers.setStaticField(UnitProfileManager.class, "instance", null);
        PrefsUnitProfile profile = UnitProfileManager.getInstance(app).getProfile(1);
        assertEquals(0, profile.getSpeedUnit());
        assertEquals(2, profile.getDistanceUnit());
    }
}
