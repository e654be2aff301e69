package ads;

import android.content.Context;

import com.lorvonix.speedometer.R;

/**
 * The app's own ads, in the order the drawer header shows them: the Pro version, then rating this
 * app.
 */
public final class AdCatalog {
    private AdCatalog() {
    }

    public static Ad[] getAds(Context context) {
        return new Ad[]{
                new Ad(R.drawable.own_ad_pro, context.getText(R.string.ownAdPro), context.getString(R.string.proPackageName)),
                new Ad(R.drawable.own_ad_rate, context.getText(R.string.ownAdRate), context.getPackageName()),
        };
    }
}
