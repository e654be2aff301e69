package com.lorvonix.tools;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.DialogBindingImpl;
import bindings.FragmentInformationAboutBindingImpl;
import bindings.FragmentInformationLegalBindingImpl;
import bindings.InstructionBindingImpl;
import app.ui.binding.OverlayPermissionBindingImpl;
import bindings.PreferenceThemeCardBindingImpl;
import bindings.StoragePermissionBindingImpl;
import app.ui.binding.TabsBindingImpl;
import bindings.ThemePreferenceAppearanceTabBindingImpl;
import bindings.ThemePreferenceBindingImpl;
import bindings.ThemePreferenceLandBindingImpl;
import bindings.BottombarBindingImpl;

import java.util.ArrayList;
import java.util.List;

import common.BindingIds;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps binding layout ids to the dense case numbers 1 to 11 used in getDataBinder. The
     * capacity matches the entry count.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(11);

    static {
        layoutIds.put(BindingIds.activity_draw_overlays_permission, 1);
        layoutIds.put(BindingIds.activity_google_api_client_problem, 2);
        layoutIds.put(BindingIds.activity_information, 3);
        layoutIds.put(BindingIds.activity_instruction, 4);
        layoutIds.put(BindingIds.activity_storage_permission, 5);
        layoutIds.put(BindingIds.activity_theme_preference, 6);
        layoutIds.put(BindingIds.activity_theme_preference_appearance_tab, 7);
        layoutIds.put(BindingIds.bottombar, 8);
        layoutIds.put(BindingIds.fragment_information_about, 9);
        layoutIds.put(BindingIds.fragment_information_legal, 10);
        layoutIds.put(BindingIds.preference_theme_card, 11);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // The base adapters mapper is registered as a dependency so its bindings are resolved
        // alongside these.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray returns 0 for an absent key, so a layout not listed here skips every
        // check and yields null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The root view tag names the layout variant that was inflated. A missing tag is a
            // hard error rather than a null result.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each known layout accepts only its exact tag. Any other tag throws
            // IllegalArgumentException and never falls through to another case.
            switch(localizedLayoutId) {
                case  1: {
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
                    if("layout/activity_instruction_0".equals(tag)) {
                        return new InstructionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_instruction is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_storage_permission_0".equals(tag)) {
                        return new StoragePermissionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_storage_permission is invalid. Received: " + tag);
                }
                case  6: {
                    // This layout has two variants. The landscape tag picks the land binding and
                    // the default tag picks the portrait one, and both are checked before
                    // rejecting.
                    if("layout-land/activity_theme_preference_0".equals(tag)) {
                        return new ThemePreferenceLandBindingImpl(component, view);
                    }
                    if("layout/activity_theme_preference_0".equals(tag)) {
                        return new ThemePreferenceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme_preference is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/activity_theme_preference_appearance_tab_0".equals(tag)) {
                        return new ThemePreferenceAppearanceTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_theme_preference_appearance_tab is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/bottombar_0".equals(tag)) {
                        return new BottombarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottombar is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/fragment_information_about_0".equals(tag)) {
                        return new FragmentInformationAboutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_information_about is invalid. Received: " + tag);
                }
                case 10: {
                    if("layout/fragment_information_legal_0".equals(tag)) {
                        return new FragmentInformationLegalBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_information_legal is invalid. Received: " + tag);
                }
                case 11: {
                    if("layout/preference_theme_card_0".equals(tag)) {
                        return new PreferenceThemeCardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for preference_theme_card is invalid. Received: " + tag);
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
            // Only the first view's tag is checked. Every path through this method, known layout
            // or not, ends by returning null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

}
