package com.lorvonix.speedometer;

/**
 * The data binding ids of the main screen's bindings (app.databinding and
 * app.location.databinding): the layout variables, and the DisplayState properties they observe.
 * The numbers are the ones those bindings are written with; 0 stands for the whole object.
 */
public final class BR {
    private BR() {
    }

    public static final int _all = 0;
    // layout variables
    public static final int owner = 2;
    public static final int displayState = 145;
    // DisplayState properties
    public static final int path = 3;
    public static final int altitudeUnit = 5;
    public static final int mode = 14;
    public static final int distanceUnit = 25;
    public static final int accuracyMode = 30;
    public static final int location = 71;
    public static final int coordinatesFormat = 72;
    public static final int height = 80;
    public static final int depth = 81;
    public static final int scale = 82;
    public static final int index = 97;
    public static final int width = 112;
    public static final int speedUnit = 113;
    public static final int offsetX = 137;
    public static final int offsetY = 138;
    public static final int ratio = 139;
    public static final int alpha = 140;
    public static final int startTime = 141;
    public static final int endTime = 143;
    public static final int swapColors = 144;
    // properties that no binding of this app observes
    public static final int address = 1;
    public static final int backgroundEnabled = 10;
    public static final int displayScale = 20;
    public static final int placeNames = 90;
    public static final int satelliteCount = 100;
    public static final int tabCount = 130;
    public static final int unitPreference = 142;
}
