package com.lorvonix.speedometer.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.lorvonix.speedometer.R;
import com.lorvonix.speedometer.main.MainActivityChild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeedometerWelcomeActivityTest {
    @Test
    public void continueOpensTheMainScreenAndClosesTheWelcome() {
        SpeedometerWelcomeActivity welcome = Robolectric.setupActivity(SpeedometerWelcomeActivity.class);

        welcome.findViewById(R.id.continueButton).performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivityChild.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
