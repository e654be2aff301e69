package fragments;

import app.settings.SettingsFragment;

/**
 * The settings of the free flavour: the same preferences as SettingsFragment.
 */
public class FreeSettingsFragment extends SettingsFragment {
}
