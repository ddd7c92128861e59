/*
 * Compresses an image named by a Uri into a destination file by choosing a concrete compress proxy
 * from the Uri scheme and delegating to it. 'file' and 'content' Uris are turned into a filesystem
 * path for a FileCompressProxy, while 'android.resource' Uris are decoded into a Bitmap for a
 * BitmapCompressProxy. The uri and compressArgs fields must be set before compress is called. The
 * chosen delegate is stored in the proxy field, replacing any earlier one.
 */
package com.draletro.proxy;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.draletro.body.CompressArgs;
import com.draletro.body.Light;
import com.draletro.core.listener.ICompressProxy;

import java.io.IOException;
import java.io.InputStream;

/**
 *  resource/uri proxy (inc.'file'/'content'/'android.resource')
 */
public class UriCompressProxy implements ICompressProxy {
    public Uri uri;
    /**
     * Holds the delegate built by the latest compress call; it is reassigned on every call that
     * reaches a supported scheme.
     */
    public ICompressProxy proxy;
    public CompressArgs compressArgs;

    @Override
    public final boolean compress(String destFile) {
        // scheme: 'file'
        if ("file".equals(uri == null ? null : uri.getScheme())) {
            // The Uri path is used directly as the source file path, with no check that the file
            // exists.
            final String path = uri.getPath();
            FileCompressProxy.Builder builder = new FileCompressProxy.Builder();
            builder.compressArgs = compressArgs;
            builder.srcPath = path;
            this.proxy = builder.build();
        }
        // scheme : 'content'
        else if ("content".equals(uri == null ? null : uri.getScheme())) {
            String filePath = null;
            // Only the "_data" column is requested; the resolver can return a null cursor, which
            // leaves filePath null.
            Cursor cursor = Light.getInstance().context.getContentResolver().query(uri, new String[]{"_data"},
                    null, null, null);
            if (cursor != null) {
                boolean hasRow = cursor.moveToFirst();
                int idx = cursor.getColumnIndex("_data");
                // An empty cursor makes moveToFirst false, and a missing column makes
                // getColumnIndex return -1; either case leaves filePath null.
                if (idx >= 0 && hasRow) {
                    filePath = cursor.getString(idx);
                }
                cursor.close();
            }
            // An unresolvable content Uri throws an unchecked exception instead of returning
            // false, so callers must catch it.
            if (filePath == null) {
                throw new RuntimeException("Uri pares error!");
            }
            FileCompressProxy.Builder builder = new FileCompressProxy.Builder();
            builder.compressArgs = compressArgs;
            builder.srcPath = filePath;
            this.proxy = builder.build();
        }
        // scheme: 'android.resource'
        else if ("android.resource".equals(uri == null ? null : uri.getScheme())) {
            try {
                InputStream in = Light.getInstance().context.getContentResolver().openInputStream(uri);
                final Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
                BitmapCompressProxy.Builder builder = new BitmapCompressProxy.Builder();
                builder.compressArgs = compressArgs;
                builder.bitmap = bitmap;
                this.proxy = builder.build();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            // 'http'/'https' are not handled here
            Uri uri = UriCompressProxy.this.uri;
            String protocol = null;
            if (uri != null) {
                protocol = uri.getScheme();
            }
            // Web schemes throw to point callers at the separate HTTP entry point, whereas unknown
            // schemes only return false.
            if ("https".equals(protocol) || "http".equals(protocol)) {
                throw new RuntimeException("please use method of 'Light.getInstance().compressFromHttp()'");
            } else {
                // scheme: 'other schemes'
                return false;
            }
        }
        // Reached only from the three supported branches, each of which has just assigned proxy.
        return proxy.compress(destFile);
    }
}
