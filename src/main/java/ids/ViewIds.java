/*
 * Maps view ids from the app's layouts to the names the code finds views by. Each constant is just
 * the generated R.id value under the same name, so a view whose id is renamed in a layout needs
 * its line here changed too.
 */
package ids;

import com.lorvonix.speedometer.R;

/**
 * View ids of the app's layouts, by the names the code uses.
 */
public final class ViewIds {

    /**
     * Only the static ids are used; no instance is made.
     */
    private ViewIds() {
    }

    /**
     * A name here finds a view only in layouts that declare that id. Looking it up in a layout
     * without it returns null from findViewById.
     */
    public static final int appBar = R.id.appBar;
    public static final int bottomBarButtons = R.id.bottomBarButtons;
    public static final int contentLayout = R.id.contentLayout;
    public static final int scrollView = R.id.scrollView;
    public static final int toolbar = R.id.toolbar;
    public static final int viewPager = R.id.viewPager;
    public static final int textCurrent = R.id.textCurrent;
    public static final int textAverage = R.id.textAverage;
    public static final int textMaximum = R.id.textMaximum;
    public static final int bottomView = R.id.bottomView;
    public static final int topView = R.id.topView;
    public static final int contentFrame = R.id.contentFrame;
    public static final int navFrame = R.id.navFrame;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int navView = R.id.navView;
    public static final int bottomBar = R.id.bottomBar;
    public static final int topBarText = R.id.topBarText;
    public static final int firstLabel = R.id.firstLabel;
    public static final int divider = R.id.divider;
    public static final int secondLabel = R.id.secondLabel;
    public static final int thirdLabel = R.id.thirdLabel;
    public static final int fourthLabel = R.id.fourthLabel;
    public static final int fifthLabel = R.id.fifthLabel;
    public static final int sixthLabel = R.id.sixthLabel;
    public static final int totalTrip = R.id.totalTrip;
    public static final int value7 = R.id.value7;
    public static final int averageSpeed = R.id.averageSpeed;
    public static final int value8 = R.id.value8;
    public static final int maxSpeed = R.id.maxSpeed;
    public static final int value9 = R.id.value9;
    public static final int unitSpinner = R.id.unitSpinner;
    public static final int distanceText = R.id.distanceText;
    public static final int distanceInput = R.id.distanceInput;
    public static final int iconGrid = R.id.iconGrid;
}
