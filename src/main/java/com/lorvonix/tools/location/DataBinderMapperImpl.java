/*
 * Maps the location bottom bar layout to LocationBottomBarBinding. getDataBinder builds a binding
 * only for that layout id, and only when the root's tag is layout/location_bottombar_0;
 * getLayoutId maps that tag back to the id. Other ids or tags give null or 0, and
 * collectDependencies adds the library's base adapters mapper.
 */
package com.lorvonix.tools.location;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

import app.location.databinding.LocationBottomBarBinding;
import res.LayoutIds;

/**
 * The mapper of the location module: its one layout, the location bottom sheet.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.<DataBinderMapper>singletonList(
                new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId != LayoutIds.locationBottombar) {
            return null;
        }
        final Object tag = view.getTag();
        if ("layout/location_bottombar_0".equals(tag)) {
            return new LocationBottomBarBinding(component, view);
        }
        // The right layout id with a wrong tag throws instead of returning null.
        throw new IllegalArgumentException("The tag for location_bottombar is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/location_bottombar_0".equals(tag) ? LayoutIds.locationBottombar : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // No BR id names are given, so every id maps to null.
        return null;
    }
}
