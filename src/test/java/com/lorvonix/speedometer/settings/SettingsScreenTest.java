/*
 * Tests the settings activities under Robolectric on the default unit presets, after clearing the
 * SpeedTracker and UnitProfileManager singletons. Rows are clicked by preference key on the
 * fragment in android.R.id.content, and their dialogs are filled and confirmed. The outcome is
 * read where other screens read it: PrefsUnitProfile for profile 4, SpeedTracker's total in
 * metres, and the consent flag through PolicyLinks. The last test runs the free service next to a
 * settings activity and drains the service's own looper by hand, so notification 1 can be seen
 * changing colour. tearDown stops Koin so that each test starts from a fresh global context.
 */
package com.lorvonix.speedometer.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.lorvonix.speedometer.R;
import com.lorvonix.speedometer.service.SpeedometerFreeService;
import com.lorvonix.speedometer.settings.preferences.SetTotalDistancePreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

import app.config.PolicyLinks;
import app.units.PrefsUnitProfile;
import app.units.UnitProfileManager;
import app.weldetor.SpeedTracker;
import settings.SpeedUnitPresets;

/** The settings screens as the main screen opens them, on the presets that it seeds (US locale: mph, miles). */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both singletons are cleared before seeding, so presets and totals belong to this test's
        // application and not to an earlier one.
        ReflectionHelpers.setStaticField(SpeedTracker.class, "instance", null);
        ReflectionHelpers.setStaticField(UnitProfileManager.class, "instance", null);
        SpeedUnitPresets.seedDefaultPresets(app);
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
    }

    private static PreferenceFragmentCompat page(FragmentActivity activity) {
        // The settings activities place their preference fragment straight in
        // android.R.id.content, so it is looked up there.
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void click(FragmentActivity activity, String key) {
        Preference preference = page(activity).findPreference(key);
        preference.performClick();
        // Idling the main looper lets the click's fragment transaction or dialog finish before the
        // caller looks for it.
        ShadowLooper.idleMainLooper();
    }

    /** The total-distance dialog, opened from its row. */
    private static AlertDialog openTotalDistance(FragmentActivity activity) {
        click(activity, "pref_total_distance");
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android.support.v7.preference.PreferenceFragment.DIALOG");
        return (AlertDialog) dialog.getDialog();
    }

    private static void enter(AlertDialog dialog, String value, int spinnerPosition) {
        ((EditText) dialog.findViewById(R.id.distanceInput)).setText(value);
        ((Spinner) dialog.findViewById(R.id.unitSpinner)).setSelection(spinnerPosition);
        // The positive button commits the typed value together with the unit chosen just before
        // it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void profileScaleEndFollowsItsSpeedUnit() {
        FragmentActivity activity = Robolectric.buildActivity(SpeedometerSettingsActivity.class).setup().get();
        // Opens profile 4's page; its rows are then found on the fragment that now fills the
        // content view.
        click(activity, "pref_activity_004");
        ListPreference speedUnit = page(activity).findPreference("pref_activity_004_speed_unit_id");
        // The scale-end row's key ends in the current speed unit, which is mph under the US
        // presets and shows 140.
        ListPreference scaleEnd = page(activity).findPreference("pref_activity_004_scale_end_speed_mph");
        assertEquals("140 mph", scaleEnd.getSummary().toString());

        // Value "0" moves the same ListPreference to the km/h key and that key's stored 220; value
        // "2" moves it to knots and 120.
        speedUnit.setValue("0");
        assertEquals("pref_activity_004_scale_end_speed_kmh", scaleEnd.getKey());
        assertEquals("220 km/h", scaleEnd.getSummary().toString());

        speedUnit.setValue("2");
        assertEquals("pref_activity_004_scale_end_speed_knots", scaleEnd.getKey());
        assertEquals("120 kn", scaleEnd.getSummary().toString());

        scaleEnd.setValue("90");
        assertEquals("90 kn", scaleEnd.getSummary().toString());
        // What the main screen and the service read: each unit keeps its own scale end.
        PrefsUnitProfile profile = new PrefsUnitProfile(app, 4);
        assertEquals(2, profile.getSpeedUnit());
        assertEquals(90, profile.getScaleEndKnots());
        assertEquals(220, profile.getScaleEndKmh());
        // Setting 90 knots left the km/h and mph ends at 220 and 140.
        assertEquals(140, profile.getScaleEndMph());
    }

    @Test
    public void totalDistanceIsSetInAUnitAndShownAgain() {
        FragmentActivity activity = Robolectric.buildActivity(SpeedometerFreeSettingsActivity.class).setup().get();
        // The spinner's km, mi and nmi stand for units 2, 3 and 4; the tracker keeps metres.
        enter(openTotalDistance(activity), "1", 0);
        // The spinner position picks the unit: 1 km is 1000 m, 1 nmi is 1852 m, and 100 mi is 100
        // × 1609.344 = 160934.4 m.
        assertEquals(1000, SpeedTracker.getInstance(app).getTotalDistance(), 1e-9);
        enter(openTotalDistance(activity), "1", 2);
        assertEquals(1852, SpeedTracker.getInstance(app).getTotalDistance(), 1e-9);
        enter(openTotalDistance(activity), "100", 1);
        // The main screen and the service show the tracker's total.
        assertEquals(160934.4, SpeedTracker.getInstance(app).getTotalDistance(), 1e-6);

        // Reopening shows the last entry in the unit it was entered in, not converted to metres.
        AlertDialog dialog = openTotalDistance(activity);
        assertEquals("100", ((EditText) dialog.findViewById(R.id.distanceInput)).getText().toString());
        assertEquals("mi", ((Spinner) dialog.findViewById(R.id.unitSpinner)).getSelectedItem());
        assertEquals("Total: 100.00 mi", ((TextView) dialog.findViewById(R.id.distanceText)).getText().toString());
    }

    @Test
    public void aDefaultUnitDeclaredInTheXmlIsTheDialogsUnit() {
        // The attribute set passes totalDistanceDefault to the constructor; "4" becomes default
        // value 4, the nmi unit in the numbering above.
        SetTotalDistancePreference preference = new SetTotalDistancePreference(app,
                Robolectric.buildAttributeSet().addAttribute(R.attr.totalDistanceDefault, "4").build());
        assertEquals(4, preference.getDefaultValue());
    }

    /** Pastes over the whole field, as a user would. */
    private void paste(EditText input, String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("distance", text));
        // Selecting all first makes the paste replace the field rather than insert into it.
        input.selectAll();
        // Pasting through the context-menu action goes through the field's filters and watchers,
        // as a user's paste would.
        input.onTextContextMenuItem(android.R.id.paste);
    }

    @Test
    public void leadingZerosAndAnEmptyOrBadValueGiveANumber() {
        FragmentActivity activity = Robolectric.buildActivity(SpeedometerSettingsActivity.class).setup().get();
        SpeedTracker.getInstance(app).setTotalDistance(5000);
        AlertDialog dialog = openTotalDistance(activity);
        EditText input = dialog.findViewById(R.id.distanceInput);
        // 5000 m opens in miles under the US presets: 5000 / 1609.344 ≈ 3.1, shown as the whole
        // number 3.
        assertEquals("3", input.getText().toString());

        paste(input, "0012");
        // Leading zeros are dropped, and the cursor ends after the two remaining digits.
        assertEquals("12", input.getText().toString());
        assertEquals(2, input.getSelectionStart());
        paste(input, "000");
        // A paste of only zeros collapses to a single 0.
        assertEquals("0", input.getText().toString());
        input.setText("");
        assertEquals("0", input.getText().toString());
        // An emptied field is refilled with 0 and that 0 is selected, so the next keystroke
        // replaces it.
        assertEquals(1, input.getSelectionEnd() - input.getSelectionStart());
        // Only digits get into the field.
        paste(input, "-1.5 km");
        // Of "-1.5 km" only the digits 1 and 5 remain.
        assertEquals("15", input.getText().toString());

        input.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming an emptied field sets a total of 0 m rather than keeping the earlier 5000.
        assertEquals(0, SpeedTracker.getInstance(app).getTotalDistance(), 0);
    }

    @Test
    public void crashReportingRowAsksAndKeepsTheAnswer() {
        FragmentActivity activity = Robolectric.buildActivity(SpeedometerFreeSettingsActivity.class).setup().get();
        click(activity, "settings_pref_change_crash_reporting_consent");
        // The consent row shows a plain dialog, not a preference dialog fragment, so the most
        // recently shown dialog is taken.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A fresh PolicyLinks reads the answer back, so the answer was stored and not only held by
        // the dialog.
        assertTrue(new PolicyLinks(app).settings().crashReportingEnabled);
    }

    @Test
    public void openingTheSettingsRecoloursTheRunningServicesNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // With both permissions granted the service starts; its looper is kept so that work on it
        // can be drained by hand.
        ServiceController<SpeedometerFreeService> service = Robolectric.buildService(SpeedometerFreeService.class).create().startCommand(0, 1);
        Looper serviceLooper = ReflectionHelpers.getField(service.get(), "serviceLooper");
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, SpeedometerFreeService.class);
        // The shadow activity manager lists this service as running, for any code that asks which
        // services are running.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        app.sendBroadcast(new Intent(app.getPackageName() + ".ACTION_CHANGE_BACKGROUND_COLOR").setPackage(app.getPackageName())
                .putExtra("notification_bkg_color", Color.GREEN));
        // The broadcast arrives on the main looper and the service thread is drained after it, in
        // the same order as idle() in the service test.
        ShadowLooper.idleMainLooper();
        shadowOf(serviceLooper).idle();
        assertEquals(Color.GREEN, shadowOf(notifications).getNotification(1).color);

        // Only the opening of a settings screen happens between the two checks, so it is what sets
        // the colour back to notificationBackground.
        Robolectric.buildActivity(SpeedometerSettingsActivity.class).setup();
        ShadowLooper.idleMainLooper();
        shadowOf(serviceLooper).idle();
        assertEquals(app.getColor(R.color.notificationBackground), shadowOf(notifications).getNotification(1).color);
        service.destroy(); // its thread quits, so that it runs on in no later test
        try {
            shadowOf(serviceLooper).idle();
        } catch (IllegalStateException quit) {
            // It quit while this call waited for it.
        }
    }
}
