/*
 * Stand-in for ChronometerPersist (library.minimize.com.chronometerpersist), which no registry here
 * serves: it reads a chronometer's paused state from the preferences it is given. The app keeps no
 * such state, so its chronometer reads as running.
 */
package library.minimize.com.chronometerpersist;

import android.content.SharedPreferences;
import android.widget.Chronometer;

public class ChronometerPersist {

    private static final String KEY_PAUSED = "paused";

    private final SharedPreferences sharedPreferences;

    private ChronometerPersist(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static ChronometerPersist getInstance(Chronometer chronometer, SharedPreferences sharedPreferences) {
        return new ChronometerPersist(sharedPreferences);
    }

    public boolean isPaused() {
        return sharedPreferences.getBoolean(KEY_PAUSED, false);
    }
}
