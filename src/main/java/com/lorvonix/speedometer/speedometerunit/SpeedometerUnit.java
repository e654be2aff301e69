/*
 * A custom gauge view that turns a speed into a needle angle and draws the dial through four
 * renderers around the centre of its padded content area. Settings come either from XML
 * attributes, read in the two-argument constructor, or from the setters. A setter with a body
 * skips an unchanged value; otherwise it stores the value, passes it to the renderers that use it
 * and requests a redraw. When animations are enabled, a speed change animates the needle over 500
 * ms, and onDraw uses the animated angle while a run is active. The view's own background colour
 * is picked from the theme colours according to backgroundColorId.
 */
package com.lorvonix.speedometer.speedometerunit;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;

import gauge.UnitStyleable;
import common.AnimationUtil;
import common.SpeedometerStyleable;

import theme.ColorThemed;

import com.lorvonix.tools.util.ObjectUtil;

import renderers.BackgroundRenderer;
import renderers.NeedleRenderer;
import renderers.OverlayRenderer;
import renderers.ValueRenderer;

public class SpeedometerUnit extends View implements ColorThemed {

    /**
     * Centre of the padded content area, set in onSizeChanged. onDraw translates the canvas to
     * this point, so the renderers draw around the origin.
     */
    private float centerX;
    private float centerY;

    /**
     * Angle handed to the needle renderer: a speed of 0 maps to -120 and scaleEndSpeed maps to
     * 120. The initial value equals what updateNeedleAngle gives for a null speed.
     */
    private float needleAngle = -125.99999f;
    /**
     * Null means no speed is known, and the needle then rests at -125.99999.
     */
    private Float speed;
    /**
     * The interpolated needle angle, not a speed. It is non-null only
     * while the animator is running, and onDraw prefers it over needleAngle.
     */
    private Float animatedNeedleAngle;

    /**
     * The speed at the top of the scale. The two-argument constructor reads it with a default of
     * 280, while the one-argument constructor leaves it at 0.
     */
    private int scaleEndSpeed;
    private long totalDistance;
    private double tripDistance;
    private String distanceUnit;
    private String speedUnit;
    private int gpsQuality;

    private int colorPrimary;
    private int colorPrimaryDark;
    private int colorPrimaryLight;

    private int colorAccent;

    private int textColorPrimaryOverPrimary;
    private int textColorPrimaryOverPrimaryDark;

    /**
     * Passed with the text colours to both the background and value renderers, so changing it
     * resends every setting.
     */
    private boolean swapColors;

    /**
     * Selects the view background in updateBackground. An id outside 0 to 3 is stored but leaves
     * the current background as it is.
     */
    private int backgroundColorId;
    /**
     * When false, updateBackground clears the background whatever backgroundColorId holds.
     */
    private boolean backgroundEnabled = true;

    /**
     * The renderers get their settings only through the setter calls in this class, and draw with
     * the canvas alone (the needle also gets an angle). A changed field must therefore be passed
     * on to them before the next redraw.
     */
    private BackgroundRenderer backgroundRenderer;
    private NeedleRenderer needleRenderer;
    private ValueRenderer valueRenderer;
    private OverlayRenderer overlayRenderer;

    @Keep
    public SpeedometerUnit(final Context context) {
        // Used when the view is created in code. No settings are pushed to the renderers here, so
        // the fields keep their Java defaults (scaleEndSpeed 0, speed null) until the setters are
        // called.
        super(context);
        backgroundRenderer = new BackgroundRenderer(context);
        needleRenderer = new NeedleRenderer(context);
        valueRenderer = new ValueRenderer(context);
        overlayRenderer = new OverlayRenderer(context);
    }

    // region Utility


    private void updateNeedleAngle() {
        // Linear map from the speed ratio to an angle: 140 of 280 gives 0.5 * 240 - 120 = 0, and 0
        // gives -120. From a ratio of 1.05 up, e.g. 300 of 280, the angle is fixed at 125.99999.
        // The division is in float, so a scaleEndSpeed of 0 gives an infinite or NaN ratio, which
        // fails the test and takes the 125.99999 branch.
        if (speed != null && (speed / scaleEndSpeed) < 1.05f) {
            needleAngle = speed / scaleEndSpeed * 120 * 2 - 120;
        } else if (speed != null) {
            needleAngle = 125.99999f;
        } else {
            needleAngle = -125.99999f;
        }
    }

