/*
 * Dialog preference holding an integer total distance, which is kept in the field and persisted at
 * the same time. Its default comes from the totalDistanceDefault styled attribute, with a fallback
 * chosen by locale. onSetInitialValue loads either the persisted int or the XML default through
 * setTotalDistance.
 */
package com.lorvonix.speedometer.settings.preferences;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.preference.DialogPreference;

import java.util.Locale;

import common.StyleableArrays;

import locale.LocaleUtil;

import resources.Styleables;

public class SetTotalDistancePreference extends DialogPreference {

    /**
     * Stays at 2 only with the one-argument constructor; the other constructors overwrite it in
     * readAttributes.
     */
    private int defaultValue = 2;

    private int totalDistance;

    public SetTotalDistancePreference(Context context) {
        super(context);
    }

    public SetTotalDistancePreference(Context context, AttributeSet attr) {
        super(context, attr);
        readAttributes(context, attr);
    }

    public SetTotalDistancePreference(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        readAttributes(context, attr);
    }

    public SetTotalDistancePreference(Context context, AttributeSet attr, int defStyleAttrs, int defStyleRes) {
        super(context, attr, defStyleAttrs, defStyleRes);
        readAttributes(context, attr);
    }

    private void readAttributes(Context context, AttributeSet attr) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(
                attr, StyleableArrays.totalDistancePreference, 0, 0);
        // Fallback used when the attribute is absent: a metric default locale gives 2, and any
        // other locale gives 3.
        int defaultUnitLength = LocaleUtil.usesMetric(Locale.getDefault()) ? 2 : 3;
        defaultValue = ta.getInt(Styleables.totalDistanceDefault, defaultUnitLength);
        ta.recycle();
    }

    public int getDefaultValue() {
        return defaultValue;
    }

    public int getTotalDistance() {
        return this.totalDistance;
    }

    public void setTotalDistance(int value) {
        this.totalDistance = value;
        persistInt(value);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, 0);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // The parameter shadows the field. Restoring reads the stored int (0 if none), and in
        // either case setTotalDistance persists the chosen value again.
        setTotalDistance(restorePersistedValue ? getPersistedInt(0) : (int) defaultValue);
    }

}
