/*
 * Reports the device's idle state to a single listener. start stores the listener, registers for
 * idle-mode broadcasts from API 23 on and reports once right away. Each broadcast reads
 * isDeviceIdleMode again rather than reading the intent. stop clears the listener and unregisters
 * the receiver.
 */
package app.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;

/**
 * Tells its listener whether the device is active or idle (doze, from API 23 on), in which the
 * system holds location fixes back. It reports the current state on start and each change after.
 */
public class ActiveStateMonitor {

    public interface Listener {
        void onActive();

        void onInactive();
    }

    private final Context context;
    private Listener listener;

    private final BroadcastReceiver idleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            report();
        }
    };

    public ActiveStateMonitor(Context context) {
        this.context = context;
    }

    public void start(Listener listener) {
        this.listener = listener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.registerReceiver(context, idleReceiver,
                    new IntentFilter(PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
        report();
    }

    public void stop() {
        // A stop without a start, or a second stop, returns here instead of unregistering a
        // receiver that is not registered, which would throw.
        if (listener == null) return;
        listener = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) context.unregisterReceiver(idleReceiver);
    }

    private void report() {
        // Read once into a local, so the null check and the call use the same listener.
        Listener current = listener;
        if (current == null) return;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Below API 23 there is no idle mode to check, so the device is always reported as active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && powerManager.isDeviceIdleMode()) {
            current.onInactive();
        } else {
            current.onActive();
        }
    }
}
