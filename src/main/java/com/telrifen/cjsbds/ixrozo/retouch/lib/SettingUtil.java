/*
 * Reads app settings from the private "setting" preferences file through a context captured once
 * when the class loads.
 */
package com.telrifen.cjsbds.ixrozo.retouch.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.talmevan.kitcommon.manager.KitCommManager;

public abstract class SettingUtil {
    public static final Context appContext = KitCommManager.getAppContext();

    /**
     * A legacy size_ind of 4 is removed and replaced by img_size_ind set to 1, and 1 is returned.
     */
    public static int getImageSize() {
        if (appContext.getSharedPreferences("setting", Context.MODE_PRIVATE).contains("size_ind") &&
                appContext.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("size_ind", -1) == 4) {
            appContext.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().remove("size_ind").commit();
            SharedPreferences.Editor editor = appContext.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
            editor.putInt("img_size_ind", 1);
            editor.commit();
            return 1;
        }

        int index = appContext.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("img_size_ind", 1);
        // A stored value other than -1 and at most 2 is returned as is, so 0 or 2 stay, while 3
        // becomes 1. The default is 1.
        return index != -1 && index <= 2 ? index : 1;
    }
}
