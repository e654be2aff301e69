package ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * One of the app's own ads, shown in the navigation drawer's header: an icon, a title, and the app
 * that it advertises, whose store page it opens.
 */
public class Ad {
    public static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    private final int iconRes;
    private final CharSequence title;
    private final String packageName;

    public Ad(int iconRes, CharSequence title, String packageName) {
        this.iconRes = iconRes;
        this.title = title;
        this.packageName = packageName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public CharSequence getTitle() {
        return title;
    }

    /**
     * An ad for another app is shown only while that app is not installed; one for this app always.
     */
    public boolean isAvailable(Context context) {
        if (packageName.equals(context.getPackageName())) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public void open(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)));
    }
}
