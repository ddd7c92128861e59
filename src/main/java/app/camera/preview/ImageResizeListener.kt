/*
 * Shrinks ivAnimImg's layout size in step with a 0-to-1 float animator, reducing width and height
 * linearly by their shrink amounts.
 */
package app.camera.preview

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.telrifen.cjsbds.databinding.FragmentCameraPreviewLayoutBinding

class ImageResizeListener(
    val binding: FragmentCameraPreviewLayoutBinding,
    val startWidth: Int,
    val widthShrink: Int,
    val startHeight: Int,
    val heightShrink: Int
) :ValueAnimator.AnimatorUpdateListener
{
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs a ValueAnimator built with ofFloat.
        val fraction = animation.animatedValue as Float
        val imgViewLayParams = binding.ivAnimImg.layoutParams as ViewGroup.LayoutParams
        //利用width动态变小
        imgViewLayParams.width = startWidth - (widthShrink * fraction).toInt()
        //利用Height动态变小
        imgViewLayParams.height = startHeight - (heightShrink * fraction).toInt()
        // For example, startWidth 1000, widthShrink 820 and fraction 0.5 give width 590;
        // reassigning layoutParams makes the view lay out again.
        binding.ivAnimImg.layoutParams = imgViewLayParams
    }

}
