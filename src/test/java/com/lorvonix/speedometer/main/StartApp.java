package com.lorvonix.speedometer.main;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.speedometer.R;
import com.lorvonix.speedometer.speedometerunit.SpeedometerUnit;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the app as its user would (README, "Start"): the launcher's Continue, location granted,
 * the service started, the fixes of the CSV file named by -Dfixes (lat,lon,speed,accuracy,time in
 * seconds) fed to the location manager, the unit profile -Dprofile (1-7) picked from the menu.
 * Prints what the main screen and the notification show, and writes PNGs of the main screen.
 * Surefire's default includes do not match this name: it runs only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @After
    public void tearDown() {
        MainScreenDriver.closeLast();
        DefaultContextExtKt.stopKoin();
    }

    @Test
    public void run() throws IOException {
        MainScreenDriver app = new MainScreenDriver(true);
        List<String> rows = Files.readAllLines(Paths.get(System.getProperty("fixes", "samples/fixes.csv")));
        long last = 0;
        for (String row : rows.subList(1, rows.size())) {
            String[] columns = row.split(",");
            last = Long.parseLong(columns[4]);
            app.fix(Double.parseDouble(columns[0]), Double.parseDouble(columns[1]), Float.parseFloat(columns[2]), Float.parseFloat(columns[3]), last);
        }
        // The screen and the notification refresh their times once a second.
        app.until(last * 1000 + 999);
        app.pick(2000 + Integer.getInteger("profile", 5));

        MainActivityChild screen = app.screen();
        androidx.appcompat.widget.Toolbar toolbar = screen.findViewById(R.id.toolbar);
        System.out.println(toolbar.getTitle() + ", units: " + toolbar.getMenu().findItem(2000 + Integer.getInteger("profile", 5)).getTitle());
        for (int label : new int[] {R.id.textCurrent, R.id.textAverage, R.id.textMaximum, R.id.firstLabel,
                R.id.secondLabel, R.id.thirdLabel, R.id.fourthLabel, R.id.fifthLabel, R.id.sixthLabel}) {
            System.out.println("  " + app.text(label) + ": " + app.beside(label));
        }
        SpeedometerUnit gauge = screen.getMBinding().speedometerContainer.contentMain.speedometerUnit;
        System.out.println(String.format(Locale.US, "  Gauge: %.1f %s (scale end %d), trip %.2f %s, total %d %s, GPS %d/4",
                gauge.getSpeed(), gauge.getSpeedUnit(), gauge.getScaleEndSpeed(), gauge.getTripDistance(),
                gauge.getDistanceUnit(), gauge.getTotalDistance(), gauge.getDistanceUnit(), gauge.getGpsQuality()));
        System.out.println("  Bottom bar: " + app.text(R.id.topBarText) + "; " + app.location());
        Notification notification = app.notification();
        System.out.println("Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " | " + notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT));
        for (CharSequence line : notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)) {
            System.out.println("  " + line);
        }
        ViewGroup banner = screen.findViewById(R.id.bannerContainer);
        System.out.println("Banner container: " + banner.getChildAt(0).getClass().getSimpleName());
        png(screen, "target/main-screen-portrait.png");
        RuntimeEnvironment.setQualifiers("+land");
        app.main.configurationChange().visible();
        // The trip times on the landscape card refresh once a second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        png(app.screen(), "target/main-screen-landscape.png");
    }

    private static void png(MainActivityChild screen, String path) throws IOException {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + path);
    }
}
