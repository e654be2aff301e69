/*
 * Resolves theme values such as colors, corner radius and elevation from the context's current
 * theme, choosing among four attribute slots per property. Each getter passes readColor or
 * readFloat an array ordered base, variant 2, variant 1, variant 3. When the style override is on,
 * the stored variant picks the slot; otherwise the base slot is used. setVariant and
 * setStyleOverride read the derived values before changing state and compare them afterwards, so
 * bindings hear mainly about properties whose resolved value moved.
 * ThemedActivity.setThemeAttributes seeds the variant and swap flag from default preferences.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.databinding.BaseObservable;
import compat.CompatAttr;
import common.BindingVariables;
import res.ThemeAttr;

/**
 * ThemeAttributes allows to set custom attributes (background color, elevation, etc.) for
 * the existing themes.
 * <p/>
 * Implementation of this class defines theme attributes by overriding methods for each theme.
 * <p/>
 * Supports binding to make it easier to use {@link ThemedActivity#setThemeAttributes(ThemeAttributes)}
 * in combination with data binding, to automatically update a theme when attributes change.
 */
public abstract class ThemeAttributes extends BaseObservable {

    /**
     * Used for every attribute lookup, so values follow whatever theme this context carries at the
     * time of the call.
     */
    protected Context context;

    /**
     * Matters only while enabled is true; getVariant and both readers ignore it otherwise.
     */
    private int variant;
    private boolean enabled;

    /**
     * Only stored and published for binding; nothing in this class reads it to resolve a value.
     */
    private boolean swapColors;

    public ThemeAttributes(Context context) {
        this.variant = 0;
        this.context = context;
    }


    /**
     * Slot mapping: variant 0 reads index 0, variant 1 reads index 2, variant 2 reads index 1, and
     * any other value, including a negative one, reads index 3. The arrays list variant 2 before
     * variant 1, so this swap lines each variant up with its own attribute. Example: variant 1 on
     * getToolbarColor reads toolbarColorVariant1. A missing attribute yields 0.
     */
    private int readColor(int[] attribute) {
        TypedArray attribs = context.obtainStyledAttributes(attribute);
        int color = 0;
        if (enabled) {
            if (variant == 0)
                color = attribs.getColor(0, 0);
            else if (variant == 1)
                color = attribs.getColor(2, 0);
            else if (variant == 2)
                color = attribs.getColor(1, 0);
            else
                color = attribs.getColor(3, 0);
        } else {
            // With the override off, the variant is ignored and the base attribute wins; for
            // example, variant 3 still reads index 0.
            color = attribs.getColor(0, 0);
        }
        // Recycled on every path, since each call obtains a new TypedArray.
        attribs.recycle();
        return color;
    }

    private float readFloat(int[] attribute) {
        TypedArray attribs = context.obtainStyledAttributes(attribute);
        // Same slot selection as readColor, read as a float with 0 as the fallback.
        float value = 0;
        if (enabled) {
            if (variant == 0)
                value = attribs.getFloat(0, 0);
            else if (variant == 1)
                value = attribs.getFloat(2, 0);
            else if (variant == 2)
                value = attribs.getFloat(1, 0);
            else
                value = attribs.getFloat(3, 0);
        } else {
            value = attribs.getFloat(0, 0);
        }
        attribs.recycle();
        return value;
    }

    public int getBackgroundColor() {
        // Example: with the override on, variant 2 reads lightBackgroundColor and variant 3 reads
        // darkBackgroundColor.
        return readColor(new int[]{android.R.attr.colorBackground, CompatAttr.lightBackgroundColor, CompatAttr.backgroundColorVariant1, ThemeAttr.darkBackgroundColor});
    }

    public int getVariant() {
        // Reports 0 while the override is off, matching the slot the readers then use, even if a
        // different variant is stored.
        if (!enabled)
            return 0;
        return variant;
    }

    public int getToolbarColor() {
        return readColor(new int[]{ThemeAttr.toolbarColor, ThemeAttr.toolbarColorVariant2, ThemeAttr.toolbarColorVariant1, ThemeAttr.toolbarColorVariant3});
    }

    public float getCornerRadius() {
        return readFloat(new int[]{ThemeAttr.cornerRadius, ThemeAttr.cornerRadiusVariant2, ThemeAttr.cornerRadiusVariant1, ThemeAttr.cornerRadiusVariant3});
    }

    public float getElevation() {
        return readFloat(new int[]{ThemeAttr.elevation, ThemeAttr.elevationVariant2, ThemeAttr.elevationVariant1, ThemeAttr.elevationVariant3});
    }

    public int getNavBarColor() {
        return readColor(new int[]{ThemeAttr.navBarColor, ThemeAttr.navBarColorVariant2, ThemeAttr.navBarColorVariant1, ThemeAttr.navBarColorVariant3});
    }

    public int getPrimaryColor() {
        return readColor(new int[]{CompatAttr.colorPrimary, ThemeAttr.primaryColorVariant2, ThemeAttr.primaryColorVariant1, ThemeAttr.primaryColorVariant3});
    }

    public int getHintColor() {
        return readColor(new int[]{android.R.attr.textColorHint, ThemeAttr.hintColorVariant2, ThemeAttr.hintColorVariant1, ThemeAttr.hintColorVariant3});
    }

