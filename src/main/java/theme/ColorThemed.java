/*
 * Lets code push each theme colour into a view through its own setter: fourteen in all, thirteen
 * taking ints and setSwapColors taking the one flag. When swapped, the renderers' setColors draw
 * with the dark primary and its text colours instead of the plain ones.
 */
package theme;

/**
 * A view that takes the theme's colours one by one.
 */
public interface ColorThemed {

    void setBackgroundColorId(int backgroundColorId);

    void setColorAccent(int colorAccent);

    void setColorPrimary(int colorPrimary);

    void setColorPrimaryDark(int colorPrimaryDark);

    void setColorPrimaryLight(int colorPrimaryLight);

    void setSwapColors(boolean swapColors);

    void setTextColorPrimaryOverAccent(int textColorPrimaryOverAccent);

    void setTextColorPrimaryOverPrimary(int textColorPrimaryOverPrimary);

    void setTextColorPrimaryOverPrimaryDark(int textColorPrimaryOverPrimaryDark);

    void setTextColorPrimaryOverPrimaryLight(int textColorPrimaryOverPrimaryLight);

    void setTextColorSecondaryOverAccent(int textColorSecondaryOverAccent);

    void setTextColorSecondaryOverPrimary(int textColorSecondaryOverPrimary);

    void setTextColorSecondaryOverPrimaryDark(int textColorSecondaryOverPrimaryDark);

    void setTextColorSecondaryOverPrimaryLight(int textColorSecondaryOverPrimaryLight);
}
