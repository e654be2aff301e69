package common;

/**
 * The data binding variable ids (BR) of the app.ui.binding classes; 0 stands for the whole object.
 */
public final class BindingVariables {
    public static final int all = 0;
    public static final int fragment = 2;
}
