/*
 * Base for SharedPreferences wrappers: subclasses name the file, and the instance opens it
 * privately on first access and reuses it afterwards.
 */
package sp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public abstract class BaseSharedPrefs {
    /**
     * Must be assigned before any getPrefs call, or the first lookup fails with a
     * NullPointerException.
     */
    public static Application appContext;

    private SharedPreferences prefs;

    public abstract String getPrefsName();

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = appContext.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public final SharedPreferences preferences() {
        return getPrefs();
    }
}
