package androidx.databinding;

import android.view.View;

import app.ui.binding.LicenseBinding;
import res.LayoutIds;

/**
 * The app-level mapper that DataBindingUtil creates by this name (the data binding compiler
 * generates it in a Gradle build). So far it knows the licence screen's layout only.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == LayoutIds.fragmentLicense) {
            final Object tag = view.getTag();
            if ("layout/fragment_license_0".equals(tag)) {
                return new LicenseBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_license is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return "layout/fragment_license_0".equals(tag) ? LayoutIds.fragmentLicense : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
