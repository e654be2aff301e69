package app.billing;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the "Buy Pro" purchase through the store's billing service, which cannot be had
 * here: the purchase flow answers that nothing is paid, and nothing is unlocked.
 */
public final class BuyProAction {
    public void launch(Activity activity, String source, String campaign) {
        Log.i("BuyProAction", "Buy Pro (" + source + ", " + campaign + "): billing is not served here; not paid");
    }
}
