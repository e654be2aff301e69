package common;

/**
 * The data binding variable ids (BR) of the app.ui.binding classes; 0 stands for the whole object.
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
}
