package app.billing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lorvonix.speedometer.R;

import ads.Ad;

/**
 * "Buy Pro": the Pro version is a separate app, so this opens its store page. The source and the
 * campaign go with the link as its referrer.
 */
public final class BuyProAction {
    public void launch(Activity activity, String source, String campaign) {
        String referrer = Uri.encode("utm_source=" + source + "&utm_campaign=" + campaign);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                Ad.STORE_PAGE + activity.getString(R.string.proPackageName) + "&referrer=" + referrer)));
    }
}
