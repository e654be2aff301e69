/*
 * Enables dialog theming before the base onCreate, whose applyTheme reads that flag.
 */
package app.theme;

import android.os.Bundle;

public abstract class ThemedDialogActivity extends ThemedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setDialogTheme(true);
        super.onCreate(savedInstanceState);
    }
}
