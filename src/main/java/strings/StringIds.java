/*
 * Re-exports string resource ids under the names the code uses, each field copied from R.string
 * when the class loads. The unit names are read by the formatters. SpeedFormatter picks among the
 * three speed units, and DistanceFormatter indexes the five distance units. PathFormatter passes
 * the route count into pathFormat.
 */
package strings;

import com.lorvonix.speedometer.R;

public final class StringIds {

    private StringIds() {
    }

    public static final int linkText = R.string.linkText;
    public static final int totalDistanceFormat = R.string.totalDistanceFormat;
    /**
     * Three trip-distance formats, named for the ranges they cover: below 100, below 1000, and
     * whole numbers above.
     */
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
    public static final int serviceClassName = R.string.serviceClassName;
    /**
     * Notification channels exist only from API 26, where SdkChecks.areChannelsSupported turns
     * true.
     */
    public static final int notificationChannelId = R.string.notificationChannelId;
    public static final int notificationChannelName = R.string.notificationChannelName;
    public static final int statusRecording = R.string.statusRecording;
    public static final int statusPaused = R.string.statusPaused;
    public static final int statusInactive = R.string.statusInactive;
    public static final int statusNoGpsFix = R.string.statusNoGpsFix;
    public static final int stopAction = R.string.stopAction;
    public static final int labelValueFormat = R.string.labelValueFormat;
    public static final int averageSpeedLabel = R.string.averageSpeedLabel;
    public static final int minSpeedLabel = R.string.minSpeedLabel;
    public static final int maxSpeedLabel = R.string.maxSpeedLabel;
    public static final int totalDistanceLabel = R.string.totalDistanceLabel;
    public static final int tripDistanceLabel = R.string.tripDistanceLabel;
    public static final int elapsedTimeLabel = R.string.elapsedTimeLabel;
    public static final int movingTimeLabel = R.string.movingTimeLabel;
    /**
     * SpeedFormatter maps unit id 0 to this, 1 to mph and every other id to knots, so an unknown
     * id shows knots rather than failing.
     */
    public static final int speedUnitKmh = R.string.speedUnitKmh;
    public static final int speedUnitMph = R.string.speedUnitMph;
    public static final int speedUnitKnots = R.string.speedUnitKnots;
    /**
     * DistanceFormatter.UNIT_NAMES holds these five in this order, meters at index 0 through
     * nautical miles at 4, and a unit id indexes that array directly. An id outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException there.
     */
    public static final int distanceUnitMeters = R.string.distanceUnitMeters;
    public static final int distanceUnitFeet = R.string.distanceUnitFeet;
    public static final int distanceUnitKilometers = R.string.distanceUnitKilometers;
    public static final int distanceUnitMiles = R.string.distanceUnitMiles;
    public static final int distanceUnitNauticalMiles = R.string.distanceUnitNauticalMiles;
    public static final int adUnitId = R.string.adUnitId;
    public static final int dist_none = R.string.dist_none;
    public static final int path_none = R.string.path_none;
    /**
     * PathFormatter fills this with the size of the routes list as its one format argument; for
     * example, three routes pass 3.
     */
    public static final int pathFormat = R.string.pathFormat;
    public static final int topBarFormat = R.string.topBarFormat;
    public static final int scaleEndSummaryFormat = R.string.scaleEndSummaryFormat;
    public static final int distanceFormat = R.string.distanceFormat;
    public static final int crashReportingConsentTitle = R.string.crashReportingConsentTitle;
    public static final int crashReportingConsentMessage = R.string.crashReportingConsentMessage;
    public static final int crashReportingConsentAllow = R.string.crashReportingConsentAllow;
    public static final int crashReportingConsentDeny = R.string.crashReportingConsentDeny;
    public static final int DEFAULT = R.string.DEFAULT;
}
