/*
 * Holder for one numbered unit profile: speed, distance and altitude unit codes plus scale ends
 * for km/h, mph and knots. Subclasses fill the protected fields, and the index selects the
 * profile's resources from GaugeColors and ProfileIcons.
 */
package app.units;

import resources.GaugeColors;
import res.ProfileIcons;

public abstract class UnitProfile {
    protected int altitudeUnit;
    protected int distanceUnit;
    protected int index;
    protected int scaleEndKmh;
    protected int scaleEndKnots;
    protected int scaleEndMph;
    protected int speedUnit;

    public int getAltitudeUnit() {
        return this.altitudeUnit;
    }

    public int getDistanceUnit() {
        return this.distanceUnit;
    }

    public int getUnitNameRes() {
        // Indexes 1 to 6 each have their own entry in GaugeColors; any other index, including 0
        // and 7, returns activityDefault.
        switch (this.index) {
            case 1:
                return GaugeColors.activity1;
            case 2:
                return GaugeColors.activity2;
            case 3:
                return GaugeColors.activity3;
            case 4:
                return GaugeColors.activity4;
            case 5:
                return GaugeColors.activity5;
            case 6:
                return GaugeColors.activity6;
            default:
                return GaugeColors.activityDefault;
        }
    }

    public int getIndex() {
        return this.index;
    }

    public int getUnitIconRes() {
        // Uses the same index mapping as getUnitNameRes but into ProfileIcons, so both lookups
        // agree for a given index.
        switch (this.index) {
            case 1:
                return ProfileIcons.activity1;
            case 2:
                return ProfileIcons.activity2;
            case 3:
                return ProfileIcons.activity3;
            case 4:
                return ProfileIcons.activity4;
            case 5:
                return ProfileIcons.activity5;
            case 6:
                return ProfileIcons.activity6;
            default:
                return ProfileIcons.activityDefault;
        }
    }

    public int getScaleEndKmh() {
        return this.scaleEndKmh;
    }

    public int getScaleEndKnots() {
        return this.scaleEndKnots;
    }

    public int getScaleEndMph() {
        return this.scaleEndMph;
    }

    public int getSpeedUnit() {
        return this.speedUnit;
    }

    /**
     * Leaves every field 0, for subclasses that set the index and load the rest themselves.
     */
    public UnitProfile() {
    }

    /**
     * Stores the values as given, with no range checks.
     */
    public UnitProfile(int index, int speedUnit, int distanceUnit, int altitudeUnit, int scaleEndKmh, int scaleEndMph, int scaleEndKnots) {
        this.index = index;
        this.speedUnit = speedUnit;
        this.distanceUnit = distanceUnit;
        this.altitudeUnit = altitudeUnit;
        this.scaleEndKmh = scaleEndKmh;
        this.scaleEndMph = scaleEndMph;
        this.scaleEndKnots = scaleEndKnots;
    }
}
