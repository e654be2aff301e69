/*
 * Holds the speedometer screen's readings as observable properties, on top of the location and
 * bottom-bar state it inherits. Each setter stores a new value only when it differs from the
 * current one and then fires a change notification, so bound views refresh only on real changes.
 * The speed readings, accuracy and altitude are boxed Float values that stay null until first set,
 * while distance, odometer and the two times are primitives that start at zero.
 */
package com.lorvonix.speedometer.main;

import android.content.Context;

import com.lorvonix.tools.location.LocationBottomBarVM;
import com.lorvonix.tools.util.ObjectUtil;

// Numeric arguments of notifyPropertyChanged are the data binding property ids.
public class MainVM extends LocationBottomBarVM {
    /**
     * Boxed Float, so the setter compares with ObjectUtil.equals instead of !=, which on Float
     * objects would compare references rather than numbers.
     */
    private Float speed;
    public Float getSpeed() {
        return speed;
    }
    public void setSpeed(Float value) {
        if (!ObjectUtil.equals(value, speed)) {
            speed = value;
            notifyPropertyChanged(111);
        }
    }

    private Float accuracy;
    public Float getAccuracy() {
        return accuracy;
    }
    public void setAccuracy(Float value) {
        if (!ObjectUtil.equals(value, accuracy)) {
            accuracy = value;
            notifyPropertyChanged(79);
        }
    }

    private Float altitude;
    public Float getAltitude() {
        return altitude;
    }
    public void setAltitude(Float value) {
        if (!ObjectUtil.equals(value, altitude)) {
            altitude = value;
            notifyPropertyChanged(80);
        }
    }

    /**
     * Primitive double compared with !=, so any change in value, however small, fires a
     * notification.
     */
    private double distance;
    public double getDistance() {
        return distance;
    }
    public void setDistance(double value) {
        if (distance != value) {
            distance = value;
            notifyPropertyChanged(81);
        }
    }

    /**
     * Plain long with no unit fixed here; callers decide what it counts.
     */
    private long elapsedTime;
    public long getElapsedTime() {
        return elapsedTime;
    }
    public void setElapsedTime(long value) {
        if (elapsedTime != value) {
            elapsedTime = value;
            notifyPropertyChanged(140);
        }
    }

    private long lastUpdateTime;
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }
    public void setLastUpdateTime(long value) {
        if (lastUpdateTime != value) {
            lastUpdateTime = value;
            notifyPropertyChanged(142);
        }
    }

    /**
     * Like speed, the summary speeds are nullable Floats and stay null until a caller computes and
     * sets them.
     */
    private Float maxSpeed;
    public Float getMaxSpeed() {
        return maxSpeed;
    }
    public void setMaxSpeed(Float value) {
        if (!ObjectUtil.equals(maxSpeed, value)) {
            maxSpeed = value;
            notifyPropertyChanged(136);
        }
    }

    private Float averageSpeed;
    public Float getAverageSpeed() {
        return averageSpeed;
    }
    public void setAverageSpeed(Float value) {
        if (!ObjectUtil.equals(averageSpeed, value)) {
            averageSpeed = value;
            notifyPropertyChanged(137);
        }
    }

    private Float minSpeed;
    public Float getMinSpeed() {
        return minSpeed;
    }
    public void setMinSpeed(Float value) {
        if (!ObjectUtil.equals(minSpeed, value)) {
            minSpeed = value;
            notifyPropertyChanged(139);
        }
    }

    private double odometer;
    public double getOdometer() {
        return odometer;
    }
    public void setOdometer(double value) {
        if (odometer != value) {
            odometer = value;
            notifyPropertyChanged(138);
        }
    }

    /**
     * Integer code whose meaning is not defined in this class; any change, including back to 0,
     * notifies.
     */
    private int speedUnit;
    public int getSpeedUnit() {
        return speedUnit;
    }
    public void setSpeedUnit(int value) {
        if (speedUnit != value) {
            speedUnit = value;
            notifyPropertyChanged(30);
        }
    }

    private int displayMode;
    public int getDisplayMode() {
        return displayMode;
    }
    public void setDisplayMode(int value) {
        if (displayMode != value) {
            displayMode = value;
            notifyPropertyChanged(96);
        }
    }

    /**
     * Only passes the context up; no field is set, so every reading starts null or zero.
     */
    public MainVM(Context context) {
        super(context);
    }
}
