/*
 * Gives the path of a hidden temporary folder under the app's external pictures directory and
 * creates the folder on demand.
 */
package com.telrifen.cjsbds.ixrozo.retouch.lib;

import android.os.Environment;

import com.talmevan.kitcommon.utils.AppUtilKt;

import java.io.File;
import java.util.Objects;

public abstract class Directories {
    static {
        Objects.toString(Environment.getExternalStorageDirectory());
        Objects.toString(Environment.getExternalStorageDirectory());
        Objects.toString(Environment.getExternalStorageDirectory());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
    }

    public static String getTempDirectory() {
        // The path always ends in "/.temp/", so callers can append file names directly.
        String path = AppUtilKt.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath() + "/" + ".temp/";
        File directory = new File(path);
        // The folder is created, parents included, only when it is missing. The result of mkdirs
        // is ignored, so the path is returned even if creation failed.
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }

        directory = new File(path);
        if (!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }

        return path;
    }
}
