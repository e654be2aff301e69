/*
 * View that shows theme colors through a ThemeDrawer created in the constructor. Each ColorThemed
 * setter compares the new color with a cached copy and returns early when nothing changed.
 * Otherwise it stores the color, forwards it to the drawer and calls invalidate so onDraw
 * repaints. onSizeChanged gives the drawer the padded content size and records the padding as a
 * draw offset, which onDraw applies before delegating.
 */
package app.ui.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import theming.ColorThemed;
import drawing.ThemeDrawer;

public class ThemeColorView extends View implements ColorThemed {
	
	/** Drawer for drawing the view based on theme color. */
	private ThemeDrawer drawer;
	
	//Theme colors
	private int backgroundColorId;
	/**
	 * Cached copies of the last values passed to the setters; they read 0 until first set.
	 */
	private int colorAccent;
	private int colorPrimary;
	private int colorPrimaryDark;
	private int colorPrimaryLight;
	private int textColorPrimaryOverAccent;
	private int textColorPrimaryOverPrimary;
	private int textColorPrimaryOverPrimaryDark;
	private int textColorPrimaryOverPrimaryLight;
	private int textColorSecondaryOverPrimary;
	private int textColorSecondaryOverPrimaryDark;
	private int textColorSecondaryOverPrimaryLight;
	
	//Position of the frame for drawing
	private float offsetX;
	/**
	 * Set to the left and top padding in onSizeChanged; onDraw translates by them.
	 */
	private float offsetY;
	
	
	/**
	 * Constructs the view.
	 */
	public ThemeColorView(Context context) {
		super(context);
		initDrawer();
	}
	
	/**
	 * Creates the theme drawer of the view.
	 */
	private void initDrawer() {
		// Created in the constructor, because every setter and onDraw call the drawer without a
		// null check.
		drawer = new ThemeDrawer(getContext());
	}
	
	
	// Getters
	
	public int getBackgroundColorId() {
		return backgroundColorId;
	}

	public int getColorAccent() {
		return colorAccent;
	}

	public int getColorPrimary() {
		return colorPrimary;
	}

	public int getColorPrimaryDark() {
		return colorPrimaryDark;
	}

	public int getColorPrimaryLight() {
		return colorPrimaryLight;
	}

	public int getTextColorPrimaryOverAccent() {
		return textColorPrimaryOverAccent;
	}

	public int getTextColorPrimaryOverPrimary() {
		return textColorPrimaryOverPrimary;
	}

	public int getTextColorPrimaryOverPrimaryDark() {
		return textColorPrimaryOverPrimaryDark;
	}

	public int getTextColorPrimaryOverPrimaryLight() {
		return textColorPrimaryOverPrimaryLight;
	}

	public int getTextColorSecondaryOverAccent() {
		return 0;
	}

	public int getTextColorSecondaryOverPrimary() {
		return textColorSecondaryOverPrimary;
	}

	public int getTextColorSecondaryOverPrimaryDark() {
		return textColorSecondaryOverPrimaryDark;
	}

	public int getTextColorSecondaryOverPrimaryLight() {
		return textColorSecondaryOverPrimaryLight;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Moves the origin to the padded corner, so the drawer paints in content coordinates from
		// (0,0).
		canvas.translate(offsetX, offsetY);
		drawer.draw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Every branch below takes the spec size unchanged, so the measured size always equals
		// what the parent offers, whatever the mode.
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		final int width;
		final int height;

		//Measure width
		if (widthMode == MeasureSpec.EXACTLY) {
			//Must be this size
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			//Can't be bigger than...
			width = widthSize;
		} else {
			//Be whatever you want
			width = widthSize;
		}

		//Measure height
		if (heightMode == MeasureSpec.EXACTLY) {
			//Must be this size
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			//Can't be bigger than...
			height = heightSize;
		} else {
			//Be whatever you want
			height = heightSize;
		}

		//MUST CALL THIS
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Example: w = 200 with left and right padding of 10 each leaves 180 pixels for the
		// drawer.
		final int availableWidth = w - getPaddingLeft() - getPaddingRight();
		final int availableHeight = h - getPaddingTop() - getPaddingBottom();

		drawer.setSize(availableWidth, availableHeight);

		offsetX = getPaddingLeft();
		offsetY = getPaddingTop();
	}

