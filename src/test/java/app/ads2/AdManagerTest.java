/*
 * Checks which ads AdManager rotates through and in what order. The ad whose package was installed
 * through the package manager is left out, and the listener gets each kept ad with its index among
 * the kept ones. The place in the rotation carries over to a new AdManager as long as the number
 * of kept ads stays the same.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ads.Ad;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerTest {

    private static List<String> shown(AdManager manager) {
        List<String> shown = new ArrayList<>();
        // A null ad is recorded as "none" plus its index; setting the listener already reports the
        // current ad, which becomes the first entry.
        manager.setListener((ad, index) -> shown.add(ad == null ? "none" + index : ad.getTitle() + "" + index));
        return shown;
    }

    @Test
    public void rotatesThroughTheAdsOfAppsNotInstalledAndKeepsItsPlaceWhileTheirNumberStays() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(app.getPackageManager()).installPackage(installed);
        Ad[] ads = {new Ad(0, "a", "com.example.a"), new Ad(0, "b", "com.example.installed"),
                new Ad(0, "c", app.getPackageName())};

        AdManager manager = new AdManager(app, ads);
        List<String> shown = shown(manager);
        manager.showNextAd(0);
        manager.showNextAd(0);
        manager.showNextAd(0);
        // The kept ads are a and c, so their indices are 0 and 1 rather than their array
        // positions.
        assertEquals(List.of("a0", "c1", "a0", "c1"), shown);

        assertEquals(List.of("c1"), shown(new AdManager(app, ads)));
        // With d added, three ads are kept, so the stored place no longer applies and rotation
        // starts again at a.
        assertEquals(List.of("a0"), shown(new AdManager(app, new Ad[]{ads[0], ads[2], new Ad(0, "d", "com.example.d")})));
        // With no ads at all, null is reported with index -1.
        assertEquals(List.of("none-1"), shown(new AdManager(app, new Ad[0])));
    }
}
