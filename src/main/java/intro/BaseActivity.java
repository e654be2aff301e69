package intro;

import android.os.Bundle;
import android.view.View;

import res.LayoutIds;

/**
 * The base of the welcome screen: a greeting and a Continue button. Continue calls onContinue(),
 * and the screen closes when that returns true.
 */
public abstract class BaseActivity extends base.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityIntro);
    }

    /** What Continue leads to; true when the welcome screen is done. */
    protected abstract boolean onContinue();

    public void onContinueClick(View view) {
        if (onContinue()) {
            finish();
        }
    }
}
