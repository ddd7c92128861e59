/*
 * Static wrappers over Android APIs for notification channels, bitmap decode options, receiver
 * registration and media seeking. The channel helpers come in get and create pairs for two fixed
 * channel ids: one at default importance and one at minimum importance.
 */
package app.text;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.MediaPlayer;

import com.umeng.message.proguard.y8;

public abstract class SystemHelper {

    public static NotificationChannel getUpushDefaultChannel(NotificationManager manager) {
        // Returns null if no channel with this id has been created yet.
        return manager.getNotificationChannel("upush_default");
    }

    public static NotificationChannel createUpushDefaultChannel(String name) {
        // Only builds the channel object; it takes effect once passed to
        // NotificationManager.createNotificationChannel.
        return new NotificationChannel("upush_default", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    /**
     * outColorSpace and outConfig are filled in by a decode; nulling them clears what an earlier
     * decode left in a reused Options.
     */
    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static NotificationChannel getUpushSilenceChannel(NotificationManager manager) {
        return manager.getNotificationChannel("upush_silence");
    }

    public static NotificationChannel createUpushSilenceChannel(String name) {
        // Minimum importance, so notifications on this channel make no sound.
        return new NotificationChannel("upush_silence", name, NotificationManager.IMPORTANCE_MIN);
    }

    public static void doNothing() {
    }

    public static void registerExportedReceiver(Application application, y8 broadcastReceiver,
                                                IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver.
        application.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // A null preference lets the decoder choose the color space itself.
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options,
                                              ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }

    public static void seekToClosest(MediaPlayer player, long msec) {
        // SEEK_CLOSEST seeks to the frame nearest msec even when it is not a sync frame, which can
        // be slower than the default seek mode.
        player.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
    }

}
