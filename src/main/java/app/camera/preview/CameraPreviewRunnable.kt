/*
 * Runs one of two jobs on the camera preview screen, chosen by type. Type 0 treats value as the
 * layout binding and animates ivAnimImg into a square that slides onto thumbnailImage. The shrink
 * (ImageResizeListener) and the slide (two translation animators) play together on the fragment's
 * shared animatorSet. Any other type treats value as a PreviewView and binds it once.
 */
package app.camera.preview

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import androidx.camera.view.PreviewView
import com.telrifen.cjsbds.ixrozo.scranner.preview.CameraPreviewFragmentView
import com.telrifen.cjsbds.ixrozo.scranner.preview.TakePhotoAnimatorListener
import com.telrifen.cjsbds.databinding.FragmentCameraPreviewLayoutBinding
import com.talmevan.kitcommon.utils.DimensionUtil

/**
 * value must match type, otherwise the cast in run throws ClassCastException.
 */
class CameraPreviewRunnable(val previewFragment: CameraPreviewFragmentView,val value: Any,val type: Int) : Runnable {

    override fun run() {
        when(type){
            0 ->{
                val binding = value as FragmentCameraPreviewLayoutBinding

                //记录开始时间
                previewFragment.startTime = System.currentTimeMillis()

                //显示动画背景
                binding.ivAnimImg.alpha = 1.0f

                // 原始尺寸
                val originalWidth: Int = binding.ivAnimImg.width
                // Sizes are read when run executes, so ivAnimImg should already be laid out;
                // before layout they are 0.
                val originalHeight: Int =  binding.ivAnimImg.height

                // 收缩后的目标边长 (dp)
                val scale = 60

                // 计算新尺寸
                val newSize = DimensionUtil.dp2px(scale)

                // 获取第一个View的位置
                val locationImage1 = IntArray(2)
                binding.ivAnimImg.getLocationInWindow(locationImage1)

                // 获取第二个View的位置
                val locationImage2 = IntArray(2)
                binding.thumbnailImage.getLocationInWindow(locationImage2)

                // 高度收缩量
                val heightShrink = originalHeight - newSize

                // 计算位移量
                val deltaX = locationImage2[0] - locationImage1[0]
                // Both locations are window coordinates, so the deltas are the offset between the
                // two views' top-left corners, whatever their parents are.
                val deltaY = locationImage2[1] - locationImage1[1]

                //尺寸动画
                val widthAnimator = ValueAnimator.ofFloat(0f, 1f)
                // Width shrinks by originalWidth - newSize and height by heightShrink, so both end
                // at newSize and the image ends square.
                widthAnimator.addUpdateListener(ImageResizeListener(binding,originalWidth, originalWidth - newSize,originalHeight,heightShrink))

                binding.ivAnimImg.translationX

                // 位置动画
                val translationXAnimator = ObjectAnimator.ofFloat(binding.ivAnimImg, "translationX", 0f,  deltaX.toFloat())
                // The Y target is reduced by half the height shrink; for example, heightShrink 820
                // and deltaY 1500 give a final translationY of 1090.
                val translationYAnimator = ObjectAnimator.ofFloat(binding.ivAnimImg, "translationY",  0f, deltaY - heightShrink / 2.0f)


                // 组合所有动画
                previewFragment.animatorSet.play(widthAnimator)
                    .with(translationXAnimator)
                    .with(translationYAnimator)

                // 添加监听器
                previewFragment.animatorSet.addListener(TakePhotoAnimatorListener(previewFragment, binding))

                // 设置动画时长
                previewFragment.animatorSet.duration = 500

                // 开始动画
                previewFragment.animatorSet.start()

            }else ->{

                val previewView = value as PreviewView

                //绑定预览
                if(!previewFragment.isBound){
                    // isBound keeps the same preview from being bound twice.
                    previewFragment.bindPreview(previewView)
                }

            }
        }




    }

}
