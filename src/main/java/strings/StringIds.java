package strings;

import com.lorvonix.speedometer.R;

public final class StringIds {

    private StringIds() {
    }

    public static final int linkText = R.string.linkText;
    public static final int totalDistanceFormat = R.string.totalDistanceFormat;
    public static final int tripFormatBelow100 = R.string.tripFormatBelow100;
    public static final int tripFormatBelow1000 = R.string.tripFormatBelow1000;
    public static final int tripFormatWhole = R.string.tripFormatWhole;
}
