package com.lorvonix.speedometer;

/**
 * The data binding ids that the app's code names: the layout variables of the main screen's
 * bindings, and observable properties of its view models and DisplayState. The numbers are the
 * ones that the main screen's bindings are written with; 0 stands for the whole object.
 */
public final class BR {
    private BR() {
    }

    public static final int _all = 0;
    // layout variables
    public static final int owner = 2;
    public static final int displayState = 145;
    // observable properties
    public static final int address = 1;
    public static final int path = 3;
    public static final int altitudeUnit = 5;
    public static final int backgroundEnabled = 10;
    public static final int mode = 14;
    public static final int displayScale = 20;
    public static final int distanceUnit = 25;
    public static final int accuracyMode = 30;
    public static final int location = 71;
    public static final int coordinatesFormat = 72;
    public static final int placeNames = 90;
    public static final int satelliteCount = 100;
    public static final int speedUnit = 113;
    public static final int tabCount = 130;
    public static final int unitPreference = 142;
}
