package views;

import android.view.View;

/**
 * Abstract base for the app's custom views; it adds nothing to View.
 */
public abstract class BaseView extends View {
}