    public int getTextColorPrimary() {
        return readColor(new int[]{android.R.attr.textColorPrimary, ThemeAttr.textColorPrimaryVariant2, ThemeAttr.textColorPrimaryVariant1, ThemeAttr.textColorPrimaryVariant3});
    }

    public int getTextColorSecondary() {
        return readColor(new int[]{android.R.attr.textColorSecondary, ThemeAttr.textColorSecondaryVariant2, ThemeAttr.textColorSecondaryVariant1, ThemeAttr.textColorSecondaryVariant3});
    }

    public int getWindowBackgroundColor() {
        // The base slot depends on whether the theme is light. All three variants read the same
        // attribute, so every nonzero variant gives the same window color.
        return readColor(new int[]{
                ThemeUtils.isLightTheme(context) ? CompatAttr.lightBackgroundColor : ThemeAttr.darkBackgroundColor,
                CompatAttr.windowBackgroundColorVariant, CompatAttr.windowBackgroundColorVariant, CompatAttr.windowBackgroundColorVariant});
    }

    public boolean isStyleOverride() {
        return enabled;
    }

    public boolean isSwapColors() {
        return swapColors;
    }

    /**
     * Set default variant of a theme.
     *
     * @param variant default background variant of a theme
     */
    public void setVariant(int variant) {
        if (this.variant != variant) {
            // Snapshot taken under the old variant. The background color is not snapshotted
            // because its change is announced unconditionally below.
            int colorTextPrimary = getTextColorPrimary();
            int colorTextSecondary = getTextColorSecondary();
            int colorTextHint = getHintColor();
            int colorToolbar = getToolbarColor();
            int colorNavBar = getNavBarColor();
            int colorWindowBackground = getWindowBackgroundColor();
            float cornerRadius = getCornerRadius();
            float elevation = getElevation();
            this.variant = variant;
            notifyPropertyChanged(BindingVariables.variant);
            // Variant and background are announced without comparison. With the override off, the
            // other readers stay on slot 0 both before and after, so only these two fire.
            notifyPropertyChanged(BindingVariables.backgroundColor);
            if(colorTextPrimary != getTextColorPrimary())
                notifyPropertyChanged(BindingVariables.textColorPrimary);
            if(colorTextSecondary != getTextColorSecondary())
                notifyPropertyChanged(BindingVariables.textColorSecondary);
            if(colorTextHint != getHintColor())
                notifyPropertyChanged(BindingVariables.hintColor);
            if(colorToolbar != getToolbarColor())
                notifyPropertyChanged(BindingVariables.toolbarColor);
            if(colorNavBar != getNavBarColor())
                notifyPropertyChanged(BindingVariables.navBarColor);
            // Floats are compared with !=, so even tiny differences in radius or elevation notify.
            if(cornerRadius != getCornerRadius())
                notifyPropertyChanged(BindingVariables.cornerRadius);
            if(elevation != getElevation())
                notifyPropertyChanged(BindingVariables.elevation);
            if(colorWindowBackground != getWindowBackgroundColor())
                notifyPropertyChanged(BindingVariables.windowBackgroundColor);
        }
    }

    public void setStyleOverride(boolean enabled) {
        if (this.enabled != enabled) {
            // The variant and every value read through readColor or readFloat depend on enabled,
            // so the old values must be read before the flag flips.
            int variant = getVariant();
            int backgroundColor = getBackgroundColor();
            int colorTextPrimary = getTextColorPrimary();
            int colorTextSecondary = getTextColorSecondary();
            int colorTextHint = getHintColor();
            int colorToolbar = getToolbarColor();
            int colorNavBar = getNavBarColor();
            int colorWindowBackground = getWindowBackgroundColor();
            float cornerRadius = getCornerRadius();
            float elevation = getElevation();
            this.enabled = enabled;
            // The reported variant jumps between 0 and the stored value when the flag flips, so it
            // is compared like the other properties.
            if (getVariant() != variant)
                notifyPropertyChanged(BindingVariables.variant);
            if (getBackgroundColor() != backgroundColor)
                notifyPropertyChanged(BindingVariables.backgroundColor);
            if(colorTextPrimary != getTextColorPrimary())
                notifyPropertyChanged(BindingVariables.textColorPrimary);
            if(colorTextSecondary != getTextColorSecondary())
                notifyPropertyChanged(BindingVariables.textColorSecondary);
            if(colorTextHint != getHintColor())
                notifyPropertyChanged(BindingVariables.hintColor);
            if(colorToolbar != getToolbarColor())
                notifyPropertyChanged(BindingVariables.toolbarColor);
            if(colorNavBar != getNavBarColor())
                notifyPropertyChanged(BindingVariables.navBarColor);
            if(cornerRadius != getCornerRadius())
                notifyPropertyChanged(BindingVariables.cornerRadius);
            if(elevation != getElevation())
                notifyPropertyChanged(BindingVariables.elevation);
            if(colorWindowBackground != getWindowBackgroundColor())
                notifyPropertyChanged(BindingVariables.windowBackgroundColor);
            // Always sent, since the flag itself has changed whenever this block runs.
            notifyPropertyChanged(BindingVariables.styleOverride);
        }

    }

    public void setSwapColors(boolean enabled) {
        // Only the flag and its binding change; no resolved value here depends on it.
        if (this.swapColors != enabled) {
            this.swapColors = enabled;
            notifyPropertyChanged(BindingVariables.swapColors);
        }
    }

}
