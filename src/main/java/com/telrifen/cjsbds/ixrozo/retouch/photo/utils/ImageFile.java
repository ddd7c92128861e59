/*
 * Loads an image Uri as a Bitmap sized to the screen, first through Glide with a 3-second wait and
 * otherwise with BitmapFactory using a computed sample size. Either result is fitted by
 * BitmapUtils.scaleBitmap, with the box turned to match the bitmap's orientation. Only the
 * BitmapFactory path corrects rotation, from EXIF for file URIs and otherwise from the MediaStore
 * orientation column. A null uri or a null bitmap ends in OtherException.
 */
package com.telrifen.cjsbds.ixrozo.retouch.photo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.telrifen.cjsbds.ixrozo.retouch.lib.exception.OtherException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ImageFile {
    public static Bitmap loadBitmap(Context context, Uri uri, int screenWidth, int screenHeight) throws OtherException, FileNotFoundException {
        Pair<Bitmap, Boolean> pair = null;
        Bitmap bitmap;
        Cursor cursor;
        boolean wasLoadedFast;
        int degrees;
        boolean isLocalFile;
        String[] projection;
        // A null uri skips both loaders and leaves pair null, which throws OtherException below.
        if (uri != null) {
            FutureTarget<Bitmap> target = null;
            try {
                target = Glide.with(context.getApplicationContext()).asBitmap().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).load(uri).submit(screenWidth, screenHeight);
                // get waits at most 3 seconds; a timeout, an interruption or a failed load leaves
                // pair null and moves on to the fallback.
                bitmap = target.get(3, TimeUnit.SECONDS);
                // TRUE marks the Glide path, which later returns before any rotation handling.
                pair = new Pair<>(bitmap, Boolean.TRUE);
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } finally {
                // The target is cleared only when loading failed, so a delivered bitmap is not
                // released.
                if (pair == null && target != null) {
                    Glide.with(context.getApplicationContext()).clear(target);
                }
            }
            if (pair == null) {
                // Glide failed: decode directly with a sample size fitted to the screen
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPurgeable = true;
                InputStream stream = context.getContentResolver().openInputStream(uri);
                // This first pass fills only outWidth and outHeight, without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(stream, null, options);
                int shortSide = options.outHeight;
                int longSide = options.outWidth;
                // Sorting the sides lets the short side be checked against screenHeight and the
                // long side against screenWidth, whatever the image's orientation.
                if (shortSide > longSide) {
                    int tmp = longSide;
                    longSide = shortSide;
                    shortSide = tmp;
                }
                int sampleSize = 1;
                // With a 4000x3000 image and screenWidth 1920, screenHeight 1080: at 1, 3000 >
                // 2160, so the size becomes 2; at 2, 3000 <= 3240 and 4000 <= 5760, so it stops at
                // 2.
                while (shortSide > screenHeight * (sampleSize + 1) || longSide > screenWidth * (sampleSize + 1)) {
                    sampleSize++;
                }
                try {
                    stream.close();
                } catch (IOException e) {
                    // ignored
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The stream is reopened because the bounds pass consumed the first one.
                InputStream decodeStream = context.getContentResolver().openInputStream(uri);
                options.inJustDecodeBounds = false;
                options.inSampleSize = sampleSize;
                options.inDither = true;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                Bitmap decoded = BitmapFactory.decodeStream(decodeStream, null, options);
                try {
                    decodeStream.close();
                } catch (IOException e) {
                    // ignored
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // FALSE marks this path so that rotation is applied below.
                pair = new Pair<>(decoded, Boolean.FALSE);
            }
        }
        if (pair == null) {
            throw new OtherException();
        }
        Bitmap loadedBitmap = pair.first;
        wasLoadedFast = pair.second;
        if (loadedBitmap == null) {
            throw new OtherException();
        }

        try {
            // A landscape bitmap is fitted to screenWidth x screenHeight, and a portrait or square
            // one to the swapped box.
            if (loadedBitmap.getWidth() > loadedBitmap.getHeight()) {
                loadedBitmap = BitmapUtils.scaleBitmap(loadedBitmap, screenWidth, screenHeight);
            } else {
                loadedBitmap = BitmapUtils.scaleBitmap(loadedBitmap, screenHeight, screenWidth);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any scaling failure surfaces as OtherException, without the original cause.
            throw new OtherException();
        }
        if (wasLoadedFast) {
            return loadedBitmap;
        }
        bitmap = loadedBitmap;
        ContentResolver resolver = context.getContentResolver();
        if (uri.getScheme().startsWith("file")) {
            degrees = 0;
            try {
                // EXIF orientation values 6, 3 and 8 mean clockwise turns of 90, 180 and 270
                // degrees. A missing tag makes Integer.valueOf throw; the catch leaves degrees at
                // 0.
                int intValue = Integer.valueOf(new ExifInterface(uri.getPath()).getAttribute("Orientation"));
                if (6 == intValue) {
                    degrees = 90;
                } else if (3 == intValue) {
                    degrees = 180;
                } else if (8 == intValue) {
                    degrees = 270;
                } else {
                    degrees = 0;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            degrees = 0;
        }
        // This path is also taken for file URIs whose EXIF gave no rotation or could not be read.
        if (degrees == 0) {
            // No EXIF rotation: fall back to the orientation stored in MediaStore
            try {
                isLocalFile = uri.getScheme().startsWith("file");
                projection = QueryImage.queryProjection;
                if (isLocalFile) {
                    // File URIs are matched by their _data path. Content URIs are queried
                    // directly, limited to the three mime types in QueryImage. Both sort newest
                    // first.
                    cursor = MediaStore.Images.Media.query(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, "(_data=?)", new String[]{uri.getPath()}, "case ifnull(datetaken,0) when 0 then date_modified*1000 else datetaken end DESC, _id DESC");
                } else {
                    cursor = MediaStore.Images.Media.query(resolver, uri, projection, "(mime_type in (?, ?, ?))", QueryImage.imageMimeTypes, "case ifnull(datetaken,0) when 0 then date_modified*1000 else datetaken end DESC, _id DESC");
                }
            } catch (Exception e) {
                cursor = null;
            }
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    // Index 3 is orientation in queryProjection. On an empty cursor getInt throws,
                    // and the catch keeps degrees at 0.
                    degrees = cursor.getInt(3);
                } catch (Exception e) {
                    // keep no rotation
                } finally {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate((float) degrees);
            // Filtering smooths the rotated pixels; a turn of 90 or 270 swaps width and height in
            // the new bitmap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }
}
