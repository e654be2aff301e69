/*
 * Applies the user's chosen theme before the activity builds its views, resolving day or night
 * from a stored theme mode that is either fixed or follows twilight. onCreate sets the theme and
 * edge-to-edge bar styles from the resolved night flag, then listens on a local broadcast for
 * theme changes. A change of theme or mode recreates the activity, while variant or color-swap
 * changes are pushed into the attached ThemeAttributes. In automatic mode, a TwilightReceiver
 * watches clock broadcasts and recreates the activity when day and night flip; onStart also
 * rechecks and restarts on a mismatch.
 */
package app.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;
import base.BaseActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import location.LocationManager;
import androidx.activity.SystemBarStyle;
import androidx.activity.EdgeToEdge;
import themes.ThemeRegistry;
import twilight.TwilightManager;

/**
 * ThemedActivity has a receiver registered that listens for the notification on change of a theme.
 * An implementation of {@link ThemedActivity#onThemeChanged(Intent)} method allows to get new
 * theme parameters.
 */
public abstract class ThemedActivity extends BaseActivity {

    private final String TAG = "ThemedActivity";

    /**
     * Created with the activity, registered in onCreate through LocalBroadcastManager and
     * unregistered in onDestroy.
     */
    private final NightModeReceiver nightModeReceiver = new NightModeReceiver();
    /**
     * Non-null only while auto mode has it attached; onStop drops it and onStart may attach it
     * again.
     */
    private TwilightReceiver twilightReceiver;

    /**
     * 0 also means not yet read, so a stored or default value of 0 (auto) makes resolveNightMode
     * read preferences again on each call. Any other value stays cached for the life of the
     * instance.
     */
    private int themeMode;
    /**
     * The night flag the current theme was built with; later resolutions are compared against it
     * to decide whether to restart.
     */
    private boolean nightMode;
    private boolean isDialogTheme;

    private ThemeAttributes theme;
    private boolean translucent;

    public static final boolean isNightMode(ThemedActivity activity) {
        return activity.nightMode;
    }

    public static final ThemeAttributes getTheme(ThemedActivity activity) {
        return activity.theme;
    }

    private final void attachTwilight() {
        if (twilightReceiver == null) {
            TwilightManager twilightManager = TwilightManager.getInstance(this);
            twilightReceiver = new TwilightReceiver(twilightManager);
            twilightReceiver.register();
        }
    }

    private final void detachTwilight() {
        if (twilightReceiver != null) {
            twilightReceiver.unregister();
            twilightReceiver = null;
        }
    }

    protected final void applyTheme() {
        // Check if should be in night mode.
        nightMode = resolveNightMode();

        // Both branches use the pref_theme string, empty when unset, plus the night flag.
        // setDialogTheme must run before this for the dialog resource to be chosen.
        if (isDialogTheme)
            setTheme(ThemeRegistry.getInstance(this).getDialogThemeResId(androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("pref_theme", ""), nightMode));
        else
            setTheme(ThemeRegistry.getInstance(this).getThemeResId(androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getString("pref_theme", ""), nightMode));
    }

    protected final void applyWindowBackground() {
        // Callers here invoke it only after a ThemeAttributes has been stored.
        getWindow().setBackgroundDrawable(new ColorDrawable(theme.getBackgroundColor()));
    }

    protected boolean isTranslucent() {
        return this.translucent;
    }

    public final void setThemeAttributes(ThemeAttributes theme) {
        if (theme == null)
            return;
        this.theme = theme;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        this.theme.setVariant(prefs.getInt("pref_theme_wnd_bkg", 0));
        // The window background is replaced only when the override is active; otherwise the
        // theme's own background stays.
        if (this.theme.isStyleOverride())
            applyWindowBackground();
        this.theme.setSwapColors(prefs.getBoolean("pref_theme_mv_swap_colors", false));

    }

    public void onThemeChanged(Intent intent) { }

    protected final void setReceiverSuspended(boolean suspended) {
        nightModeReceiver.setSuspended(suspended);
    }

    protected final void setDialogTheme(boolean enabled) {
        this.isDialogTheme = enabled;
    }

