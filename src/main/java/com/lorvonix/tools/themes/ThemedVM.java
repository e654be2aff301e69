package com.lorvonix.tools.themes;

import android.content.Context;

import androidx.databinding.BaseObservable;

/**
 * The base of the bindable view models: an observable that keeps the screen's Context.
 */
public class ThemedVM extends BaseObservable {
    protected final Context context;

    public ThemedVM(Context context) {
        this.context = context;
    }
}
