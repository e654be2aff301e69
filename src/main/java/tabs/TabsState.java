package tabs;

import androidx.databinding.Observable;

/**
 * The tabs of a tabbed screen: string ids of the titles, drawable ids of the icons and the tab ids.
 */
public interface TabsState extends Observable {
    int[] getTabTitles();

    int[] getTabIcons();

    int[] getTabIds();
}