    protected final boolean resolveNightMode() {
        // restore theme mode from preferences
        if (themeMode == 0) {
            themeMode = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_theme_ld", -1);
            // -1 marks that no preference was saved; the default then comes from LocationManager.
            if (themeMode == -1) {
                LocationManager locationManager = new LocationManager(this);
                themeMode = locationManager.getDefaults().themeMode;
            }
        }

        if (themeMode == 1) { // always day
            detachTwilight();
            return false;
        } else if (themeMode == 2) { // always night
            detachTwilight();
            return true;
        } else if (themeMode == 0) { // auto
            attachTwilight();
            // Answers from the twilight state captured at registration or at the last clock
            // broadcast.
            return twilightReceiver.isNight();
        } else { // always day
            detachTwilight();
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must come before super.onCreate so the theme is in place before any views are inflated.
        // It also fills nightMode, which is used just below.
        applyTheme();

        // Set system bars style appropriately.
        SystemBarStyle statusBarStyle;
        if (isTranslucent()) {
            if (nightMode) {
                statusBarStyle = SystemBarStyle.Companion.dark(Color.TRANSPARENT);
            } else {
                statusBarStyle = SystemBarStyle.Companion.light(Color.TRANSPARENT, Color.TRANSPARENT);
            }
        } else {
            // Without translucency, the status bar always gets the dark style, which keeps light
            // icons, regardless of the night flag.
            statusBarStyle = SystemBarStyle.Companion.dark(Color.TRANSPARENT);
        }
        SystemBarStyle navigationBarStyle;
        // The navigation bar follows the night flag in both cases: dark style at night, light
        // style by day.
        if (nightMode) {
            navigationBarStyle = SystemBarStyle.Companion.dark(Color.TRANSPARENT);
        } else {
            navigationBarStyle = SystemBarStyle.Companion.light(Color.TRANSPARENT, Color.TRANSPARENT);
        }
        EdgeToEdge.enable(this, statusBarStyle, navigationBarStyle);

        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; theme broadcasts reach this receiver only between here
        // and onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(nightModeReceiver,
                new IntentFilter("com.lorvonix.tools.themes.intent.action.THEME_CHANGED"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(nightModeReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Night state may have changed while the activity was stopped, for example when auto mode
        // passes from day to night. A mismatch with the built theme restarts the activity.
        boolean nightMode = resolveNightMode();
        if (nightMode != this.nightMode)
            restartActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        detachTwilight();
    }

    private final class NightModeReceiver extends BroadcastReceiver {

        private boolean suspended;

        public final void setSuspended(boolean suspended) {
            this.suspended = suspended;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (this.suspended)
                return;
            // A new theme or theme mode needs a different theme resource, which only a recreate
            // can apply.
            if (intent.hasExtra("pref_theme") || intent.hasExtra("pref_theme_ld")) {
                ActivityCompat.recreate(ThemedActivity.this);
            } else {
                // Theme hasn't changed, only its variant; update theme attributes accordingly.
                if (ThemedActivity.getTheme(ThemedActivity.this) != null) {
                    if (intent.hasExtra("pref_theme_wnd_bkg")) {
                        ThemedActivity.getTheme(ThemedActivity.this).setVariant(intent.getIntExtra("pref_theme_wnd_bkg", 0));
                        if (ThemedActivity.getTheme(ThemedActivity.this).isStyleOverride())
                            applyWindowBackground();
                    }
                    if (intent.hasExtra("pref_theme_mv_swap_colors")) {
                        ThemedActivity.getTheme(ThemedActivity.this).setSwapColors(intent.getBooleanExtra("pref_theme_mv_swap_colors", false));
                    }
                }
                onThemeChanged(intent);
            }
        }
    }

    public final class TwilightReceiver {

        private final TwilightManager twilightManager;
        private BroadcastReceiver receiver;
        private boolean nightMode;
        private IntentFilter filter;

        public TwilightReceiver(TwilightManager mTwilightManager) {
            this.twilightManager = mTwilightManager;
            this.nightMode = this.twilightManager.isNight();
        }

        public final void unregister() {
            if (this.receiver != null) {
                ThemedActivity.this.unregisterReceiver(this.receiver);
                this.receiver = null;
            }
        }

        public final void updateNightMode() {
            this.nightMode = this.twilightManager.isNight();
            // The fresh value is compared with the activity's own flag rather than the previous
            // twilight value, so any drift from the applied theme triggers a recreate.
            if (this.nightMode != ThemedActivity.isNightMode(ThemedActivity.this)) {
                ActivityCompat.recreate(ThemedActivity.this);
            }
        }

        public final boolean isNight() {
            return this.nightMode;
        }

        public final void register() {
            // Clears any previous registration first, so calling register twice never leaves two
            // receivers.
            this.unregister();
            if (this.receiver == null) {
                this.receiver = new BroadcastReceiver() {
                    public void onReceive(Context context, Intent intent) {
                        TwilightReceiver.this.updateNightMode();
                    }
                };
            }

            if (this.filter == null) {
                this.filter = new IntentFilter();
                this.filter.addAction("android.intent.action.TIME_SET");
                this.filter.addAction("android.intent.action.TIMEZONE_CHANGED");
                // TIME_TICK arrives every minute, and only to receivers registered in code like
                // this one, so day and night are rechecked each minute. The other two actions
                // catch manual clock or time zone changes.
                this.filter.addAction("android.intent.action.TIME_TICK");
            }
            ThemedActivity.this.registerReceiver(this.receiver, this.filter);
        }
    }
}
