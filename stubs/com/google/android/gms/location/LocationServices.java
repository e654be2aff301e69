// Stand-in for Google Play services' LocationServices (play-services-location): the API a client
// is built with.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    private LocationServices() {
    }
}
