package geo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;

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
 * Requests fixes from the fused location provider while it has listeners, and hands each fix and
 * each change of the GPS and network providers on to them. The client must be connected before
 * the first listener registers.
 */
public class ObservableLocationUpdater implements LocationListener {

    protected GoogleApiClient apiClient;
    protected Set listeners = new HashSet();
    protected final ArrayList<Route> routes = new ArrayList<>();

    private final Context context;
    private final LocationRequest request;

    private final BroadcastReceiver providersReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyProvidersChanged();
        }
    };

    public ObservableLocationUpdater(Context context, GoogleApiClient apiClient, long interval,
                                     long fastestInterval, float smallestDisplacement) {
        this.context = context.getApplicationContext();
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
        if (listeners.size() == 1) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, request, this);
            ContextCompat.registerReceiver(context, providersReceiver,
                    new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        notifyProvidersChanged();
        return true;
    }

    protected boolean unregisterListener(Listener listener) {
        if (!listeners.remove(listener)) return false;
        if (listeners.isEmpty()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            context.unregisterReceiver(providersReceiver);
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
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        for (Object listener : listeners) {
            ((Listener) listener).onProvidersChanged(gps, network);
        }
    }

    public interface Listener {
        void onLocationChanged(Location location);

        void onProvidersChanged(boolean isGpsProviderEnabled, boolean isNetworkProviderEnabled);

        void onRoutesChanged(ArrayList<Route> routes);
    }
}
