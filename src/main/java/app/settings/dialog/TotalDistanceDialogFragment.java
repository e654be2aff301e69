/*
 * Preference dialog that lets the user enter a total distance and pick the unit it is written in.
 * newInstance packs the preference key, starting unit id and stored distance into the arguments.
 * onCreateDialogView then builds the input, the label and the spinner from those arguments. A text
 * watcher keeps the number free of leading zeros and never empty. On a positive close, the typed
 * number is converted from the chosen unit to the base unit and passed to SpeedTracker.
 */
package app.settings.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import app.weldetor.SpeedTracker;

import res.LayoutIds;
import strings.StringIds;
import ids.ViewIds;

import conversion.DistanceConverter;
import tracking.DistanceFormatter;

/**
 * Dialog for setting the total distance.
 */
public class TotalDistanceDialogFragment extends PreferenceDialogFragmentCompat {

	private View rootView;
	/**
	 * Spinner position i stands for unit id unitValues[i], so this order must match the spinner's
	 * entries.
	 */
	private int[] unitValues = {2, 3, 4};

	public static TotalDistanceDialogFragment newInstance(Preference preference, int unitId, double distance) {
		final TotalDistanceDialogFragment fragment = new TotalDistanceDialogFragment();

		final Bundle args = new Bundle();
		// PreferenceDialogFragmentCompat reads the "key" argument to find its preference. The
		// distance and unit travel in the same Bundle so they survive fragment recreation.
		args.putString("key", preference.getKey());
		args.putInt("unitId", unitId);
		args.putDouble("currentDistance", distance);
		fragment.setArguments(args);

		return fragment;
	}

	private void setupUnitSpinner(int unitId) {
		final Spinner spinner = rootView.findViewById(ViewIds.unitSpinner);
		int unitPosition = 0;

		// An id not found in unitValues leaves the selection at position 0. For example, unitId 3
		// selects position 1.
		for (int i = 0; i < unitValues.length; i++) {
			if (unitValues[i] == unitId) {
				unitPosition = i;
				break;
			}
		}
		spinner.setSelection(unitPosition);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// Only the label is rewritten in the newly picked unit; the number in the input
				// field keeps its value.
				updateDistanceText(unitValues[position]);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	private void updateDistanceText(int unitId) {
		final double currentDistance = getArguments().getDouble("currentDistance");
		final String distanceText = DistanceFormatter.format(getContext(), currentDistance, unitId);
		final TextView totalDistanceText = rootView.findViewById(ViewIds.distanceText);
		totalDistanceText.setText(String.format(getString(StringIds.distanceFormat), getString(StringIds.totalDistanceLabel), distanceText));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		//show the soft keyboard
		final Window window = getDialog().getWindow();
		if (window != null) {
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
	}

	@Override
	public View onCreateDialogView(Context context) {
		final LayoutInflater inflater = getActivity().getLayoutInflater();
		final int unitId = getArguments().getInt("unitId");

		// rootView must be set before updateDistanceText and setupUnitSpinner run, because both
		// look up their views through it.
		rootView = inflater.inflate(LayoutIds.totalDistanceDialog, null);

		final EditText distanceInput = rootView.findViewById(ViewIds.distanceInput);
		// The stored distance is converted into the starting unit and rounded to a whole number.
		// For example, 12.6 shows as "13".
		distanceInput.setText(String.valueOf(Math.round(DistanceConverter.convert(getArguments().getDouble("currentDistance"), unitId))));

		final TextWatcher textWatcher = new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start,  int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,  int count) {
			}

			public void afterTextChanged(Editable s) {
				final String string = s.toString();
				// An emptied field becomes "0" with that digit selected, so the next keystroke
				// replaces it. The setText call re-enters this watcher, which then takes the "0"
				// branch.
				if (string.equals("")) {
					distanceInput.setText("0");
					distanceInput.setSelection(0, 1);
				} else if (string.equals("0")) {
					distanceInput.setSelection(0, 1);
				} else if (string.startsWith("0") && string.length() > 1) {
					int oldLength = string.length();
					int cursorPos = distanceInput.getSelectionEnd();
					// The lookahead keeps the final zero when the text is all zeros. So "007"
					// becomes "7" and "000" becomes "0".
					String suffix = string.replaceFirst("^0+(?!$)", "");
					int newLength = suffix.length();
					distanceInput.setText(suffix);
					if (suffix.equals("0")) {
						distanceInput.setSelection(0, 1);
					}
					else {
						// The cursor moves left by the number of zeros removed. For "0057" with
						// the cursor at 4, two zeros go, and the cursor lands at 2 in "57".
						distanceInput.setSelection(Math.max(0, cursorPos - (oldLength - newLength)));
					}
				}
			}
		};

		distanceInput.addTextChangedListener(textWatcher);
		distanceInput.requestFocus();

		updateDistanceText(unitId);

		setupUnitSpinner(unitId);

		return rootView;
	}

	//This function is called when the dialog is closed
	@Override
	public void onDialogClosed(boolean positiveResult) {
		//finish with no save
		if (!positiveResult) return;

		// The watcher keeps the field from staying empty, so parsing sees at least "0".
		final EditText distanceInput = rootView.findViewById(ViewIds.distanceInput);

		final Spinner spinner = rootView.findViewById(ViewIds.unitSpinner);
		// The number is read in the unit now selected in the spinner, not in the starting unitId.
		final double newDistance = DistanceConverter.toBaseUnit(
			Double.valueOf(distanceInput.getText().toString()), unitValues[spinner.getSelectedItemPosition()]);

		SpeedTracker.getInstance(getContext()).setTotalDistance(newDistance);
	}

}
