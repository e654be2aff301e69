package res;

import com.lorvonix.speedometer.R;

/**
 * aapt takes only lower case file names, so the layout files are named in snake case.
 */
public final class LayoutIds {
    public static final int fragmentLicense = R.layout.fragment_license;
    public static final int ACTIVITY_LOCATION_CHECK = R.layout.activity_location_check;
    public static final int activity_draw_overlays_permission = R.layout.activity_draw_overlays_permission;
    public static final int activity_google_api_client_problem = R.layout.activity_google_api_client_problem;
    public static final int activity_information = R.layout.activity_information;
    public static final int totalDistanceDialog = R.layout.total_distance_dialog;
}
