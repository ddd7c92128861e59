package app.lottie;

import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.telrifen.cjsbds.ixrozo.widget.lottie.UpdateImgLottieView;

/**
 * Keeps a reference to the target view for this listener.
 */
public final class LottieLoadListener implements LottieOnCompositionLoadedListener {
    public final UpdateImgLottieView lottieView;
    public LottieLoadListener(UpdateImgLottieView lottieView) {
        this.lottieView = lottieView;
    }
}
