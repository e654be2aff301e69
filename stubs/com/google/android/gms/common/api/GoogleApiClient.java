package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' GoogleApiClient (play-services-base): the real client connects only
 * to the Play services app of a device. This one connects to the platform's LocationManager, to
 * which LocationServices.FusedLocationApi hands the location requests, when the device has a GPS
 * or network provider (on or off), fails with API_UNAVAILABLE when it has neither, and reports the
 * result to its callbacks on the main thread, as the real client does.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** The location API is the only one there is here. */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        connectionCallbacks = builder.connectionCallbacks;
        failedListeners = builder.failedListeners;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        handler.post(() -> {
            // A disconnect() in between cancels this attempt.
            if (!connecting) return;
            connecting = false;
            List<String> providers =
                ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getAllProviders();
            if (providers.contains(LocationManager.GPS_PROVIDER)
                    || providers.contains(LocationManager.NETWORK_PROVIDER)) {
                connected = true;
                for (ConnectionCallbacks callbacks : connectionCallbacks) callbacks.onConnected(null);
            } else {
                ConnectionResult result = new ConnectionResult(ConnectionResult.API_UNAVAILABLE);
                for (OnConnectionFailedListener listener : failedListeners) listener.onConnectionFailed(result);
            }
        });
    }

    public void disconnect() {
        connecting = false;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }
}
