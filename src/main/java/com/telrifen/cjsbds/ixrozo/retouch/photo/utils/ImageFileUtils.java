/*
 * Writes a bitmap to a file path through Light.a with arguments from a CompressArgs.Builder. If
 * that throws NullPointerException or UnsatisfiedLinkError, it writes a JPEG at quality 100 with
 * Bitmap.compress instead.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.utils;

import android.graphics.Bitmap;

import com.draletro.body.CompressArgs;
import com.draletro.body.Light;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class ImageFileUtils {
    public static void saveBitmap(Bitmap image, String path) {
        try {
            CompressArgs.Builder builder = new CompressArgs.Builder();
            builder.c = 100;
            builder.h = Bitmap.Config.ARGB_8888;
            builder.f = true;
            CompressArgs compressArgs = builder.a();
            Light.c().getClass();
            Light.a(image, compressArgs, path);
        } catch (NullPointerException e) {
            saveBitmapAsJpeg(image, path);
        } catch (UnsatisfiedLinkError e2) {
            // UnsatisfiedLinkError is an Error, not an Exception, so it needs its own catch to
            // reach the fallback.
            saveBitmapAsJpeg(image, path);
        }
    }

    /**
     * Returns false only on IOException, including a path that cannot be opened. saveBitmap
     * ignores the result.
     */
    public static boolean saveBitmapAsJpeg(Bitmap image, String path) {
        try {
            File dstFile = new File(path);
            FileOutputStream fileOutputStream = new FileOutputStream(dstFile);
            image.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            return true;
        } catch (IOException e6) {
            return false;
        }
    }
}
