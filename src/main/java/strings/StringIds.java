package strings;

import com.lorvonix.speedometer.R;

public final class StringIds {
    public static final int linkText = R.string.linkText;
}
