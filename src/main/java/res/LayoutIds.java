/*
 * Gathers layout resource ids under the names the screens use, each field a copy of one R.layout
 * id taken when the class loads. Several layouts appear twice, once in upper snake case and once
 * in camel case, and both names hold the same id, so code comparing ids treats them as equal.
 */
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
    public static final int MAIN_ACTIVITY = R.layout.main_activity;
    public static final int AD_BANNER_CONTAINER = R.layout.ad_banner_container;
    public static final int APP_BAR_EMBEDDED_SUB_BAR = R.layout.app_bar_embedded_sub_bar;
    public static final int APP_BAR_MAIN = R.layout.app_bar_main;
    public static final int APP_BAR_SUB_BAR = R.layout.app_bar_sub_bar;
    public static final int BOTTOMBAR_CONTENT = R.layout.bottombar_content;
    public static final int CARD = R.layout.card;
    public static final int CONTENT_MAIN = R.layout.content_main;
    /**
     * Same id as CONTENT_MAIN, so inflating either name gives the same layout.
     */
    public static final int contentMain = R.layout.content_main;
    /**
     * This and the next two alias APP_BAR_SUB_BAR, APP_BAR_EMBEDDED_SUB_BAR and CARD with
     * identical ids.
     */
    public static final int appBarSubBar = R.layout.app_bar_sub_bar;
    public static final int appBarEmbeddedSubBar = R.layout.app_bar_embedded_sub_bar;
    public static final int card = R.layout.card;
    public static final int locationBottombar = R.layout.location_bottombar;
    public static final int activityIntro = R.layout.activity_intro;
    public static final int activityNotificationsPermissionRequest = R.layout.activity_notifications_permission_request;
    public static final int totalDistanceDialog = R.layout.total_distance_dialog;
    public static final int iconPickerDialog = R.layout.icon_picker_dialog;
}
