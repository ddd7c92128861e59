/*
 * Applies a guide decision to the camera preview by showing the card view, a Lottie guide panel,
 * or neither. The three arguments are logged first. The card flag takes precedence over the guide
 * flag and the bean.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.view.View
import com.telrifen.cjsbds.ixrozo.scranner.GuideDialogBean
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil

internal class GuideDialogAction(
    private val fragmentView: CameraPreviewFragmentView
) : (Boolean, Boolean, GuideDialogBean?) -> Unit {

    override fun invoke(
        isNeedShow: Boolean,
        isNeedShowCard: Boolean,
        bean: GuideDialogBean?
    ) {
        LogHelper.log("CameraPreview_FV", "isNeedShow = $isNeedShow")
        LogHelper.log("CameraPreview_FV", "isNeedShowCard = $isNeedShowCard")
        LogHelper.log("CameraPreview_FV", "bean = $bean")

        // In card mode the guide panel's visibility is left untouched, and both isNeedShow and
        // bean are ignored.
        if (isNeedShowCard) {
            fragmentView.resetCardState()
            fragmentView.binding?.cardView?.let { cardView ->
                cardView.visibility = View.VISIBLE
            }
        } else {
            fragmentView.binding?.cardView?.visibility = View.GONE
            // The guide panel needs both the flag and a non-null bean; for example, isNeedShow
            // true with a null bean hides the panel.
            if (isNeedShow && bean != null) {
                fragmentView.binding?.lottieView?.let { lottieView ->
                    if (lottieView.visibility != View.VISIBLE) {
                        lottieView.visibility = View.VISIBLE
                    }
                    val pageBinding = lottieView.binding
                    pageBinding.tvTitle.text = ResourceUtil.getString(bean.titleResId)
                    pageBinding.tvDesc.text = ResourceUtil.getString(bean.descResId)
                    pageBinding.lottieAnimView.setAnimation(bean.lottieFileName)
                    // Posting the play runnable queues playback for a later pass of the view's
                    // message loop, after the title, description and animation file have been set.
                    lottieView.post(lottieView.playRunnable)
                }
            } else {
                fragmentView.binding?.lottieView?.visibility = View.GONE
            }
        }
    }
}
