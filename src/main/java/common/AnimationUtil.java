package common;

import android.animation.ValueAnimator;
import android.os.Build;

public final class AnimationUtil {

    private AnimationUtil() {
    }

    /**
     * False when the user has turned animations off (animator duration scale 0). Before API 26 the
     * setting cannot be read, and animations count as on.
     */
    public static boolean areAnimationsEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled();
    }
}
