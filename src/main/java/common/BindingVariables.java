package common;

/**
 * The data binding variable ids (BR) of the app.ui.binding classes, and the property ids of
 * app.theme.ThemeAttributes; 0 stands for the whole object.
 */
public final class BindingVariables {
    public static final int all = 0;
    public static final int description = 1;
    public static final int fragment = 2;
    public static final int granted = 3;
    public static final int handler = 4;
    public static final int tabIcons = 5;
    public static final int tabIds = 6;
    public static final int tabTitles = 7;
    public static final int viewModel = 8;
    public static final int variant = 9;
    public static final int backgroundColor = 10;
    public static final int textColorPrimary = 11;
    public static final int textColorSecondary = 12;
    public static final int hintColor = 13;
    public static final int toolbarColor = 14;
    public static final int navBarColor = 15;
    public static final int cornerRadius = 16;
    public static final int elevation = 17;
    public static final int windowBackgroundColor = 18;
    public static final int styleOverride = 19;
    public static final int swapColors = 20;
}
