/*
 * Static one-line wrappers that forward to Android framework APIs: setting a configuration's color
 * mode, getting a job service engine's binder, building job work items and camera output
 * configurations, reading color components, and enqueuing work to a JobScheduler.
 */
package app.compat;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.IBinder;
import android.util.Size;

import androidx.core.app.JobIntentService;

public abstract class ApiCompat {
    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static IBinder getBinder(JobIntentService.JobServiceEngineImpl jobServiceEngineImpl) {
        return jobServiceEngineImpl.getBinder();
    }

    public static JobWorkItem newJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    public static float getFirstComponent(Color color) {
        // Component 0 is the first channel of the color's own color space, for sRGB the red value;
        // index 1 below is the second, for sRGB green.
        return color.getComponent(0);
    }

    public static float getSecondComponent(Color color) {
        return color.getComponent(1);
    }

    public static OutputConfiguration newOutputConfiguration(Size size, Class cls) {
        return new OutputConfiguration(size, cls);
    }

    public static void enqueue(JobScheduler jobScheduler, JobInfo jobInfo, JobWorkItem jobWorkItem) {
        jobScheduler.enqueue(jobInfo, jobWorkItem);
    }
}
