/*
 * The first registration starts three sources: fused updates, the provider-change broadcast and,
 * from API 24, the GNSS status callback. Removing the last listener stops them, so each busy
 * period starts and stops them once. Every event from a source fans out to each listener in the
 * set. Each registration also re-reads both providers, so a newcomer gets the current state at
 * once.
 */
package geo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import app.location.track.Route;

/**
 * Requests fixes from the fused location provider while it has listeners, and hands each fix,
 * each change of the GPS and network providers and, from API 24 on, the satellites used in each
 * fix (the routes, one per satellite) on to them. The client must be connected before the first
 * listener registers.
 */
public class ObservableLocationUpdater implements LocationListener {

    protected GoogleApiClient apiClient;
    /**
     * A raw set of Listener objects. Because it is a set, registering a listener that is already
     * there adds nothing and returns false.
     */
    protected Set listeners = new HashSet();
    /**
     * Replaced rather than changed in place on each satellite update; getRoutes returns whichever
     * list is current.
     */
    protected ArrayList<Route> routes = new ArrayList<>();

    private final Context context;
    private final LocationManager locationManager;
    private final LocationRequest request;
    /**
     * Created afresh at each first registration and kept after removal. It stays null before API
     * 24, which the unregister step checks.
     */
    private GnssStatus.Callback satellitesCallback;

    private final BroadcastReceiver providersReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyProvidersChanged();
        }
    };

    public ObservableLocationUpdater(Context context, GoogleApiClient apiClient, long interval,
                                     long fastestInterval, float smallestDisplacement) {
        // Holds the application context rather than the one passed in, so the updater does not
        // keep a screen alive.
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        this.apiClient = apiClient;
        request = LocationRequest.create()
                .setInterval(interval)
                .setFastestInterval(fastestInterval)
                .setSmallestDisplacement(smallestDisplacement);
    }

    public ArrayList<Route> getRoutes() {
        return routes;
    }

    protected boolean registerListener(Listener listener) {
        if (!listeners.add(listener)) return false;
        // A size of 1 right after a successful add means the set was empty, so this is the first
        // listener.
        if (listeners.size() == 1) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, this);
            ContextCompat.registerReceiver(context, providersReceiver,
                    new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                satellitesCallback = new GnssStatus.Callback() {
                    @Override
                    public void onSatelliteStatusChanged(GnssStatus status) {
                        notifyRoutesChanged(status);
                    }
                };
                // Callbacks arrive on the looper of the registering thread, so the first
                // registration must come from a thread that has one.
                locationManager.registerGnssStatusCallback(satellitesCallback, new Handler(Looper.myLooper()));
            }
        }
        // Runs on each successful registration and tells every listener, not only the new one. For
        // example, when a second listener arrives, the first gets the provider state again.
        notifyProvidersChanged();
        return true;
    }

    protected boolean unregisterListener(Listener listener) {
        if (!listeners.remove(listener)) return false;
        // All three sources stop only when this removal empties the set.
        if (listeners.isEmpty()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            context.unregisterReceiver(providersReceiver);
            if (satellitesCallback != null) locationManager.unregisterGnssStatusCallback(satellitesCallback);
        }
        return true;
    }

    @Override
    public void onLocationChanged(Location location) {
        for (Object listener : listeners) {
            ((Listener) listener).onLocationChanged(location);
        }
    }

    private void notifyProvidersChanged() {
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        for (Object listener : listeners) {
            ((Listener) listener).onProvidersChanged(gps, network);
        }
    }

    /** A new list each time, as the screen tells a change by the list it holds. */
    private void notifyRoutesChanged(GnssStatus status) {
        ArrayList<Route> used = new ArrayList<>();
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            // Example: 12 satellites reported with 7 used in the fix give a list of 7 new Routes.
            if (status.usedInFix(i)) used.add(new Route());
        }
        routes = used;
        for (Object listener : listeners) {
            ((Listener) listener).onRoutesChanged(routes);
        }
    }

    public interface Listener {
        void onLocationChanged(Location location);

        void onProvidersChanged(boolean isGpsProviderEnabled, boolean isNetworkProviderEnabled);

        void onRoutesChanged(ArrayList<Route> routes);
    }
}