    /**
     * Sends every stored setting to the renderers. Used after attribute loading and after
     * swapColors changes, which affect both the background and value colours. scaleEndSpeed is not
     * part of it: attribute loading sends it itself.
     */
    private void pushSettingsToRenderers() {
        backgroundRenderer.setColors(colorPrimary, colorPrimaryDark,
                textColorPrimaryOverPrimary, textColorPrimaryOverPrimaryDark, swapColors);
        backgroundRenderer.setSpeedUnit(speedUnit);

        needleRenderer.setColor(colorAccent);

        valueRenderer.setColors(textColorPrimaryOverPrimary, textColorPrimaryOverPrimaryDark, swapColors);
        valueRenderer.setTripDistance(tripDistance);
        valueRenderer.setTotalDistance(totalDistance);
        valueRenderer.setDistanceUnit(distanceUnit);
        valueRenderer.setGpsQuality(gpsQuality);
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        // The two-argument constructor does not run the one-argument one, so the renderers are
        // first created here, before anything is sent to them.
        backgroundRenderer = new BackgroundRenderer(context);
        needleRenderer = new NeedleRenderer(context);
        valueRenderer = new ValueRenderer(context);
        overlayRenderer = new OverlayRenderer(context);

        // Two arrays are read from the same attrs with no default style: a holds the unit's own
        // attributes, b the shared speedometer colours.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, UnitStyleable.ATTRS, 0, 0);
        TypedArray b = context.getTheme().obtainStyledAttributes(attrs, SpeedometerStyleable.ATTRS, 0, 0);

        try {
            // A colour missing from the attributes defaults to 0.
            colorPrimary = b.getColor(SpeedometerStyleable.COLOR_PRIMARY, 0);
            colorPrimaryDark = b.getColor(SpeedometerStyleable.COLOR_PRIMARY_DARK, 0);
            colorAccent = b.getColor(SpeedometerStyleable.COLOR_ACCENT, 0);

            textColorPrimaryOverPrimary = b.getColor(SpeedometerStyleable.TEXT_COLOR_PRIMARY_OVER_PRIMARY, 0);
            textColorPrimaryOverPrimaryDark = b.getColor(SpeedometerStyleable.TEXT_COLOR_PRIMARY_OVER_PRIMARY_DARK, 0);

            backgroundColorId = b.getInt(SpeedometerStyleable.BACKGROUND_COLOR_ID, 0);

            swapColors = b.getBoolean(SpeedometerStyleable.SWAP_COLORS, false);

            backgroundEnabled = a.getBoolean(UnitStyleable.BACKGROUND_ENABLED, true);

            speedUnit = a.getString(UnitStyleable.SPEED_UNIT);
            distanceUnit = a.getString(UnitStyleable.DISTANCE_UNIT);

            tripDistance = a.getFloat(UnitStyleable.TRIP_DISTANCE, 0f);
            totalDistance = a.getInt(UnitStyleable.TOTAL_DISTANCE, 0);

            // hasValue separates an absent speed from an explicit 0. An absent speed leaves the
            // needle at rest at -125.99999, while 0 puts it at -120.
            if (a.hasValue(UnitStyleable.SPEED)) {
                speed = a.getFloat(UnitStyleable.SPEED, 0f);
            } else {
                speed = null;
            }

            scaleEndSpeed = a.getInt(UnitStyleable.SCALE_END_SPEED, 280);
            gpsQuality = a.getInt(UnitStyleable.GPS_QUALITY, 0);
        } finally {
            // Recycled in finally, so both arrays are released even if a read throws.
            a.recycle();
            b.recycle();
        }

        // This runs after all reads: updateNeedleAngle needs both speed and scaleEndSpeed, and
        // updateBackground needs backgroundEnabled and the colours read above.
        pushSettingsToRenderers();
        backgroundRenderer.setScaleEndSpeed(scaleEndSpeed);
        updateNeedleAngle();
        updateBackground();
    }

