package com.telrifen.cjsbds.testsupport;

import android.content.Context;

import androidx.camera.lifecycle.ProcessCameraProvider;

import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The camera is a device: CameraX's provider is handed out at once, and each test's own
 * ProcessCameraProvider shadow decides what binding does. The companion is a sandbox singleton, so
 * every camera test uses this one shadow of it.
 */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider$Companion", isInAndroidSdk = false)
public class CameraProviderCompanion {
    @Implementation
    protected ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(ReflectionHelpers.newInstance(ProcessCameraProvider.class));
    }
}