	@Override
	public void setBackgroundColorId(int colorId) {
		// An unchanged id returns before the drawer call and invalidate, which avoids a redraw.
		if (this.backgroundColorId == colorId) return;
		this.backgroundColorId = colorId;

		drawer.setBackgroundColorId(colorId);

		// Schedules onDraw so the drawer's new color appears; every setter below ends the same
		// way.
		invalidate();
	}

	@Override
	public void setColorAccent(int color) {
		if (this.colorAccent == color) return;
		this.colorAccent = color;

		drawer.setColorAccent(color);

		invalidate();
	}

	@Override
	public void setColorPrimary(int color) {
		if (this.colorPrimary == color) return;
		this.colorPrimary = color;

		drawer.setColorPrimary(color);

		invalidate();
	}

	@Override
	public void setColorPrimaryDark(int color) {
		if (this.colorPrimaryDark == color) return;
		this.colorPrimaryDark = color;

		drawer.setColorPrimaryDark(color);

		invalidate();
	}

	@Override
	public void setColorPrimaryLight(int color) {
		if (this.colorPrimaryLight == color) return;
		this.colorPrimaryLight = color;

		drawer.setColorPrimaryLight(color);

		invalidate();
	}

	@Override
	public void setSwapColors(boolean swap) {
		//ignore
	}

	@Override
	public void setTextColorPrimaryOverAccent(int color) {
		// The primary-text setters follow the same pattern: compare, store, forward to the drawer,
		// then redraw.
		if (this.textColorPrimaryOverAccent == color) return;
		this.textColorPrimaryOverAccent = color;

		drawer.setTextColorPrimaryOverAccent(color);

		invalidate();
	}

	@Override
	public void setTextColorPrimaryOverPrimary(int color) {
		if (this.textColorPrimaryOverPrimary == color) return;
		this.textColorPrimaryOverPrimary = color;

		drawer.setTextColorPrimaryOverPrimary(color);

		invalidate();
	}

	@Override
	public void setTextColorPrimaryOverPrimaryDark(int color) {
		if (this.textColorPrimaryOverPrimaryDark == color) return;
		this.textColorPrimaryOverPrimaryDark = color;

		drawer.setTextColorPrimaryOverPrimaryDark(color);

		invalidate();
	}

	@Override
	public void setTextColorPrimaryOverPrimaryLight(int color) {
		if (this.textColorPrimaryOverPrimaryLight == color) return;
		this.textColorPrimaryOverPrimaryLight = color;

		drawer.setTextColorPrimaryOverPrimaryLight(color);

		invalidate();
	}

	@Override
	public void setTextColorSecondaryOverAccent(int color) {
		//ignore
	}

	@Override
	public void setTextColorSecondaryOverPrimary(int color) {
		// The secondary-text setters follow the same pattern for their three backgrounds: primary,
		// dark and light.
		if (textColorSecondaryOverPrimary == color) return;
		textColorSecondaryOverPrimary = color;

		drawer.setTextColorSecondaryOverPrimary(color);

		invalidate();
	}

	@Override
	public void setTextColorSecondaryOverPrimaryDark(int color) {
		if (textColorSecondaryOverPrimaryDark == color) return;
		textColorSecondaryOverPrimaryDark = color;

		drawer.setTextColorSecondaryOverPrimaryDark(color);

		invalidate();
	}

	@Override
	public void setTextColorSecondaryOverPrimaryLight(int color) {
		if (textColorSecondaryOverPrimaryLight == color) return;
		textColorSecondaryOverPrimaryLight = color;

		// The drawer gets the color before invalidate, so the next onDraw already paints with it.
		drawer.setTextColorSecondaryOverPrimaryLight(color);

		invalidate();
	}
	
}
