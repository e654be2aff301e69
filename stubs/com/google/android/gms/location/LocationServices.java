package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/**
 * Stand-in for Play services' LocationServices (play-services-location): the location API for
 * GoogleApiClient (stubs/) and its fused location calls, which hand on to the platform's
 * LocationManager.
 */
public final class LocationServices {
    private LocationServices() {}

    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
