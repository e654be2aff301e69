package com.lorvonix.speedometer.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;

import common.Colors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import logging.AppLog;

import permissions.NotificationPermissionChecker;

import strings.StringIds;

import app.tracking.MainNavigationListener;
import app.tracking.SpeedTrackerHandler;

/**
 * Sticky started service. Its work runs on a background HandlerThread, and each command reaches
 * the handler as a message keyed by arg1. Bound clients send commands through LocalBinder, and
 * broadcasts change the notification colour or stop tracking.
 */
public abstract class BaseSpeedometerService extends Service {

    // ---------------------
    // MEMBERS
    // ---------------------

    // Needed if the service is bound
    private final IBinder binder = new LocalBinder();
    /**
     * The permission checker is created on the first getPermissionChecker() call, at most once
     * even across threads.
     */
    private final Lazy<NotificationPermissionChecker> permissionChecker = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceStateInitializer(this, null, null));

    private SpeedTrackerHandler serviceHandler;
    private Looper serviceLooper;

    // Guards against repeated onStartCommand() calls
    private boolean started;

    /**
     * Held weakly so the service never keeps an attached listener alive; get() may return null.
     */
    private WeakReference<MainNavigationListener> speedometerRef = new WeakReference<>(null);


    // ----- STATIC COMPANION -----
    public static final ServiceCompanion companion = new ServiceCompanion();

    public static final class ServiceCompanion {

        private static final String NOTIFICATION_BKG_COLOR_KEY = "notification_bkg_color";

        private ServiceCompanion() {}

        /**
         * Goes through the application context so every caller's Context reaches the same
         * preferences file.
         */
        private SharedPreferences getTripPreferences(Context context) {
            return context.getApplicationContext().getSharedPreferences(
                    "prefsWeldeTor",
                    Context.MODE_PRIVATE
            );
        }

        /**
         * Throws RuntimeException when the class named by the string resource cannot be loaded.
         */
        public Class<?> getServiceClass(Context context) {

            try {

                // The service class name is read from a string resource
                String className = context.getResources().getString(StringIds.serviceClassName);
                return Class.forName(className);

            } catch (ClassNotFoundException e) {

                e.printStackTrace();
                throw new RuntimeException("Service class not found!");

            }

        }

        /**
         * False until onStartCommand first saves a start, and false again after stopTracking() or
         * once the service is destroyed.
         */
        public boolean isRecording(Context context) {

            return getTripPreferences(context)
                    .getBoolean("trip_meter_is_recording", false);

        }

    }

    public static final int DEFAULT_WINDOW_SIZE = 8;


    // ---------------------
    // INTER-INSTANCE COMMUNICATION (LOCAL BINDER) AND OTHER COMMANDS
    // ---------------------

    // The binder of the service
    public final class LocalBinder extends Binder {

        public final void requestRefresh() {
            // Every binder request needs onCreate() to have set serviceHandler. Requests run on
            // the service thread in the order they were sent.
            Message m = serviceHandler.obtainMessage();
            m.arg1 = SpeedTrackerHandler.UNITS_CHANGED;
            serviceHandler.sendMessage(m);
        }

        public final void requestResetTotalDistance() {
            Message m = serviceHandler.obtainMessage();
            m.arg1 = SpeedTrackerHandler.RESET_TOTAL_DISTANCE;
            serviceHandler.sendMessage(m);
        }

        public final void requestResetSpeeds() {
            Message m = serviceHandler.obtainMessage();
            m.arg1 = SpeedTrackerHandler.RESET_SPEEDS;
            serviceHandler.sendMessage(m);
        }

        public final void requestClearTrip() {
            Message m = serviceHandler.obtainMessage();
            m.arg1 = SpeedTrackerHandler.CLEAR_TRIP;
            serviceHandler.sendMessage(m);
        }

        public final void requestResetAll() {
            Message m = serviceHandler.obtainMessage();
            m.arg1 = SpeedTrackerHandler.RESET_ALL;
            serviceHandler.sendMessage(m);
        }

        public final void attachSpeedometer(MainNavigationListener speedometer) {
            // The reference is stored before the message is sent, so the handler sees the new
            // listener. Passing null detaches.
            speedometerRef = new WeakReference<>(speedometer);
            Message m = serviceHandler.obtainMessage();
            m.arg1 = SpeedTrackerHandler.SYNC;
            serviceHandler.sendMessage(m);
        }
    }


    // ---------------------
    // STATE
    // ---------------------

    // Loads the saved notification background color
    private int loadBackgroundColor() {
        // Falls back to the colour resource when nothing has been saved yet.
        return getSharedPreferences("prefsService", Context.MODE_PRIVATE)
                .getInt(
                        companion.NOTIFICATION_BKG_COLOR_KEY,
                        ContextCompat.getColor(this, Colors.notificationBackground)
                );
    }

    private NotificationPermissionChecker getPermissionChecker() {
        return permissionChecker.getValue();
    }

    // Saves the notification background color
    private void saveBackgroundColor(int color) {
        SharedPreferences.Editor editor = getSharedPreferences("prefsService", Context.MODE_PRIVATE).edit();
        editor.putInt(companion.NOTIFICATION_BKG_COLOR_KEY, color);
        editor.apply();
    }

    // Sends the stop command only to the service handler.
    private void sendStop(boolean resetTrip) {
        // arg2 carries the flag as 1 for true and 0 for false.
        Message m = serviceHandler.obtainMessage();
        m.arg1 = SpeedTrackerHandler.ASYNC_STOP;
        if (resetTrip) {
            m.arg2 = 1;
        } else {
            m.arg2 = 0;
        }
        serviceHandler.sendMessage(m);
    }

    // Write whether it is recording to the preferences.
    private void saveRecordingState(boolean isRecording) {
        SharedPreferences.Editor editor = companion.getTripPreferences(this).edit();
        editor.putBoolean("trip_meter_is_recording", isRecording);
        editor.apply();
    }

    public final MainNavigationListener getSpeedometer() {
        // Null until onStartCommand or attachSpeedometer has set the reference.
        return speedometerRef.get();
    }


    // ---------------------
    // CALLBACKS. LIFECYCLE.
    // ---------------------

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {

        // Start up a background thread running the service's handler.
        AppLog.INSTANCE.debug("onCreate()");
        // Handler work runs off the main thread at background priority.
        HandlerThread thread = new HandlerThread("SpeedometerThread", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        serviceLooper = thread.getLooper();
        serviceHandler = new SpeedTrackerHandler(serviceLooper, this);

        // Cleared so the first onStartCommand performs the full setup.
        started = false;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        AppLog.INSTANCE.debug("onStartCommand()");

        // Runs on every start, repeated ones included. stopSelf only requests a stop, so the rest
        // of this method still executes.
        stopIfNotificationsDenied();

        // Start the service if it was not started
        if (started)
            return START_STICKY;
        else started = true;

        // At this point the service was not started

        speedometerRef = new WeakReference<>(null);

        // The start message carries the colour: a colour extra wins and is persisted, otherwise
        // the saved colour or the default is used.
        Message message = serviceHandler.obtainMessage();
        message.arg1 = SpeedTrackerHandler.ASYNC_START;
        // Save the given bkgColor or load the saved one
        if (intent != null) {
            // The intent is null when the system restarts the sticky service.
            if (intent.getExtras() != null && intent.getExtras().containsKey(ServiceCompanion.NOTIFICATION_BKG_COLOR_KEY)) {
                // Read the bkgColor from the intent and copy it to the shared prefs
                    message.arg2 = intent.getExtras().getInt(ServiceCompanion.NOTIFICATION_BKG_COLOR_KEY);
                    saveBackgroundColor(message.arg2);
            } else {
                // Load the bkgColor from shared prefs
                    message.arg2 = loadBackgroundColor();
            }
        } else {
            // Load the bkgColor from shared prefs
                message.arg2 = loadBackgroundColor();
        }
        // Saved before the start message is queued, so isRecording() is already true when the
        // handler begins.
        saveRecordingState(true);
        // Placed after the started guard, so each receiver is registered once per instance;
        // onDestroy unregisters both.
        serviceHandler.sendMessage(message);

        // Add color changed event listener
        ContextCompat.registerReceiver(
                this,
                colorReceiver,
                new IntentFilter(getPackageName() + ".ACTION_CHANGE_BACKGROUND_COLOR"),
                ContextCompat.RECEIVER_NOT_EXPORTED
        );
        // Add stop event listener
        ContextCompat.registerReceiver(
                this,
                stopReceiver,
                new IntentFilter(getPackageName() + ".ACTION_STOP"),
                ContextCompat.RECEIVER_NOT_EXPORTED
        );

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        AppLog.INSTANCE.debug("onDestroy()");
        sendStop(false);
        saveRecordingState(false);

        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when onStartCommand never ran.
        try {
            unregisterReceiver(colorReceiver);
            unregisterReceiver(stopReceiver);
        } catch (IllegalArgumentException argumentException) {
            AppLog.INSTANCE.error(argumentException);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(argumentException);
        }

    }

    /**
     * Clears the persisted flag before stopping, so isRecording() reports false from now on.
     */
    public final void stopTracking() {

        sendStop(true);
        saveRecordingState(false);
        stopSelf();

    }

    /**
     * Stops the service whenever the permission checker reports the permission as not granted.
     */
    public final void stopIfNotificationsDenied() {

        // Stop the service unless the permission check passes
        if (!getPermissionChecker().isGranted())
            stopSelf();

    }

    /**
     * The colour is saved before the handler is told, so a later restart loads the same value.
     */
    private BroadcastReceiver colorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message m = serviceHandler.obtainMessage();
            m.arg1 = SpeedTrackerHandler.NOTIFICATION_COLOR_CHANGE;
            // Get the bkgColor from the intent
            m.arg2 = intent.getExtras().getInt(ServiceCompanion.NOTIFICATION_BKG_COLOR_KEY);
            // Save it in the shared prefs
            saveBackgroundColor(m.arg2);
            // Tell the service to update the notification
            serviceHandler.sendMessage(m);
        }
    };

    /**
     * A stop broadcast ends tracking exactly as stopTracking() does.
     */
    private BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopTracking();
        }
    };


}
