/*
 * Subclasses supply the client builder and the stop broadcast. onCreate builds the client with
 * this screen as both its listeners and starts connecting; onDestroy disconnects it. The callbacks
 * set DialogState.granted, which the bound layout observes, and keep the last failure so that the
 * right button can offer its resolution.
 */
package dialog;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import app.ui.binding.DialogBinding;
import base.BaseActivity;
import res.LayoutIds;

/**
 * A screen shown when the location client cannot connect. It connects a client of its own: the
 * right button resolves the problem when the client offers a resolution and otherwise retries,
 * and closes the screen once connected; the left button stops tracking.
 */
public abstract class DialogActions extends BaseActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Marks the result of a resolution screen when it comes back in onActivityResult.
     */
    private static final int REQUEST_RESOLVE = 1;

    private final DialogState state = new DialogState();
    private GoogleApiClient apiClient;
    /**
     * The last failure reported. It stays set after a later connection, which does no harm because
     * the right button checks granted first.
     */
    private ConnectionResult connectionResult;

    protected abstract GoogleApiClient.Builder createApiClientBuilder();

    protected abstract void sendStopBroadcast();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogBinding binding = DataBindingUtil.setContentView(this, LayoutIds.activity_google_api_client_problem);
        binding.setState(state);
        binding.setActions(this);
        apiClient = createApiClientBuilder()
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        apiClient.connect();
    }

    @Override
    protected void onDestroy() {
        apiClient.disconnect();
        super.onDestroy();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        state.setGranted(true);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        state.setGranted(false);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        connectionResult = result;
        state.setGranted(false);
    }

    public void onLeftButtonClick(View view) {
        sendStopBroadcast();
        finish();
    }

    /**
     * Example: if the failure has a resolution, the tap opens it and onActivityResult reconnects.
     * If it has none, or the intent cannot be sent, the tap calls connect again at once.
     */
    public void onRightButtonClick(View view) {
        if (state.isGranted()) {
            finish();
        } else if (connectionResult != null && connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(this, REQUEST_RESOLVE);
            } catch (IntentSender.SendIntentException e) {
                apiClient.connect();
            }
        } else {
            apiClient.connect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a resolution the client tries again.
        if (requestCode == REQUEST_RESOLVE) {
            // Reconnects whatever the result code, and the callbacks then set granted again.
            apiClient.connect();
        }
    }
}
