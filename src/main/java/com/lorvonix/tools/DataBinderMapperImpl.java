/*
 * Maps data-binding layouts to their binding classes. getDataBinder first turns a layout id into a
 * case number through layoutIds. The view's tag, which must name that layout with a _0 suffix,
 * then picks the binding class. getLayoutId runs the other way, from a tag to a layout id.
 * convertBrIdToString names variable ids through brNames, and collectDependencies adds one further
 * mapper.
 */
package com.lorvonix.tools;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.DialogBindingImpl;
import app.ui.binding.LicenseBinding;
import app.ui.binding.OverlayPermissionBindingImpl;
import app.ui.binding.TabsBindingImpl;

import java.util.ArrayList;
import java.util.List;

import common.BindingVariables;
import res.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps binding layout ids to the dense case numbers 1 to 4 used in getDataBinder. The
     * capacity matches the entry count.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        // Case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder treats 0 as an unknown layout.
        layoutIds.put(LayoutIds.activity_draw_overlays_permission, 1);
        layoutIds.put(LayoutIds.activity_google_api_client_problem, 2);
        layoutIds.put(LayoutIds.activity_information, 3);
        layoutIds.put(LayoutIds.fragmentLicense, 4);
    }

    /**
     * The names of the variable ids that the bindings of these layouts use.
     */
    private static final SparseArray<String> brNames = new SparseArray<String>(9);

    static {
        // An id that is not put here makes convertBrIdToString return null.
        brNames.put(BindingVariables.all, "_all");
        brNames.put(BindingVariables.description, "description");
        brNames.put(BindingVariables.fragment, "fragment");
        brNames.put(BindingVariables.granted, "granted");
        brNames.put(BindingVariables.handler, "handler");
        brNames.put(BindingVariables.tabIcons, "tabIcons");
        brNames.put(BindingVariables.tabIds, "tabIds");
        brNames.put(BindingVariables.tabTitles, "tabTitles");
        brNames.put(BindingVariables.viewModel, "viewModel");
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 for the single dependency, the base adapters mapper, which is returned
        // alongside this one.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout that is not in layoutIds gives 0 and falls through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose view has no tag throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must match exactly, including the _0 suffix. A mismatched tag throws
                    // with the received value rather than falling through to null.
                    if("layout/activity_draw_overlays_permission_0".equals(tag)) {
                        return new OverlayPermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_draw_overlays_permission is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_google_api_client_problem_0".equals(tag)) {
                        return new DialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_google_api_client_problem is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_information_0".equals(tag)) {
                        return new TabsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
                }
                case  4: {
                    if("layout/fragment_license_0".equals(tag)) {
                        return new LicenseBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_license is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. A known layout with a tagged first view still
            // ends in the null return below.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Inverse of the switch in getDataBinder, so the tag strings in both places must stay
        // identical. An unknown tag returns 0, the same value that layoutIds gives for a miss.
        if ("layout/activity_draw_overlays_permission_0".equals(tag)) {
            return LayoutIds.activity_draw_overlays_permission;
        }
        if ("layout/activity_google_api_client_problem_0".equals(tag)) {
            return LayoutIds.activity_google_api_client_problem;
        }
        if ("layout/activity_information_0".equals(tag)) {
            return LayoutIds.activity_information;
        }
        if ("layout/fragment_license_0".equals(tag)) {
            return LayoutIds.fragmentLicense;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for an id that is not in brNames.
        return brNames.get(id);
    }
}
