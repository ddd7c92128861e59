/*
 * Adapts one stored delegate object to several unrelated callback interfaces, so a single instance
 * can be registered as an OAID result callback, an OkHttp event listener factory, a future
 * resolver, a camera analyzer, a resolution filter, an accessibility listener or an animation
 * listener. Each override casts the delegate to the type that callback needs, then forwards it to
 * a static helper or to the delegate itself. A call through an interface whose cast the delegate
 * does not satisfy throws ClassCastException. The OAID callback is the only override with logic of
 * its own.
 */
package app.camera;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Size;

import androidx.camera.core.CameraX;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.k_2;
import androidx.camera.core.resolutionselector.ResolutionFilter;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import com.google.android.material.animation.AnimatableView;
import com.google.android.material.search.SearchBar;
import com.norronia.openid.sdk.OaidRequest;
import com.norronia.openid.sdk.BackgroundExecutor;
import com.norronia.openid.sdk.IdProvider;
import com.norronia.openid.sdk.OnGetOaidListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class CameraCallbackAdapter implements IdProvider.Callback,
        EventListener.Factory,
        CallbackToFutureAdapter.Resolver,
        ImageAnalysis.Analyzer,
        ResolutionFilter,
        AccessibilityManagerCompat.TouchExplorationStateChangeListener,
        AnimatableView.Listener {

    /**
     * Untyped target shared by all overrides; its runtime type decides which of them can be
     * called.
     */
    public final Object delegate;

    public CameraCallbackAdapter(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void handleOaidResult(boolean resultIsOk, String oaid) {
        OaidRequest oaidRequest = ((OaidRequest) this.delegate);
        oaidRequest.getClass();
        boolean valid = !TextUtils.isEmpty(oaid);
        OnGetOaidListener oaidListener = oaidRequest.listener;
        // Only an ok result with an empty or null OAID is retried. A non-empty OAID, or a not-ok
        // result, goes straight to the listener unchanged.
        if (!valid && resultIsOk) {
            // retry.
            Context context = oaidRequest.context;
            SharedPreferences sharedPreferences = context.getSharedPreferences("openid_sdk_oaid_spf",
                    Context.MODE_PRIVATE);
            // The attempt counter is read from SharedPreferences each time rather than kept in
            // this object. Example: the first empty result reads 0, sleeps 2 seconds, stores 1 and
            // resubmits; an empty result that reads 3 reports null instead.
            int retry = sharedPreferences.getInt("key_retry_count", 0);
            int sleep = 0;
            // The delay grows by 2 seconds per attempt (0→2, 1→4, 2→6). Counts of 3 or more leave
            // sleep at 0, but the next check excludes them anyway.
            switch (retry) {
                case 0:
                    sleep = 2;
                    break;
                case 1:
                    sleep = 4;
                    break;
                case 2:
                    sleep = 6;
                    break;
            }
            if (retry < 3) {
                try {
                    // Sleeps on the thread that delivered this callback, blocking it for the whole
                    // delay before resubmitting.
                    TimeUnit.SECONDS.sleep(sleep);
                    sharedPreferences = context.getSharedPreferences("openid_sdk_oaid_spf",
                            Context.MODE_PRIVATE);
                    // The counter is stored before the request is resubmitted, so the rerun reads
                    // the new attempt number.
                    sharedPreferences.edit().putInt("key_retry_count", retry + 1).apply();
                    // Reruns the same OaidRequest as a Runnable on the shared executor.
                    BackgroundExecutor.executor.execute(oaidRequest);
                } catch (InterruptedException exception) {
                    // An interrupted wait abandons the retry and reports null, the same as running
                    // out of attempts.
                    exception.printStackTrace();
                    if (oaidListener != null)
                        oaidListener.onGetOaid(null);
                }
            } else {
                if (oaidListener != null)
                    oaidListener.onGetOaid(null);
            }
        } else {
            if (oaidListener != null)
                oaidListener.onGetOaid(oaid);
        }
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        // Forwards the frame and the delegate, cast as an analyzer, to ImageAnalysis.c.
        ImageAnalysis.c((ImageAnalysis.Analyzer) this.delegate, imageProxy);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Hands the completer and the delegate, cast to CameraX, to CameraX.d.
        return CameraX.d(completer, (CameraX) this.delegate);
    }

    @Override
    public EventListener create(Call call) {
        return Util.a((EventListener) this.delegate, call);
    }

    @Override
    public List filter(List list, int resolutionSelectionStrategy) {
        // The delegate must be a Size; it goes to ImageAnalysis.d with the candidate list and
        // strategy.
        return ImageAnalysis.d((Size) this.delegate, list, resolutionSelectionStrategy);
    }

    /**
     * Passes this adapter itself, not the delegate, to k_2; getTargetCoordinateSystem and
     * updateTransform do the same.
     */
    @Override
    public Size getDefaultTargetResolution() {
        return k_2.a(this);
    }

    @Override
    public int getTargetCoordinateSystem() {
        return k_2.b(this);
    }

    /**
     * Starts the delegate Animator again each time the view reports its animation ended, so the
     * animation keeps repeating.
     */
    @Override
    public void onAnimationEnd() {
        ((Animator) this.delegate).start();
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        // Forwards the new touch exploration state and the delegate SearchBar to SearchBar.a.
        SearchBar.a((SearchBar) this.delegate, enabled);
    }

    @Override
    public void updateTransform(Matrix matrix) {
        k_2.c(this, matrix);
    }

}
