package com.lorvonix.speedometer.speedometerunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.lorvonix.speedometer.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gauge.GpsSignalIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Draws the SpeedometerUnit gauge into 800 × 800 bitmaps with Robolectric's native graphics and
 * checks it by its pixels and texts. gauge() builds it from an AppTheme context and an attribute
 * set that always adds km/h and km, then measures and lays it out; draw() sets a speed, advances
 * the main looper and renders. needleAngle finds the needle as the accent pixel farthest from the
 * centre, and texts() records each string the gauge draws. The GPS indicator is also drawn on its
 * own, to check that its label stays left of and above its dots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpeedometerUnitTest {
    /**
     * Serves as both the measured gauge size and every bitmap size; needleAngle takes the gauge
     * centre to be at SIZE / 2.
     */
    private static final int SIZE = 800;

    /** The gauge as a layout inflates it: units from its attributes, colours from the theme. */
    private static SpeedometerUnit gauge() {
        return gauge(Robolectric.buildAttributeSet());
    }

    private static SpeedometerUnit gauge(AttributeSetBuilder attributes) {
        SpeedometerUnit gauge = new SpeedometerUnit(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme),
            attributes
                .addAttribute(R.attr.speedUnit, "km/h")
                .addAttribute(R.attr.distanceUnit, "km")
                .build());
        int exactly = View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY);
        // EXACTLY specs force an 800 × 800 measure, and layout gives the bounds that draw uses.
        gauge.measure(exactly, exactly);
        gauge.layout(0, 0, SIZE, SIZE);
        return gauge;
    }

    private static Bitmap draw(SpeedometerUnit gauge, Float speed) {
        gauge.setSpeed(speed);
        // One second of main-looper time runs whatever setSpeed queued before the bitmap is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        gauge.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Degrees from straight up, clockwise, of the needle pixel farthest from the centre. */
    private static double needleAngle(Bitmap bitmap, int accent) {
        double farthest = -1;
        double angle = Double.NaN;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                double dx = x + 0.5 - SIZE / 2.0;
                // The 0.5 takes pixel centres; atan2(dx, -dy) puts 0° straight up and grows
                // clockwise, so a pixel due right gives atan2(1, 0) = 90°.
                double dy = y + 0.5 - SIZE / 2.0;
                // Only exact accent pixels count, so blended edge pixels are ignored.
                if (bitmap.getPixel(x, y) == accent && Math.hypot(dx, dy) > farthest) {
                    farthest = Math.hypot(dx, dy);
                    angle = Math.toDegrees(Math.atan2(dx, -dy));
                }
            }
        }
        // NaN when no pixel matched the accent colour.
        return angle;
    }

    @Test
    public void needleFollowsTheSpeed() {
        SpeedometerUnit gauge = gauge();
        double slow = needleAngle(draw(gauge, 40f), gauge.getColorAccent());
        double fast = needleAngle(draw(gauge, 200f), gauge.getColorAccent());
        assertTrue(slow + " then " + fast, fast - slow > 100);
    }

    @Test
    public void needleAngleRestsStartsEndsAndPins() {
        SpeedometerUnit gauge = gauge();
        int accent = gauge.getColorAccent();
        // With the default 280 end, speeds 0 to 280 span -120° to 120°; a null speed rests 6°
        // below the zero mark.
        assertEquals(-126, needleAngle(draw(gauge, null), accent), 1.0);
        assertEquals(-120, needleAngle(draw(gauge, 0f), accent), 1.0);
        assertEquals(120, needleAngle(draw(gauge, 280f), accent), 1.0);
        // At 105% of the scale end and above, the needle stops just past the end.
        assertEquals(126, needleAngle(draw(gauge, 300f), accent), 1.0);
    }

    @Test
    public void aLayoutsSpeedScaleEndAndBackgroundShowAtOnce() {
        SpeedometerUnit gauge = gauge(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.speed, "80")
                .addAttribute(R.attr.scaleEndSpeed, "160")
                .addAttribute(R.attr.backgroundColorId, "1"));
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        gauge.draw(new Canvas(bitmap));
        // 80 is half of the 160 end, so the needle points straight up.
        assertEquals(0, needleAngle(bitmap, gauge.getColorAccent()), 1.0);
        // The eleventh drawn text, index 10, is the last scale label.
        assertEquals("160", texts(gauge).get(10));
        // Background id 1 maps to the theme's colorPrimaryDark.
        assertEquals(gauge.getColorPrimaryDark(), ((ColorDrawable) gauge.getBackground()).getColor());
    }

    @Test
    public void theGpsLabelEndsLeftOfTheDots() {
        GpsSignalIndicator gps = new GpsSignalIndicator();
        gps.setScale(1600);
        gps.setColor(Color.WHITE);
        Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by 300 px puts the indicator's x = 0 at the bitmap's centre column.
        canvas.translate(300, 0);
        gps.drawIndicator(canvas);
        // At full size the dots span x -90.5 to 90.5 and y 183 to 220; the label ends at (-106.5, 183).
        for (int y = 0; y < 181; y++) {
            // Column 300 - 104 is indicator x -104, right of the label's end at -106.5; rows stop
            // at 180, above the dots' top at 183.
            for (int x = 300 - 104; x < 600; x++) {
                assertEquals(x + "," + y, 0, Color.alpha(bitmap.getPixel(x, y)));
            }
        }
    }

    /** The texts the gauge draws, in drawing order. */
    private static List<String> texts(SpeedometerUnit gauge) {
        List<String> texts = new ArrayList<>();
        // Only the drawText(String, float, float, Paint) overload is overridden, so text drawn
        // through other overloads is not recorded.
        gauge.draw(new Canvas(Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void scaleLabelsFollowTheUnitAndDistancesShow() {
        SpeedometerUnit gauge = gauge();
        gauge.setSpeedUnit("mph");
        gauge.setScaleEndSpeed(160);
        gauge.setDistanceUnit("mi");
        gauge.setTripDistance(12.5);
        gauge.setTotalDistance(1234);
        // A 160 end gives a tick every 16 mph and eleven labels, then the unit, the trip with two
        // decimals, TRIP, the total as a whole number, TOTAL, the distance unit and GPS.
        assertEquals(Arrays.asList("0", "16", "32", "48", "64", "80", "96", "112", "128", "144",
                "160", "mph", "12.50", "TRIP", "1234", "TOTAL", "mi", "GPS"), texts(gauge));

        // Scale ends up to 20 get a label for every unit.
        gauge.setScaleEndSpeed(12);
        // A 12 end gives thirteen labels, 0 to 12, before mph.
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
                "12", "mph"), texts(gauge).subList(0, 14));
    }
}
