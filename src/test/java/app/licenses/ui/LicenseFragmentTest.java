/*
 * Shows LicenseFragment in a plain AppCompatActivity and follows its links. The licence link
 * starts LicenseTextActivity, which is then built from that same intent so the text it shows can
 * be read. The privacy policy link starts a view intent for the policy address.
 */
package app.licenses.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.PolicyLinks;
import com.lorvonix.speedometer.R;
import com.lorvonix.tools.information.legal.LicenseTextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenseFragmentTest {
    private AppCompatActivity host;

    @Before
    public void hostFragment() {
        // The theme goes on before setup, so the activity is created with it.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        host = controller.setup().get();
        // commitNow adds the fragment at once, so its views exist before the looper is idled.
        host.getSupportFragmentManager().beginTransaction()
            .add(android.R.id.content, new LicenseFragment()).commitNow();
        // The binding wires the clicks on the next frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void licenseLinkShowsLicenseTextAndAppendix() {
        host.findViewById(R.id.licenseLink).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();

        // Building the activity from the started intent gives it whatever extras the link put in.
        LicenseTextActivity screen = Robolectric.buildActivity(LicenseTextActivity.class, started).setup().get();
        // The text sits in the first child of the first view under the content frame.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        String text = ((TextView) scroll.getChildAt(0)).getText().toString();
        assertEquals(LicenseTextActivity.class.getName(), started.getComponent().getClassName());
        // The licence text comes first and its appendix last, with no notice before them.
        assertTrue(text.startsWith("Apache License, Version 2.0\n"));
        assertTrue(text.endsWith("\n\nHow the licence applies here\n\n"
            + "The app uses these libraries without changes. Their copyright stays with the holders named in each notice."));
    }

    @Test
    public void privacyPolicyLinkOpensItsUrl() {
        host.findViewById(R.id.privacyPolicyLink).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The expected address comes from PolicyLinks itself, so the check follows any change to
        // it.
        assertEquals(Uri.parse(new PolicyLinks(host).privacyPolicyUrl()), started.getData());
    }
}
