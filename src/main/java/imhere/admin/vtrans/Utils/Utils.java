package imhere.admin.vtrans.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers: string preferences kept in one private preferences file, current-date strings,
 * and ending the app process.
 */
public class Utils {
    private static final String PREF_NAME = "VtransPref";

    private SharedPreferences preferences;

    public Utils(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under the key; the empty key "" is a valid key too (it holds the user type).
     * Written with commit, so the value is on disk when this returns.
     */
    public void setPreference(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /**
     * Returns the stored value, or "" when the key was never set.
     */
    public String getPreference(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Today's date for a file name, e.g. "05_03_2024".
     */
    public String getCurrentDate() {
        return new SimpleDateFormat("dd_MM_yyyy", Locale.US).format(new Date());
    }

    /**
     * Today's date as the suffix of the daily log file name, e.g. "20240305".
     */
    public String getCurrentDateLog() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * The current date and time in the form the date pickers send, "yyyy-MM-dd HH:mm:ss".
     */
    public String dateTimeFTP() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Ends the whole app process.
     */
    public void killProcess(Context context) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
