/*
 * Process-wide singleton over the private "prefsInternal" preferences that stores the id of the
 * currently selected activity.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

public class CurrentActivityStore {

	private SharedPreferences prefs;
	private static CurrentActivityStore instance;

	/**
	 * Uses the application context, so the singleton does not keep an Activity alive.
	 */
	protected CurrentActivityStore(Context context) {
		prefs = context.getApplicationContext()
				.getSharedPreferences("prefsInternal", Context.MODE_PRIVATE);
	}

	public static synchronized CurrentActivityStore getInstance(Context context) {
		if (instance == null) {
			instance = new CurrentActivityStore(context);
		}
		return instance;
	}

	public int getCurrentActivity() {
		// Returns 4 until an id has been saved.
		return prefs.getInt("current_activity", 4);
	}

	public void setCurrentActivity(int activityId) {
		// Save the ID of the currently selected activity.
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("current_activity", activityId);
		// apply writes to disk asynchronously, but the new value is visible to getCurrentActivity
		// at once.
		editor.apply();
	}
}
