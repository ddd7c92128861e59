package phone.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Finishes the sign-in page once its panel has slid out. */
class AliFinishListener(private val finishCallback: () -> Unit) : AnimatorListenerAdapter() {
    private var done = false

    override fun onAnimationEnd(animation: Animator) {
        if (done) return
        done = true
        finishCallback()
    }
}
