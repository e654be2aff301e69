package views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Abstract View base that declares only the constructor used for XML inflation.
 */
public abstract class BaseView extends View {
	public BaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
