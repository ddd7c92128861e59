package com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder;

import android.content.Context;
import android.content.Intent;

import com.telrifen.cjsbds.ixrozo.retouch.lib.SettingUtil;

/**
 * Called when the retouch screen runs out of memory: frees what it can and starts the app afresh
 * from its launcher activity.
 */
public final class CrashRestart {
    private CrashRestart() {
    }

    public static void restart() {
        System.gc();
        Context context = SettingUtil.appContext;
        if (context == null) {
            return;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
