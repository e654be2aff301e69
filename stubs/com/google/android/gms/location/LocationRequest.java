package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationRequest (play-services-location): how often and after how
 * many metres FusedLocationProviderApi (stubs/) delivers fixes.
 */
public final class LocationRequest {
    long interval;
    long fastestInterval;
    float smallestDisplacement;

    private LocationRequest() {}

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }
}
