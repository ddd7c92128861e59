/*
 * Background thread that loads a drawable resource as a bitmap through Glide at the given width
 * and height, with all disk caching enabled. After start, run reports to the given handler with
 * what set to 1, the bitmap or null in obj, and a status in arg1: 0 on success, -5 on out of
 * memory, or -1 on any other failure.
 */
package com.telrifen.cjsbds.ixrozo.retouch.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.TimeUnit;

public class OpenGuideImageThread extends Thread {
    public final Context context;
    public final int resourceId;
    public final int width;
    public final int height;
    public final Handler handler;
    public Bitmap bitmap = null;

    public OpenGuideImageThread(Context context, int resourceId, int width, int height, Handler handler) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.handler = handler;
        this.resourceId = resourceId;
    }


    @Override
    public final void run() {
        int code = -1;
        try {
            RequestBuilder<Bitmap> builder = Glide.with(context.getApplicationContext()).asBitmap();
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
            builder = builder.apply(requestOptions);
            // Blocks for at most one second. A timeout throws, so the code stays -1 and obj is
            // null.
            bitmap = builder.load(resourceId).submit(width, height).get(1, TimeUnit.SECONDS);
            code = 0;
        } catch (OutOfMemoryError oom) {
            code = -5;
        } catch (Exception e) {
        }

        // The message is always sent, even after a failure, so the handler has to check arg1
        // before using obj.
        Message message = new Message();
        message.what = 1;
        message.obj = bitmap;
        message.arg1 = code;
        handler.sendMessage(message);
    }
}
