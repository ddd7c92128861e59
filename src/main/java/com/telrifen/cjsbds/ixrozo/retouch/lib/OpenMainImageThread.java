/*
 * Background thread that decodes the image at a URI to fit the given width and height through
 * ImageFile.loadBitmap. It then posts the outcome to the handler with what set to 1 and the bitmap
 * in obj. Status goes in arg1: 0 on success, -5 on out of memory, -2 on an IOException, and -1 on
 * OtherException or any other exception.
 */
package com.telrifen.cjsbds.ixrozo.retouch.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.telrifen.cjsbds.ixrozo.retouch.lib.exception.OtherException;
import com.telrifen.cjsbds.ixrozo.retouch.photo.utils.ImageFile;

import java.io.IOException;

public class OpenMainImageThread extends Thread {
    public Context context;
    public Uri uri;
    public int width;
    public int height;
    public Handler handler;
    public boolean useSettings;
    public Bitmap bitmap = null;

    public OpenMainImageThread(Context context, Uri uri, int width, int height, Handler handler) {
        this.context = context;
        this.uri = uri;
        this.width = width;
        this.height = height;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int code = -1;

        try {
            this.bitmap = ImageFile.loadBitmap(this.context, this.uri, this.width, this.height);
            if (this.useSettings) {
                Context settingsContext = SettingUtil.appContext;
            }

            code = 0;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            code = -5;
        } catch (OtherException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            code = -2;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent whether or not loading worked. On failure obj holds whatever bitmap was already
        // stored, usually null, so the receiver must check arg1 first.
        Message message = new Message();
        message.what = 1;
        message.obj = this.bitmap;
        message.arg1 = code;
        this.handler.sendMessage(message);
    }
}
