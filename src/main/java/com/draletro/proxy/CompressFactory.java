/*
 * Turns a Compress kind and a raw input into an ICompressProxy. File and Bitmap inputs are built
 * through their builders' build(). Bytes and Resource inputs are validated, then copied from a
 * builder into a proxy whose config comes from Light's singleton and whose engine is a new
 * LightCompressEngine. Uri inputs get a proxy built directly with a null config. Whenever args is
 * null, the Bytes, Resource and Uri paths fall back to CompressArgs.getDefaultArgs().
 */
package com.draletro.proxy;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.draletro.body.CompressArgs;
import com.draletro.body.Light;
import com.draletro.core.LightCompressEngine;
import com.draletro.core.listener.ICompressProxy;

/**
 * 压缩工厂类
 */
public abstract class CompressFactory {
    /**
     * Selects how createProxy casts and validates its Object input. Each constant expects a
     * matching input type: String path, byte[], Drawable or Integer id, Bitmap, or Uri.
     */
    public enum Compress {
        Bitmap,
        Bytes,
        File,
        Resource,
        Uri
    }

    /**
     * Input is cast without type checks, so a mismatched type for the chosen kind throws
     * ClassCastException. A null type makes the switch throw NullPointerException before any proxy
     * exists.
     */
    public static ICompressProxy createProxy(Compress type, CompressArgs args, Object input) {
        ICompressProxy proxy = null;
        switch (type) {
            case File:
                FileCompressProxy.Builder fileCompressBuilder = new FileCompressProxy.Builder();
                fileCompressBuilder.compressArgs = args;
                // The path is passed to the builder as given. Any empty or null handling is left
                // to FileCompressProxy.Builder.build().
                fileCompressBuilder.path = (String) input;
                proxy = fileCompressBuilder.build();
                break;
            case Bytes:
                BytesCompressProxy.Builder bytesCompressBuilder = new BytesCompressProxy.Builder();
                bytesCompressBuilder.compressArgs = args;
                byte[] data = (byte[]) input;
                bytesCompressBuilder.bytes = data;
                // Rejects both a null array and a zero-length one. For example, new byte[0] throws
                // "bytes is empty" before any proxy is created.
                if (data == null || data.length == 0) {
                    throw new RuntimeException("bytes is empty");
                }
                // The proxy is filled field by field here rather than through a builder build()
                // call, so its config and engine are set explicitly on this path.
                BytesCompressProxy bytesCompressProxy = new BytesCompressProxy();
                bytesCompressProxy.config = Light.getInstance().getConfig();
                bytesCompressProxy.engine = new LightCompressEngine();
                bytesCompressProxy.bytes = bytesCompressBuilder.bytes;
                if (bytesCompressBuilder.compressArgs == null) {
                    bytesCompressProxy.compressArgs = CompressArgs.getDefaultArgs();
                } else {
                    bytesCompressProxy.compressArgs = bytesCompressBuilder.compressArgs;
                }
                proxy = bytesCompressProxy;
                break;
            case Resource:
                ResourcesCompressProxy.Builder resCompressBuilder = new ResourcesCompressProxy.Builder();
                // Anything that is not a Drawable is treated as an Integer id. A null input
                // therefore unboxes to a NullPointerException, and a String input throws
                // ClassCastException.
                if (input instanceof Drawable) {
                    resCompressBuilder.drawable = (Drawable) input;
                } else {
                    resCompressBuilder.resId = (Integer) input;
                }
                resCompressBuilder.compressArgs = args;
                // Throws only when the id is 0 and no Drawable was set. Passing Drawable d, or id
                // 0x7f080001, gets past this check.
                if (resCompressBuilder.resId == 0 && resCompressBuilder.drawable == null) {
                    throw new RuntimeException("resource is not exists");
                }
                ResourcesCompressProxy resCompressProxy = new ResourcesCompressProxy();
                resCompressProxy.config = Light.getInstance().getConfig();
                resCompressProxy.engine = new LightCompressEngine();
                resCompressProxy.resId = resCompressBuilder.resId;
                resCompressProxy.drawable = resCompressBuilder.drawable;
                if (resCompressBuilder.compressArgs == null) {
                    resCompressProxy.compressArgs = CompressArgs.getDefaultArgs();
                } else {
                    resCompressProxy.compressArgs = resCompressBuilder.compressArgs;
                }
                proxy = resCompressProxy;
                break;
            case Bitmap:
                Bitmap bitmap = (Bitmap) input;
                BitmapCompressProxy.Builder bitmapCompressBuilder = new BitmapCompressProxy.Builder();
                bitmapCompressBuilder.compressArgs = args;
                bitmapCompressBuilder.bitmap = bitmap;
                proxy = bitmapCompressBuilder.build();
                break;
            case Uri:
                Uri uri = (Uri) input;
                if (uri == null) throw new RuntimeException("resId is not exists");
                UriCompressProxy uriCompressProxy = new UriCompressProxy();
                // Unlike the Bytes and Resource paths, no config from Light and no engine are
                // assigned here.
                uriCompressProxy.config = null;
                uriCompressProxy.uri = uri;
                if (args == null) {
                    uriCompressProxy.compressArgs = CompressArgs.getDefaultArgs();
                } else {
                    uriCompressProxy.compressArgs = args;
                }
                proxy = uriCompressProxy;
            // The Uri case has no break, so it continues into default. Default only breaks, so the
            // built proxy is kept, but code added to default would also run for Uri.
            default:
                break;
        }
        // Every enum constant assigns a proxy, so a null here can only come from a builder's
        // build() returning null.
        return proxy;
    }
}
