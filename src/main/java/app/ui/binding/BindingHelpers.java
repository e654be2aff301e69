package app.ui.binding;

import android.content.Context;
import android.widget.Button;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding adapters of the app.ui.binding layouts.
 */
public final class BindingHelpers {

    private BindingHelpers() {
    }

    /**
     * Shows a drawable, given by its resource reference ("@drawable/name"), at the end of a button.
     */
    public static void setDrawable(Button button, String drawable) {
        Context context = button.getContext();
        int id = context.getResources().getIdentifier(drawable.substring(1), null, context.getPackageName());
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                AppCompatResources.getDrawable(context, id), null);
    }

    /**
     * Replaces the tabs: one per title, with its id and icon. Null titles leave no tab.
     */
    public static void setTabs(TabLayout tabLayout, int[] titles, int[] ids, int[] icons) {
        tabLayout.removeAllTabs();
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]).setId(ids[i]).setIcon(icons[i]));
        }
    }
}
