/*
 * Shows a grid of icon buttons, one for each drawable resource id in the "icons" argument, with
 * the preselected id highlighted. Tapping a button sends its id to the target fragment through
 * onActivityResult, as the "resultIconId" extra, or otherwise to an activity that implements
 * OnIconSelectedListener, and then dismisses the dialog. The tint comes from the "color" argument
 * or, when that is missing, from the theme's icon colour and alpha.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.gridlayout.widget.GridLayout;

import ui.ResourceDrawables;
import ui.ViewHelpers;
import theme.Attrs;
import util.DisplayUtils;
import res.LayoutIds;
import ids.ViewIds;

public class IconPickerDialog extends DialogFragment implements View.OnClickListener {
	private View rootView;

	/**
	 * Reads the theme's iconAlpha float and falls back to 0 when the theme lacks it; the
	 * TypedArray is recycled before returning.
	 */
	private float readAlphaAttr() {
		final int[] attrs = {Attrs.iconAlpha};
		final TypedArray a = requireContext().obtainStyledAttributes(attrs);
		final float alphaValue = a.getFloat(0, 0);
		a.recycle();
		return alphaValue;
	}

	private int readColorAttr() {
		final int[] attrs = {Attrs.iconColor};
		final TypedArray a = requireContext().obtainStyledAttributes(attrs);
		final int colorIcon = a.getColor(0, 0);
		a.recycle();
		return colorIcon;
	}

	/**
	 * A null colour, icon id or message leaves its key out, and onCreateDialog then uses the theme
	 * defaults. The icon array must be non-null, because onCreateDialog reads its length.
	 */
	public static IconPickerDialog newInstance(String message, Integer color, Integer iconId, int[] icons) {
		final IconPickerDialog frag = new IconPickerDialog();
		final Bundle args = new Bundle();

		if (color != null) {
			args.putInt("color", color);
		}

		if (iconId != null) {
			args.putInt("iconId", iconId);
		}

		if (message != null) {
			args.putString("title", message);
		}

		args.putIntArray("icons", icons);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onClick(View v) {
		// The tag holds the resource id set on each button in onCreateDialog, unboxed here.
		int iconId = ((Integer) v.getTag());

		// A target fragment gets the id with its own request code and RESULT_OK; the activity is
		// tried only when no target is set.
		if (getTargetFragment() != null) {
			Intent intent = new Intent();
			intent.putExtra("resultIconId", iconId);
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
		} else if (getActivity() instanceof OnIconSelectedListener) {
			((OnIconSelectedListener) getActivity()).onIconSelected(iconId);
		}

		dismiss();
	}


	public interface OnIconSelectedListener {
		void onIconSelected(int iconId);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// An explicit colour is drawn at full opacity; without one, the theme colour is used with
		// the theme alpha. readColorAttr is called even when a colour is given, because the
		// default argument is evaluated first.
		final int colorIcon = getArguments().getInt("color", readColorAttr());
		final float alpha = !getArguments().containsKey("color") ? readAlphaAttr() : 1.0f;

		final int colorAccent;
		int[] attrs = {Attrs.colorAccent};
		TypedArray a = requireContext().obtainStyledAttributes(attrs);
		colorAccent = a.getColor(0, 0);
		a.recycle();

		// Without an iconId this is 0, which matches no button unless the array contains 0.
		final int selectedIconId = getArguments().getInt("iconId", 0);

		// Inflate layout from template
		final int[] icons = getArguments().getIntArray("icons");
		rootView = getActivity().getLayoutInflater().inflate(LayoutIds.iconPickerDialog, null);
		final Context ctx = rootView.getContext();

		final GridLayout gridLayout = rootView.findViewById(ViewIds.iconGrid);
		for (int i = 0; i < icons.length; i++) {
			final int IB_DP = 40;
			final int IB_PAD_DP = 4;
			final int size = DisplayUtils.dpToPixels(ctx, IB_DP);
			final int pad = DisplayUtils.dpToPixels(ctx, IB_PAD_DP);

			final ImageButton ib = new ImageButton(ctx);
			// The button is added before its layout params are read, because the grid assigns them
			// on addView; before that, getLayoutParams returns null.
			gridLayout.addView(ib);
			ib.setMinimumWidth(size);
			ib.setMinimumHeight(size);
			ViewGroup.LayoutParams layoutParams = ib.getLayoutParams();
			layoutParams.height = size;
			layoutParams.width = size;
			ib.setPadding(pad, pad, pad, pad);
			ib.setLayoutParams(layoutParams);
			// Unselected icons are tinted with the icon colour on no background. The selected one
			// gets an oval filled with that colour and its glyph tinted with the accent colour.
			if (icons[i] != selectedIconId) {
				ib.setColorFilter(colorIcon);
				ViewHelpers.setBackgroundCompat(ib, null);
			} else {
				// Highlight
				final ShapeDrawable shape = new ShapeDrawable(new OvalShape());
				shape.getPaint().setColor(colorIcon);
				shape.getPaint().setAntiAlias(true);
				ViewHelpers.setBackgroundCompat(ib, shape);

				ib.setColorFilter(colorAccent);
			}
			ib.setAlpha(alpha);
			ib.setImageDrawable(ResourceDrawables.getDrawable(requireContext(), icons[i]));
			ib.setTag(icons[i]);
			ib.setOnClickListener(this);
		}

		final AlertDialog dialog = new AlertDialog.Builder(requireContext())
				.setTitle(getArguments().getString("title"))
				.setView(rootView)
				.create();

		final Point size = ViewHelpers.getScreenSize(getActivity());
		// The column count is the screen width divided by 48dp, minus 2, clamped to 1..7. For
		// example, 1080 px at density 3: 48dp is 144 px, 1080/144 is 7 by integer division, minus
		// 2 gives 5 columns.
		final int n = (size.x / DisplayUtils.dpToPixels(requireContext(), 48)) - 2;
		final int cols = (n < 1 ? 1 : (n > 7 ? 7 : n));
		gridLayout.setColumnCount(cols);

		return dialog;
	}

}
