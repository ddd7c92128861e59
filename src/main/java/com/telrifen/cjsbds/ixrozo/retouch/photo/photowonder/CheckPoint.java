package com.telrifen.cjsbds.ixrozo.retouch.photo.photowonder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.telrifen.cjsbds.ixrozo.retouch.lib.SettingUtil;
import com.telrifen.cjsbds.ixrozo.retouch.photo.image.ScreenControl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;

/**
 * One saved state of the retouched picture: the bitmap is written to a .dat file (PNG data) in
 * the cache directory by {@link #saveTask}, read back by {@link #loadBitmap()} and put back on the
 * screen by {@link #restoreBitmap()}.
 */
public class CheckPoint {
    public static final String directory = new File(SettingUtil.appContext.getCacheDir(), "retouch").getPath();
    public static final FilenameFilter datFilter = (dir, name) -> name.endsWith(".dat");
    private static int serial = 0;

    public final String fileName;
    public final ScreenControl screenControl;
    public final AsyncTask<Void, Void, Boolean> saveTask;

    public CheckPoint(Bitmap bitmap, ScreenControl screenControl) {
        synchronized (CheckPoint.class) {
            serial++;
            this.fileName = "checkpoint_" + System.currentTimeMillis() + "_" + serial + ".dat";
        }
        this.screenControl = screenControl;
        final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        this.saveTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    return write(copy);
                } finally {
                    copy.recycle();
                }
            }
        };
        this.saveTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private boolean write(Bitmap bitmap) {
        File dir = new File(directory);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Waits for the file to be written, then decodes it (null when it is unreadable). */
    public Bitmap loadBitmap() {
        try {
            saveTask.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(new File(directory, fileName).getPath());
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Shows this state again on the ground image. */
    public void restoreBitmap() {
        Bitmap bitmap = loadBitmap();
        if (bitmap == null) {
            throw new IllegalStateException("check point unreadable: " + fileName);
        }
        screenControl.groundImage.setBitmap(bitmap);
    }

    public void delete() {
        new File(directory, fileName).delete();
    }
}
