/*
 * Shows dialog fragments in the host activity's support fragment manager under a tag. showDialog
 * removes any fragment already holding that tag in the same transaction and records it on the back
 * stack. showNewDialog instead creates the dialog by reflection and shows it directly, with no
 * removal and no back-stack entry.
 */
package dialogs;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class FragmentDialogs {
	private FragmentActivity host;

	public FragmentDialogs(FragmentActivity host) {
		this.host = host;
	}

	public void showDialog(String tag, DialogFragment df) {
		final FragmentTransaction ft = host.getSupportFragmentManager().beginTransaction();
		final Fragment prev = host.getSupportFragmentManager().findFragmentByTag(tag);
		if (prev != null) {
			ft.remove(prev);
		}
		// Back pops this transaction, which removes the new dialog and restores any fragment
		// removed above.
		ft.addToBackStack(null);
		df.show(ft, tag);
	}

	public void showNewDialog(String tag, Class dialogClass) {
		DialogFragment frag;
		try {
			// The class needs an accessible no-argument constructor; a failure is rethrown as a
			// RuntimeException naming the tag.
			frag = (DialogFragment) dialogClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new RuntimeException("InstantiationException for dialog '" + tag + "'.");
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new RuntimeException("IllegalAccessException for dialog '" + tag + "'.");
		}
		frag.show(host.getSupportFragmentManager(), tag);
	}
}
