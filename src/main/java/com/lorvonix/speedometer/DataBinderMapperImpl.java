/*
 * Maps inflated layouts to their generated binding classes for data binding. A layout resource id
 * is first turned into a small local index by the static table. The root view's tag, which names
 * the resource folder and the layout, then picks the binding class, so a layout with landscape or
 * right-to-left variants can yield a different class for each tag. getLayoutId goes the other way,
 * from tag to resource id. Layouts missing from the table return null or 0, which leaves them to
 * other mappers such as those listed in collectDependencies.
 */
package com.lorvonix.speedometer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import res.LayoutIds;

import app.databinding.LocationCheckBindingImpl;
import app.databinding.MainActivityBinding;
import app.databinding.SpeedometerBottomBarBinding;
import app.databinding.TextReadoutBinding;
import app.databinding.LinearReadoutBinding;
import app.databinding.AppBarMainBinding;
import app.databinding.ReadoutPanelBinding;
import app.databinding.ViewPanelBinding;
import app.databinding.SpeedItemBindingImpl;
import app.databinding.SpeedItemLandBindingImpl;
import app.databinding.SpeedItemLargeBindingImpl;
import app.databinding.TripInfoBinding;
import app.databinding.LocationMoreBinding;
import app.databinding.SpeedometerBinding;
import app.databinding.SpeedometerCardBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout resource ids and values are the case numbers 1 to 9 that getDataBinder
     * switches on. A key that is not in the table reads as 0, which both getDataBinder methods
     * treat as an unknown layout.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(9);

    static {
        layoutIds.put(LayoutIds.ACTIVITY_LOCATION_CHECK, 1);
        layoutIds.put(LayoutIds.MAIN_ACTIVITY, 2);
        layoutIds.put(LayoutIds.AD_BANNER_CONTAINER, 3);
        layoutIds.put(LayoutIds.APP_BAR_EMBEDDED_SUB_BAR, 4);
        layoutIds.put(LayoutIds.APP_BAR_MAIN, 5);
        layoutIds.put(LayoutIds.APP_BAR_SUB_BAR, 6);
        layoutIds.put(LayoutIds.BOTTOMBAR_CONTENT, 7);
        layoutIds.put(LayoutIds.CARD, 8);
        layoutIds.put(LayoutIds.CONTENT_MAIN, 9);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Layouts that this mapper does not know are resolved through these three library mappers.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lorvonix.tools.DataBinderMapperImpl());
        result.add(new com.lorvonix.tools.location.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: LayoutIds.CARD gives 8, so the card case runs, while a resource id never put in
        // the static block gives 0 and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is required because the tag, not the layout id, decides which binding class
            // is built.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares exact tag strings. A known layout whose view carries an
            // unexpected tag throws instead of returning null.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/activity_location_check_0".equals(tag)) {
                        return new LocationCheckBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_location_check is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/main_activity_0".equals(tag)) {
                        return new MainActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/ad_banner_container_0".equals(tag)) {
                        return new SpeedometerBottomBarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for ad_banner_container is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/app_bar_embedded_sub_bar_0".equals(tag)) {
                        return new TextReadoutBinding(component, view);
                    }
                    // The same layout inflated from the landscape folder carries the "layout-land"
                    // tag and gets its own binding class.
                    if ("layout-land/app_bar_embedded_sub_bar_0".equals(tag)) {
                        return new LinearReadoutBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_bar_embedded_sub_bar is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/app_bar_main_0".equals(tag)) {
                        return new AppBarMainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/app_bar_sub_bar_0".equals(tag)) {
                        return new ReadoutPanelBinding(component, view);
                    }
                    if ("layout-land/app_bar_sub_bar_0".equals(tag)) {
                        return new ViewPanelBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_bar_sub_bar is invalid. Received: " + tag);
                }
                // All four folder variants share one resource id. Because tags are compared
                // exactly, the order of these checks does not change the result.
                case  7: {
                    if ("layout-land/bottombar_content_0".equals(tag)) {
                        return new SpeedItemLandBindingImpl(component, view);
                    }
                    if ("layout/bottombar_content_0".equals(tag)) {
                        return new SpeedItemBindingImpl(component, view);
                    }
                    if ("layout-ldrtl/bottombar_content_0".equals(tag)) {
                        return new SpeedItemLargeBindingImpl(component, view);
                    }
                    if ("layout-ldrtl-land/bottombar_content_0".equals(tag)) {
                        return new TripInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottombar_content is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/card_0".equals(tag)) {
                        return new LocationMoreBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/content_main_0".equals(tag)) {
                        return new SpeedometerBinding(component, view);
                    }
                    if ("layout-land/content_main_0".equals(tag)) {
                        return new SpeedometerCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any table lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is inspected, and only for layouts in the table. A missing
            // tag throws; otherwise the method returns null.
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is mapped to "", which
        // reaches the default branch and returns 0.
        switch (tag == null ? "" : tag) {
            case "layout/activity_location_check_0": return LayoutIds.ACTIVITY_LOCATION_CHECK;
            case "layout/main_activity_0": return LayoutIds.MAIN_ACTIVITY;
            case "layout/ad_banner_container_0": return LayoutIds.AD_BANNER_CONTAINER;
            // Portrait and landscape tags map back to the same resource id, so the folder prefix
            // is dropped here.
            case "layout/app_bar_embedded_sub_bar_0":
            case "layout-land/app_bar_embedded_sub_bar_0": return LayoutIds.APP_BAR_EMBEDDED_SUB_BAR;
            case "layout/app_bar_main_0": return LayoutIds.APP_BAR_MAIN;
            case "layout/app_bar_sub_bar_0":
            case "layout-land/app_bar_sub_bar_0": return LayoutIds.APP_BAR_SUB_BAR;
            case "layout/bottombar_content_0":
            case "layout-land/bottombar_content_0":
            case "layout-ldrtl/bottombar_content_0":
            case "layout-ldrtl-land/bottombar_content_0": return LayoutIds.BOTTOMBAR_CONTENT;
            case "layout/card_0": return LayoutIds.CARD;
            case "layout/content_main_0":
            case "layout-land/content_main_0": return LayoutIds.CONTENT_MAIN;
            // Unknown tags give 0, the same value the static table uses for a layout it does not
            // know.
            default: return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        // No binding variable names are supplied; every id returns null.
        return null;
    }
}