    // endregion Utility

    @ColorInt
    public int getTextColorPrimaryOverAccent() {
        return 0;
    }

    @Override
    public void setTextColorPrimaryOverAccent(int textColorPrimaryOverAccent) {

    }

    @ColorInt
    public int getTextColorSecondaryOverAccent() {
        return 0;
    }

    @Override
    public void setTextColorSecondaryOverAccent(int textColorSecondaryOverAccent) {

    }

    public int getTextColorPrimaryOverPrimary() {
        return textColorPrimaryOverPrimary;
    }

    @Override
    public void setTextColorPrimaryOverPrimary(int textColorPrimaryOverPrimary) {
        if (this.textColorPrimaryOverPrimary == textColorPrimaryOverPrimary) {
            return;
        }

        this.textColorPrimaryOverPrimary = textColorPrimaryOverPrimary;
        // The background and value renderers both take this text colour, so both are updated.
        backgroundRenderer.setColors(colorPrimary, colorPrimaryDark,
                textColorPrimaryOverPrimary, textColorPrimaryOverPrimaryDark, swapColors);
        valueRenderer.setColors(
                this.textColorPrimaryOverPrimary, textColorPrimaryOverPrimaryDark, swapColors);
        invalidate();
    }

    public int getTextColorSecondaryOverPrimary() {
        return 0;
    }

    @Override
    public void setTextColorSecondaryOverPrimary(int textColorSecondaryOverPrimary) {

    }

    public int getTextColorPrimaryOverPrimaryDark() {
        return textColorPrimaryOverPrimaryDark;
    }

    @Override
    public void setTextColorPrimaryOverPrimaryDark(int textColorPrimaryOverPrimaryDark) {
        if (this.textColorPrimaryOverPrimaryDark == textColorPrimaryOverPrimaryDark) {
            return;
        }
        this.textColorPrimaryOverPrimaryDark = textColorPrimaryOverPrimaryDark;
        backgroundRenderer.setColors(colorPrimary, colorPrimaryDark,
                textColorPrimaryOverPrimary, textColorPrimaryOverPrimaryDark, swapColors);
        valueRenderer.setColors(
                textColorPrimaryOverPrimary, this.textColorPrimaryOverPrimaryDark, swapColors);
        invalidate();
    }

    public int getTextColorSecondaryOverPrimaryDark() {
        return 0;
    }

    @Override
    public void setTextColorSecondaryOverPrimaryDark(int textColorSecondaryOverPrimaryDark) {

    }

    public int getTextColorPrimaryOverPrimaryLight() {
        return 0;
    }

    @Override
    public void setTextColorPrimaryOverPrimaryLight(int textColorPrimaryOverPrimaryLight) {

    }

    public int getTextColorSecondaryOverPrimaryLight() {
        return 0;
    }

    @Override
    public void setTextColorSecondaryOverPrimaryLight(int textColorSecondaryOverPrimaryLight) {

    }

    @ColorInt
    public int getColorPrimary() {
        return colorPrimary;
    }

    @Override
    public void setColorPrimary(@ColorInt final int colorPrimary) {
        if (this.colorPrimary == colorPrimary) {
            return;
        }

        this.colorPrimary = colorPrimary;
        backgroundRenderer.setColors(colorPrimary, colorPrimaryDark,
                textColorPrimaryOverPrimary, textColorPrimaryOverPrimaryDark, swapColors);

        // The view background is refreshed only when it currently shows colorPrimary, which is id
        // 2.
        if (this.backgroundColorId == 2) {
            updateBackground();
        }
        invalidate();
    }

    @ColorInt
    public int getColorPrimaryDark() {
        return colorPrimaryDark;
    }

    @Override
    public void setColorPrimaryDark(@ColorInt final int colorPrimaryDark) {
        if (this.colorPrimaryDark == colorPrimaryDark) {
            return;
        }

        this.colorPrimaryDark = colorPrimaryDark;
        backgroundRenderer.setColors(colorPrimary, colorPrimaryDark,
                textColorPrimaryOverPrimary, textColorPrimaryOverPrimaryDark, swapColors);

        // Same pattern as setColorPrimary, but for id 1, which shows colorPrimaryDark.
        if (this.backgroundColorId == 1) {
            updateBackground();
        }
        invalidate();
    }

