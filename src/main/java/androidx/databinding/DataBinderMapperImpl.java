package androidx.databinding;

import android.view.View;

import app.databinding.LocationCheckBindingImpl;
import app.ui.binding.LicenseBinding;
import res.LayoutIds;

/**
 * The app-level mapper that DataBindingUtil creates by this name (the data binding compiler
 * generates it in a Gradle build). It knows the licence and location check layouts itself and
 * asks the project mappers (and their dependencies) for the others.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.lorvonix.tools.DataBinderMapperImpl());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == LayoutIds.fragmentLicense) {
            final Object tag = view.getTag();
            if ("layout/fragment_license_0".equals(tag)) {
                return new LicenseBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_license is invalid. Received: " + tag);
        }
        if (layoutId == LayoutIds.ACTIVITY_LOCATION_CHECK) {
            final Object tag = view.getTag();
            if ("layout/activity_location_check_0".equals(tag)) {
                return new LocationCheckBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_location_check is invalid. Received: " + tag);
        }
        return super.getDataBinder(component, view, layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_license_0".equals(tag)) {
            return LayoutIds.fragmentLicense;
        }
        if ("layout/activity_location_check_0".equals(tag)) {
            return LayoutIds.ACTIVITY_LOCATION_CHECK;
        }
        return super.getLayoutId(tag);
    }
}
