package res;

import com.lorvonix.speedometer.R;

/**
 * aapt takes only lower case file names, so the layout files are named in snake case.
 */
public final class LayoutIds {
    public static final int fragmentLicense = R.layout.fragment_license;
}
