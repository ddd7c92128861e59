/*
 * Adapts an Animator listener so that only the end of an animation runs the given
 * NoteLoginFinishAction; cancel, repeat and start do nothing.
 */
package phonelogin.ui

import android.animation.Animator
import phone.login.NoteLoginFinishAction

class AnimationEndListener(val onEnd: NoteLoginFinishAction) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }
    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()
    }
    override fun onAnimationRepeat(animation: Animator) {
    }
    override fun onAnimationStart(animation: Animator) {
    }
}
