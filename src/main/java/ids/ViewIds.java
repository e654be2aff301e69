package ids;

import com.lorvonix.speedometer.R;

/**
 * View ids of the app's layouts, by the names the code uses.
 */
public final class ViewIds {

    private ViewIds() {
    }

    public static final int appBar = R.id.appBar;
    public static final int bottomBarButtons = R.id.bottomBarButtons;
    public static final int contentLayout = R.id.contentLayout;
    public static final int scrollView = R.id.scrollView;
    public static final int toolbar = R.id.toolbar;
    public static final int viewPager = R.id.viewPager;
    public static final int unitSpinner = R.id.unitSpinner;
    public static final int distanceText = R.id.distanceText;
    public static final int distanceInput = R.id.distanceInput;
}
