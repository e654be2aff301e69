package ads;

import androidx.fragment.app.FragmentActivity;

/**
 * An own ad that shows itself as an overlay on request; the catalogue has none so far.
 */
public abstract class OverlayAd extends Ad {
    protected OverlayAd(int iconRes, CharSequence title, String packageName) {
        super(iconRes, title, packageName);
    }

    public abstract void show(FragmentActivity activity, String tag);
}