    public int getColorPrimaryLight() {
        return 0;
    }

    @Override
    public void setColorPrimaryLight(int colorPrimaryLight) {
        if (this.colorPrimaryLight == colorPrimaryLight) {
            return;
        }

        this.colorPrimaryLight = colorPrimaryLight;

        // This colour goes to no renderer. It only matters for the view background when id 3 is
        // selected.
        if (this.backgroundColorId == 3) {
            updateBackground();
        }
        invalidate();
    }

    @ColorInt
    public int getColorAccent() {
        return colorAccent;
    }

    @Override
    public void setColorAccent(@ColorInt final int colorAccent) {
        if (this.colorAccent == colorAccent) {
            return;
        }

        this.colorAccent = colorAccent;
        // Only the needle uses the accent colour.
        needleRenderer.setColor(colorAccent);
        invalidate();
    }

    @Override
    public void setSwapColors(final boolean swapColors) {
        if (this.swapColors == swapColors) {
            return;
        }

        this.swapColors = swapColors;
        // swapColors affects the colour pairs of two renderers, so every setting is resent rather
        // than a single colour.
        pushSettingsToRenderers();
        invalidate();
    }

    public int getBackgroundColorId() {
        return backgroundColorId;
    }

    @Override
    public void setBackgroundColorId(final int backgroundColorId) {
        if (this.backgroundColorId == backgroundColorId) {
            return;
        }

        this.backgroundColorId = backgroundColorId;
        // Applied at once; a colour setter later refreshes the background only if this id points
        // at that colour.
        updateBackground();
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(final Float speed) {
        if (ObjectUtil.equals(this.speed, speed)) {
            return;
        }

        // The start point is the previous target angle, not animatedNeedleAngle. A change in the
        // middle of a run therefore restarts from where the previous run was heading.
        float oldAngle = this.needleAngle;
        this.speed = speed;
        updateNeedleAngle();
        float newAngle = this.needleAngle;

        // When animations are off, only a redraw is requested, and the new needleAngle shows at
        // once.
        if (AnimationUtil.areAnimationsEnabled()) {
            // One animator is reused. Cancelling it ends the current run, and onAnimationEnd
            // clears animatedNeedleAngle, before it restarts with new end points.
            if (speedAnimator != null) {
                speedAnimator.cancel();
                speedAnimator.getValues()[0].setFloatValues(oldAngle, newAngle);
            } else {
                speedAnimator = ValueAnimator.ofFloat(oldAngle, newAngle);
                // The duration and listeners are set once, when the animator is created. Later
                // runs replace only the start and end values.
                speedAnimator.setDuration(500);
                speedAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(final ValueAnimator animation) {
                        // Stores the interpolated angle for onDraw and redraws on every frame.
                        // Each frame also writes a debug log line.
                        animatedNeedleAngle = (Float) animation.getAnimatedValue();
                        invalidate();
                        Log.d("ValueAnimator", "value=" + animatedNeedleAngle.toString());
                    }
                });

                speedAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(final Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        // Clearing it hands drawing back to needleAngle, which already holds the
                        // end value of the run.
                        animatedNeedleAngle = null;
                    }

                    @Override
                    public void onAnimationCancel(final Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(final Animator animation) {

                    }
                });
            }
            // start plays from the first value, whether the animator is new or reused.
            speedAnimator.start();
        } else {
            invalidate();
        }

    }

    public int getScaleEndSpeed() {
        return scaleEndSpeed;
    }

    public void setScaleEndSpeed(final int scaleEndSpeed) {
        if (this.scaleEndSpeed == scaleEndSpeed) {
            return;
        }

        this.scaleEndSpeed = scaleEndSpeed;
        backgroundRenderer.setScaleEndSpeed(scaleEndSpeed);
        // The angle is recomputed without animation, so the needle jumps. If a speed animation is
        // running, its frames still take priority until it ends.
        updateNeedleAngle();
        invalidate();
    }

    public long getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(final long totalDistance) {
        if (this.totalDistance == totalDistance) {
            return;
        }

        this.totalDistance = totalDistance;
        valueRenderer.setTotalDistance(totalDistance);
        invalidate();
    }

    public double getTripDistance() {
        return tripDistance;
    }

    public void setTripDistance(final double tripDistance) {
        // Compared with ==, so a different double, however small the difference, is stored and
        // redrawn.
        if (this.tripDistance == tripDistance) {
            return;
        }

        this.tripDistance = tripDistance;
        valueRenderer.setTripDistance(tripDistance);
        invalidate();
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(final String distanceUnit) {
        if (ObjectUtil.equals(this.distanceUnit, distanceUnit)) {
            return;
        }

        this.distanceUnit = distanceUnit;
        valueRenderer.setDistanceUnit(distanceUnit);
        invalidate();
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public void setSpeedUnit(final String speedUnit) {
        if (ObjectUtil.equals(this.speedUnit, speedUnit)) {
            return;
        }

        this.speedUnit = speedUnit;
        backgroundRenderer.setSpeedUnit(speedUnit);
        invalidate();
    }

    public int getGpsQuality() {
        return gpsQuality;
    }

    public void setGpsQuality(final int gpsQuality) {
        if (this.gpsQuality == gpsQuality) {
            return;
        }

        this.gpsQuality = gpsQuality;
        valueRenderer.setGpsQuality(gpsQuality);
        invalidate();
    }

    public SpeedometerUnit(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The renderers draw relative to the origin, so the canvas is moved to the content centre
        // first.
        canvas.translate(centerX, centerY);

        // Drawn back to front: background, then values, then the needle, with the overlay on top.
        backgroundRenderer.draw(canvas);
        valueRenderer.draw(canvas);
        if (animatedNeedleAngle != null) {
            needleRenderer.draw(canvas, animatedNeedleAngle);
        } else {
            needleRenderer.draw(canvas, needleAngle);
        }
        overlayRenderer.draw(canvas);
    }

    // region onMeasure

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Without an exact size on an axis, that axis takes the smaller of the two offered sizes.
        // Example: AT_MOST 400 by AT_MOST 300 gives 300x300. An UNSPECIFIED axis offers no size,
        // so only the other one counts.
        int restoreSize = heightMode == MeasureSpec.UNSPECIFIED ? widthSize
                : widthMode == MeasureSpec.UNSPECIFIED ? heightSize : Math.min(widthSize, heightSize);

        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : restoreSize,
                heightMode == MeasureSpec.EXACTLY ? heightSize : restoreSize
        );
    }

    // endregion

    // region onSizeChanged

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        int contentWidth = w - getPaddingLeft() - getPaddingRight();
        int contentHeight = h - getPaddingTop() - getPaddingBottom();
        // The dial size is the smaller content side. Example: 400x300 with 10 px padding all round
        // gives 380x280 content, a diameter of 280 and a centre of (200, 150).
        int diameter = Math.min(contentWidth, contentHeight);

        backgroundRenderer.setSize(diameter);
        needleRenderer.setSize(diameter);
        valueRenderer.setSize(diameter);
        overlayRenderer.setSize(diameter);

        centerX = getPaddingLeft() + contentWidth / 2f;
        centerY = getPaddingTop() + contentHeight / 2f;
        
    }

    // endregion onSizeChanged

    private void updateBackground() {
        // With backgroundEnabled false, the branch below clears the background whatever the id.
        if (backgroundEnabled) {
            // 0: none, 1: primary dark, 2: primary, 3: primary light
            if (backgroundColorId == 0) {
                setBackground(null);
            } else if (backgroundColorId == 1) {
                setBackgroundColor(colorPrimaryDark);
            } else if (backgroundColorId == 2) {
                setBackgroundColor(colorPrimary);
            } else if (backgroundColorId == 3) {
                setBackgroundColor(colorPrimaryLight);
            }
        } else {
            setBackground(null);
        }
    }

    /**
     * Created by the first animated setSpeed and reused after that; it stays null until then.
     */
    ValueAnimator speedAnimator;
}
