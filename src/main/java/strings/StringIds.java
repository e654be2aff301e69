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
    public static final int dialogTitle = R.string.dialogTitle;
    public static final int grantedMessage = R.string.grantedMessage;
    public static final int deniedMessage = R.string.deniedMessage;
    public static final int drawOverlaysDescription = R.string.drawOverlaysDescription;
    public static final int locationPermissionMessage = R.string.locationPermissionMessage;
    public static final int locationPermissionButton = R.string.locationPermissionButton;
    public static final int locationRejectedMessage = R.string.locationRejectedMessage;
    public static final int locationRejectedButton = R.string.locationRejectedButton;
    public static final int locationDisabledMessage = R.string.locationDisabledMessage;
    public static final int locationDisabledButton = R.string.locationDisabledButton;
}
