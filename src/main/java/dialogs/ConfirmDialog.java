/*
 * Builds an AlertDialog from the strings newInstance stores in the argument Bundle, so a dialog
 * made any other way has no arguments for onCreateDialog to read. Each button press, and each
 * cancel by Back or an outside tap, becomes one ConfirmDialogListener callback that carries the
 * fragment's tag, so one listener can serve several dialogs. The callback goes to the target
 * fragment when one is set, otherwise to the host activity. Subclasses can replace the message
 * body through applyMessage.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment {

	/**
	 * A null cancel or neutral text leaves its key out, and onCreateDialog then adds no such
	 * button; title and message are stored even when null.
	 */
	public static ConfirmDialog newInstance(String title, String message, String btnOk, String btnCancel, String btnNeutral) {
		ConfirmDialog frag = new ConfirmDialog();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		args.putString("positiveButtonText", btnOk);
		if (btnCancel != null)
			args.putString("negativeButtonText", btnCancel);
		if (btnNeutral != null)
			args.putString("neutralButtonText", btnNeutral);
		frag.setArguments(args);
		return frag;
	}


	public interface ConfirmDialogListener {
		void onDismissed(String tag);
		void onPositive(String tag);
		void onNegative(String tag);
		void onNeutral(String tag);
	}


	/**
	 * When a target fragment is set, it is the only candidate: if it does not implement the
	 * listener, nothing is reported and the activity is not tried.
	 */
	private void dispatchCancel() {
		if (getTargetFragment() != null) {
			if (getTargetFragment() instanceof ConfirmDialogListener) {
				((ConfirmDialogListener) getTargetFragment()).onDismissed(getTag());
			}
		} else if (getActivity() instanceof ConfirmDialogListener) {
			((ConfirmDialogListener) getActivity()).onDismissed(getTag());
		}
	}

	/**
	 * Same routing as dispatchCancel, but the callback runs first and the fragment is dismissed
	 * after it.
	 */
	private void dispatchPositive() {
		if (getTargetFragment() != null) {
			if (getTargetFragment() instanceof ConfirmDialogListener) {
				((ConfirmDialogListener) getTargetFragment()).onPositive(getTag());
			}
		} else if (getActivity() instanceof ConfirmDialogListener) {
			((ConfirmDialogListener) getActivity()).onPositive(getTag());
		}
		dismiss();
	}

	private void dispatchNegative() {
		if (getTargetFragment() != null) {
			if (getTargetFragment() instanceof ConfirmDialogListener) {
				((ConfirmDialogListener) getTargetFragment()).onNegative(getTag());
			}
		} else if (getActivity() instanceof ConfirmDialogListener) {
			((ConfirmDialogListener) getActivity()).onNegative(getTag());
		}
		dismiss();
	}

	private void dispatchNeutral() {
		if (getTargetFragment() != null) {
			if (getTargetFragment() instanceof ConfirmDialogListener) {
				((ConfirmDialogListener) getTargetFragment()).onNeutral(getTag());
			}
		} else if (getActivity() instanceof ConfirmDialogListener) {
			((ConfirmDialogListener) getActivity()).onNeutral(getTag());
		}
		dismiss();
	}

	/**
	 * Runs after all buttons are set and just before create, so an override can set any message
	 * content on the same builder.
	 */
	protected void applyMessage(AlertDialog.Builder builder, Bundle args) {
		builder.setMessage(args.getString("message"));
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The arguments must hold the keys newInstance writes; with no arguments at all, the next
		// line throws a NullPointerException.
		final Bundle args = getArguments();
		final String title = args.getString("title");
		final String btnPositive = args.getString("positiveButtonText");
		final String btnNegative = args.getString("negativeButtonText");
		final String btnNeutral = args.getString("neutralButtonText");

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		// With a null title the builder gets no title, so the dialog shows none.
		if (title != null) {
			alertDialogBuilder.setTitle(title);
		}

		// The positive button is always added, even when its text is null.
		alertDialogBuilder.setPositiveButton(btnPositive, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dispatchPositive();
			}
		});

		if (btnNegative != null) {
			alertDialogBuilder.setNegativeButton(btnNegative, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dispatchNegative();
				}
			});
		}

		if (btnNeutral != null) {
			alertDialogBuilder.setNeutralButton(btnNeutral, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dispatchNeutral();
				}
			});
		}

		applyMessage(alertDialogBuilder, args);

		return alertDialogBuilder.create();
	}

	/**
	 * Cancelling, by Back or a tap outside, reports onDismissed; button presses report only their
	 * own callback. The fragment is the dialog's cancel listener, so this is where it arrives.
	 */
	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		dispatchCancel();
	}

}
