/*
 * Binds camera-translation result rows in a list. Each row shows a progress animation while
 * translating, a failure group on failure, and an image: either the rendered translation or the
 * local photo. Images load through Glide into a custom target. When a load finishes, a coroutine
 * on the owner's lifecycle scope collects the zoom view's transform state and rebuilds the bean's
 * matrix on each emission. collectJobs keeps one such coroutine per view and cancels the old one
 * before starting the next, so a recycled view never has two collectors writing its matrix.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.github.drarilio.zoomimage.ZoomImageView
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.CameraTranslateResultBean
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.BaseItemBinder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.WeakHashMap

class ItemCameraTranslateBinder(val owner: LifecycleOwner):BaseItemBinder<CameraTranslateResultBean>(R.layout.item_camera_translate) {
    /**
     * Keyed weakly by view. onResourceReady cancels the job already stored for a view before
     * storing the new one.
     */
    private val collectJobs = WeakHashMap<ZoomImageView, Job>()
    override fun onBindViewHolderPayloads(holder: ItemViewHolder, payloads: MutableList<Any?>) {
        // Only the first payload counts, and only when it is a bean. Then just the image is
        // reloaded and the animation and failure group stay as they were. Any other payload does
        // nothing.
        val appendable = payloads.getOrNull(0)
        if ((appendable is CameraTranslateResultBean)){
            showImage(holder,appendable)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, bean: CameraTranslateResultBean, position: Int) {
        val lottieIcon = holder.find<LottieAnimationView>(R.id.lottie_icon)
        if (bean.isTranslating()) {
            lottieIcon.visibility = View.VISIBLE
            if (!lottieIcon.isAnimating) lottieIcon.playAnimation()
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout. A running animation
            // is paused and then cancelled.
            lottieIcon.visibility = View.INVISIBLE
            if (lottieIcon.isAnimating){
                lottieIcon.pauseAnimation()//暂停
                lottieIcon.cancelAnimation()
            }
        }

        showImage(holder, bean)

        val translateFailedGroup = holder.find<ConstraintLayout>(R.id.translate_failed_group)
        if (bean.isTranslateFailed()) translateFailedGroup.visibility = View.VISIBLE
        else translateFailedGroup.visibility = View.GONE
    }

    fun showImage(holder: ItemViewHolder, item: CameraTranslateResultBean){
        val zoomImageView = holder.find<ZoomImageView>(R.id.iv)
        val context = zoomImageView.context
        // The rendered image, sent as a base64 data URI, is used only when isShowResult, success
        // and a non-null result all hold. Otherwise the local photo is used, for example while
        // isShowResult is false.
        val image = if (item.isShowResult&&item.isTranslateSuccess()&&item.result != null) "data:image/jpg;base64," + item.result!!.renderImage else item.localPath

        // Using the current drawable as placeholder avoids a blank frame while the other image
        // loads. SIZE_ORIGINAL with dontTransform keeps the image at full resolution, unscaled by
        // Glide.
        Glide.with(context).load(image)
            .placeholder(zoomImageView.drawable)
            .error(ColorDrawable(context.getColor(R.color.uCropWidgetColorLight)))
            .override(Target.SIZE_ORIGINAL)
            .dontTransform()
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(object : CustomTarget<Drawable>(){
                // Empty, so a cleared request leaves the view's drawable in place.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                        collectJobs[zoomImageView]?.cancel()
                        // The coroutine runs on the owner's lifecycle scope, so it is cancelled
                        // when the owner is destroyed or when a later load for the same view
                        // replaces it.
                        collectJobs[zoomImageView] = owner.lifecycleScope.launch {
                            zoomImageView.setImageDrawable(resource)
                            // 跟随缩放变换同步更新结果的矩阵
                            zoomImageView.zoomable.transformState.collect {
                                // The container size is read at each emission, so the pivot
                                // follows the view's current size.
                                val size = zoomImageView.zoomable.containerSizeState.value
                                // The matrix is rebuilt from identity on each emission: rotate
                                // about the pivot, scale about the origin, then translate, so the
                                // offset is not scaled. Example: pivot fraction 0.5,0.5 in a
                                // 1000x800 container gives pivot (500,400). With scale 2 and
                                // offset (10,20), that point maps to (1000,800) and then
                                // (1010,820).
                                item.matrix.reset()

                                val transformOriginNew = it.rotationOrigin
                                val offset = it.offset
                                val layoutTwistMatrix = it.rotation
                                val scaleFactor = it.scale

                                item.matrix.postRotate(layoutTwistMatrix, transformOriginNew.pivotFractionX * size.width, transformOriginNew.pivotFractionY * size.height)
                                item.matrix.postScale(scaleFactor.scaleX,scaleFactor.scaleY)
                                item.matrix.postTranslate(offset.x,offset.y)

                                zoomImageView.imageMatrix = item.matrix
                            }
                        }


                }

            })
        }
    }
