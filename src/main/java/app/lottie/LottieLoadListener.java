package app.lottie;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.telrifen.cjsbds.ixrozo.widget.lottie.UpdateImgLottieView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Keeps a reference to the target view for this listener; once an animation is loaded, the view's
 * result callback (set with setOnResult) runs.
 */
public final class LottieLoadListener implements LottieOnCompositionLoadedListener {
    public final UpdateImgLottieView lottieView;
    public LottieLoadListener(UpdateImgLottieView lottieView) {
        this.lottieView = lottieView;
    }

    @Override
    public void onCompositionLoaded(LottieComposition composition) {
        Function0<Unit> listener = lottieView.getListener();
        if (listener != null) {
            listener.invoke();
        }
    }
}
