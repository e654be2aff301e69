package ads;

import androidx.fragment.app.FragmentActivity;

/**
 * An own ad that shows itself as a popup on request; the catalogue has none so far.
 */
public abstract class PopupAd extends Ad {
    protected PopupAd(int iconRes, CharSequence title, String packageName) {
        super(iconRes, title, packageName);
    }

    public abstract void show(FragmentActivity activity, String tag);
}
