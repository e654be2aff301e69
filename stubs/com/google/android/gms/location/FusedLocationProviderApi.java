package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' fused location calls (play-services-location): hands each request
 * on to the GPS provider of the platform's LocationManager (the network provider on a device
 * without GPS) and delivers its fixes on the calling thread's looper, no more often than the
 * request's fastest interval.
 */
public final class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> platformListeners = new HashMap<>();

    FusedLocationProviderApi() {}

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public synchronized void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener platformListener = new android.location.LocationListener() {
            private Location lastDelivered;

            @Override
            public void onLocationChanged(Location location) {
                if (lastDelivered != null && location.getElapsedRealtimeNanos()
                        - lastDelivered.getElapsedRealtimeNanos() < request.fastestInterval * 1_000_000L) return;
                lastDelivered = location;
                listener.onLocationChanged(location);
            }
        };
        platformListeners.put(listener, platformListener);
        LocationManager manager = locationManager(client);
        String provider = manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        manager.requestLocationUpdates(provider, request.interval, request.smallestDisplacement,
                platformListener, Looper.myLooper());
    }

    public synchronized void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener platformListener = platformListeners.remove(listener);
        if (platformListener != null) locationManager(client).removeUpdates(platformListener);
    }
}
