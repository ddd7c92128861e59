package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.MotionEvent
import android.view.View
import com.telrifen.cjsbds.ixrozo.retouch.photo.effectlib.PartialEffect

// mode 为 0 时 target 是 CameraTranslateResultFragmentView，否则是 PartialEffect
class DispatchingTouchListener(val target: Any, val mode:Int) : View.OnTouchListener {
    /**
     * In mode 0 every event is consumed by returning true; MOVE does nothing else.
     */
    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        return when(mode){
            0 ->{
                val fragmentView = target as CameraTranslateResultFragmentView
                if (ev.action == MotionEvent.ACTION_DOWN){
                    // A press shows the original only when not translating.
                    fragmentView.runIfNotTranslating { fragmentView.updateShowResult(false) }

                }else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL){
                    // A release (or a cancelled press) always calls updateShowResult(true), whether
                    // or not the press ran its action.
                    fragmentView.updateShowResult(true)
                }
                true
            }

            else -> {

                // In any other mode, dispatchRatioTouch's return value decides whether the event
                // is consumed; a target of the wrong type throws ClassCastException.
                PartialEffect.dispatchRatioTouch((target as PartialEffect), v, ev)
            }
        }

    }
}
