/*
 * Holds live and trip speed statistics as bindable values on top of LocationViewModel. Each setter
 * stores its value and calls notifyPropertyChanged with its own fixed property id only when the
 * value actually changes, so repeated identical updates wake no observers. Speeds are nullable
 * Floats, distances are doubles and times are longs.
 */
package app.display;

import android.content.Context;

import com.lorvonix.tools.util.ObjectUtil;
import viewmodel.LocationViewModel;

public class DisplayState extends LocationViewModel {

    private int mode;
    /**
     * Boxed so a speed can be null. The setters compare these through ObjectUtil.equals, because
     * != on two Float objects would compare references.
     */
    private Float speed, averageSpeed, maxSpeed;
    private double totalDistance;

    private int scaleEndSpeed;

    private Float movementSpeed, tripSpeed;
    /**
     * Unlike the speeds, these doubles default to 0.0 and cannot be null.
     */
    private double tripDistance;
    private Float tripMaxSpeed;

    /**
     * Plain longs: the moving time and the trip time, in milliseconds.
     */
    private long movementTime, tripTime;

    /**
     * The context is passed straight to LocationViewModel. Every field here starts at its Java
     * default, so speeds stay null until first set.
     */
    public DisplayState(Context context) {
        super(context);
    }

    public int getScaleEndSpeed() {
        return scaleEndSpeed;
    }

    public Float getAverageSpeed() {
        return averageSpeed;
    }

    public Float getMaxSpeed() {
        return maxSpeed;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public int getMode() {
        return mode;
    }

    public Float getSpeed() {
        return speed;
    }

    public Float getMovementSpeed() {
        return movementSpeed;
    }

    public Float getTripSpeed() {
        return tripSpeed;
    }

    public double getTripDistance() {
        return tripDistance;
    }

    public Float getTripMaxSpeed() {
        return tripMaxSpeed;
    }

    public long getMovementTime() {
        return movementTime;
    }

    public long getTripTime() {
        return tripTime;
    }

    public void setScaleEndSpeed(int scaleEndSpeed) {
        // Because the value is compared before it is assigned, setting the same scale end twice
        // notifies only once.
        if (this.scaleEndSpeed != scaleEndSpeed) {
            this.scaleEndSpeed = scaleEndSpeed;
            notifyPropertyChanged(97);
        }
    }

    public void setAverageSpeed(Float averageSpeed) {
        if (!ObjectUtil.equals(averageSpeed, this.averageSpeed)) {
            this.averageSpeed = averageSpeed;
            notifyPropertyChanged(80);
        }
    }

    public void setMaxSpeed(Float maxSpeed) {
        if (!ObjectUtil.equals(maxSpeed, this.maxSpeed)) {
            this.maxSpeed = maxSpeed;
            notifyPropertyChanged(81);
        }
    }

    public void setTotalDistance(double totalDistance) {
        // NaN never equals itself, so setting a NaN total distance notifies on every call. The same
        // holds for the trip distance.
        if (this.totalDistance != totalDistance) {
            // Assignment comes before the notification, so an observer reading getTotalDistance
            // during the callback already sees the new value.
            this.totalDistance = totalDistance;
            notifyPropertyChanged(82);
        }
    }

    public void setMode(int mode) {
        if (this.mode != mode) {
            this.mode = mode;
            notifyPropertyChanged(14);
        }
    }

    public void setSpeed(Float speed) {
        if (!ObjectUtil.equals(speed, this.speed)) {
            this.speed = speed;
            notifyPropertyChanged(112);
        }
    }

    public void setMovementSpeed(Float movementSpeed) {
        // Same compare-then-notify pattern as the live speed setters, applied to the movement and
        // trip group.
        if (!ObjectUtil.equals(this.movementSpeed, movementSpeed)) {
            this.movementSpeed = movementSpeed;
            notifyPropertyChanged(137);
        }
    }

    public void setTripSpeed(Float tripSpeed) {
        if (!ObjectUtil.equals(this.tripSpeed, tripSpeed)) {
            this.tripSpeed = tripSpeed;
            notifyPropertyChanged(138);
        }
    }

    public void setTripDistance(double tripDistance) {
        if (this.tripDistance != tripDistance) {
            this.tripDistance = tripDistance;
            notifyPropertyChanged(139);
        }
    }

    public void setTripMaxSpeed(Float tripMaxSpeed) {
        if (!ObjectUtil.equals(this.tripMaxSpeed, tripMaxSpeed)) {
            this.tripMaxSpeed = tripMaxSpeed;
            notifyPropertyChanged(140);
        }
    }

    public void setMovementTime(long movementTime) {
        // Times are compared as exact longs, so any change of one millisecond notifies.
        if (this.movementTime != movementTime) {
            this.movementTime = movementTime;
            notifyPropertyChanged(141);
        }
    }

    public void setTripTime(long tripTime) {
        if (this.tripTime != tripTime) {
            this.tripTime = tripTime;
            notifyPropertyChanged(143);
        }
    }
}
