/*
 * Checks the draw-overlays permission screen by clicking its root layout's children by position.
 * The third child opens the system overlay-permission settings for this package and finishes the
 * screen; the second finishes it without starting anything. open() builds the activity through
 * setup and idles the main looper; root() is the first child of android.R.id.content. The
 * description text is read as the first child of contentLayout.
 */
package com.lorvonix.tools.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvonix.speedometer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawOverlaysPermissionRequestActivityTest {

    private static DrawOverlaysPermissionRequestActivity open() {
        DrawOverlaysPermissionRequestActivity screen =
                Robolectric.buildActivity(DrawOverlaysPermissionRequestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static ViewGroup root(DrawOverlaysPermissionRequestActivity screen) {
        return (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void rightButtonOpensOverlaySettingsOfThisAppAndLeftButtonCloses() {
        Application app = RuntimeEnvironment.getApplication();
        DrawOverlaysPermissionRequestActivity screen = open();
        assertEquals(app.getString(R.string.drawOverlaysDescription),
                ((TextView) ((ViewGroup) screen.findViewById(R.id.contentLayout)).getChildAt(0)).getText().toString());

        root(screen).getChildAt(2).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started.getAction());
        // The package URI scopes the settings page to this application.
        assertEquals(Uri.parse("package:" + app.getPackageName()), started.getData());
        assertTrue(screen.isFinishing());

        // A second instance tests the other button, since the first one is already finishing.
        DrawOverlaysPermissionRequestActivity other = open();
        root(other).getChildAt(1).performClick();
        // Null means that no activity was started.
        assertNull(shadowOf(other).getNextStartedActivity());
        assertTrue(other.isFinishing());
    }
}
