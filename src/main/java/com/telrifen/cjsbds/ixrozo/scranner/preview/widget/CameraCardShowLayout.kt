/*
 * Shows a card-type picker with a Lottie demo animation and a camera mask that outlines where the
 * chosen card should sit. Tapping a type in the horizontal list updates `curCard`, reloads the
 * animation for that card id and replays it. The take-photo button hides the picker page, notifies
 * the outside listener and shows the mask for the front side. `refreshMask` later redraws the mask
 * for the other side. Showing the view reloads the animation after a post, and hiding it stops
 * playback.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scancards.ScanDataManager
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardConst.CardBean
import com.telrifen.cjsbds.ixrozo.scranner.preview.widget.CameraCardConst.cards
import com.telrifen.cjsbds.databinding.ItemCameraCardTypeBinding
import com.telrifen.cjsbds.databinding.LayoutCameraCardPageBinding
import com.talmevan.kitcommon.log.LogHelper

class CameraCardShowLayout constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    /**
     * Inflated with this layout as the parent, so the page views become children of this
     * FrameLayout as soon as the object is built.
     */
    val binding: LayoutCameraCardPageBinding =
        LayoutCameraCardPageBinding.inflate(LayoutInflater.from(context), this)

    // 选择行
    private lateinit var mAdapter: CardAdapter

    init {
        binding.btnTakePhoto.setOnClickListener {
            onTakePhoto()
        }


        mAdapter = CardAdapter()
        // A click keeps `curCard` in step with the adapter's selection, then reloads the animation
        // and starts it again.
        mAdapter.onItemClick = {
            curCard = it
            changePageState()
            binding.lottie.playAnimation()
        }
        binding.rvCard.adapter = mAdapter
        binding.rvCard.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        // Draws the initial list, with the item at `defaultIndex` highlighted.
        mAdapter.notifyDataSetChanged()
    }


    private var onTakePhotoListener: (() -> Unit)? = null

    fun setOnTakePhotoListener(listener: () -> Unit) {
        onTakePhotoListener = listener
    }

    // 手动拍照
    private fun onTakePhoto() {
        // Hides the picker page before calling the listener, so the mask shown below is the only
        // overlay left.
        binding.cameraCardPage.visibility = GONE
        onTakePhotoListener?.invoke()

        binding.cardMaskView.visibility = VISIBLE
        // The mask takes its card from the adapter, while `ScanDataManager` gets `curCard`. Both
        // point to the same card because they change together on each item click and start at
        // index 0.
        val curModel = mAdapter.getSelectedCard()

        val roundedOverlayView = binding.cardMaskView
        roundedOverlayView.frontSide = true
        roundedOverlayView.cardBean = curModel
        // Uses the mask's current size, so the rect is only correct once the view has been laid
        // out; a width or height of 0 gives an empty rect.
        roundedOverlayView.updateCardRect(roundedOverlayView.width, roundedOverlayView.height)
        roundedOverlayView.invalidate()
        ScanDataManager.currentCard = curCard
    }


    /**
     * Decodes the drawable at full size. If it already matches the target, it is returned as is.
     * Otherwise it is scaled and the decoded source is recycled, so the caller gets exactly one
     * live bitmap either way. For example, a 440x280 decode with a 220x140 target returns a new
     * 220x140 bitmap.
     */
    private fun loadScaledBitmap(resId: Int, width: Int, height: Int): Bitmap {
        var bitmap = BitmapFactory.decodeResource(context.resources, resId)
        LogHelper.logLine("size", "width:${bitmap.width} -- height:${bitmap.height}")
        if (bitmap.width == width && bitmap.height == height)
            return bitmap
        val tb = Bitmap.createScaledBitmap(bitmap, width, height, true);
        if (!bitmap.isRecycled)
            bitmap.recycle()
        return tb
    }

    fun refreshMask() {
        val curModel = mAdapter.getSelectedCard()

        val roundedOverlayView = binding.cardMaskView
        // `frontSide` false is the only difference from the mask setup in `onTakePhoto`, which
        // uses true.
        roundedOverlayView.frontSide = false
        roundedOverlayView.cardBean = curModel
        roundedOverlayView.updateCardRect(roundedOverlayView.width, roundedOverlayView.height)
        roundedOverlayView.invalidate()
    }

    /**
     * After the first side is taken, the mask shows the card's other side.
     */
    fun markAllCropped() {
        refreshMask()
    }

    /**
     * Returns the rect last computed by `updateCardRect`, so it is stale or empty until the mask
     * has been updated.
     */
    fun getCardRect(): RectF {
        return binding.cardMaskView.cardRect
    }

    /**
     * Selects the animation by `curCard.cardId`. Ids 1 and 2 play their own JSON directly. Id 5
     * loads its JSON without starting it here; on a list click, the caller in `init` plays it. The
     * other ids share a few JSON files and swap in card-specific bitmaps.
     */
    fun changePageState() {
        // Clears any image asset folder so image layers are not looked up from a folder left over
        // from an earlier card.
        binding.lottie.setImageAssetsFolder(null)
        when (curCard.cardId) {
            1 -> {
                // The result callback is set before `setAnimation` in every branch, so each card's
                // load uses the callback meant for that card.
                binding.lottie.setOnResult(null)
                binding.lottie.setAnimation("lottie/lottie_person_card_data.json")
                binding.lottie.playAnimation()
            }

            2 -> {
                binding.lottie.setOnResult(null)
                binding.lottie.setAnimation("lottie/lottie_bank_card_data.json")
                binding.lottie.playAnimation()
            }

            3 -> {
                // For this id, the animation starts only inside the callback, after both layer
                // bitmaps have been replaced.
                binding.lottie.setOnResult {
                    LogHelper.log("CameraCardShowLayout", "bank")
                    // Ids 3 and 6 share `card_bank.json` and differ only in the two 220x140
                    // bitmaps put into "image_0" and "image_1".
                    val image0Bitmap =
                        loadScaledBitmap(
                            R.drawable.ic_anim_bank_front,
                            220,
                            140
                        )
                    val image1Bitmap = loadScaledBitmap(
                        R.drawable.ic_anim_bank_back,
                        220,
                        140
                    )
                    binding.lottie.updateBitmap("image_0", image0Bitmap)
                    binding.lottie.updateBitmap("image_1", image1Bitmap)
                    binding.lottie.playAnimation()
                }
                binding.lottie.setAnimation("lottie/card_bank.json")
            }

            4 -> {
                binding.lottie.setOnResult {
                    // Ids 4, 7 and 11 share `card_student_card.json` with one 296x240 bitmap. Ids
                    // 8 and 10 share `card_cet4.json` with 256x380. Ids 9 and 12 share
                    // `card_gang_ao.json` with 220x140.
                    val image0Bitmap =
                        loadScaledBitmap(
                            R.drawable.ic_anim_huku_card,
                            296,
                            240
                        )
                    binding.lottie.updateBitmap("image_0", image0Bitmap)
                    binding.lottie.playAnimation()
                }
                binding.lottie.setAnimation("lottie/card_student_card.json")
            }

            5 -> {
                binding.lottie.setOnResult(null)
                binding.lottie.setAnimation("lottie/card_hukou_page.json")
            }

            6 -> {
                binding.lottie.setOnResult {
                    LogHelper.log("CameraCardShowLayout", "driver ")
                    val image0Bitmap =
                        loadScaledBitmap(
                            R.drawable.ic_anim_driver_front,
                            220,
                            140
                        )
                    val image1Bitmap = loadScaledBitmap(
                        R.drawable.ic_anim_driver_back,
                        220,
                        140
                    )
                    binding.lottie.updateBitmap("image_0", image0Bitmap)
                    binding.lottie.updateBitmap("image_1", image1Bitmap)
                    binding.lottie.playAnimation()
                }
                binding.lottie.setAnimation("lottie/card_bank.json")
            }

            7 -> {
                binding.lottie.setOnResult {
                    val image0Bitmap =
                        loadScaledBitmap(
                            R.drawable.ic_anim_student_card,
                            296,
                            240
                        )
                    binding.lottie.updateBitmap("image_0", image0Bitmap)
                    binding.lottie.playAnimation()
                }
                binding.lottie.setAnimation("lottie/card_student_card.json")
            }

            8 -> {
                binding.lottie.setOnResult {
                    val image0Bitmap =
                        loadScaledBitmap(
                            R.drawable.ic_anim_passport,
                            256,
                            380
                        )
                    binding.lottie.updateBitmap("image_0", image0Bitmap)
                    binding.lottie.playAnimation()
                }
                binding.lottie.setAnimation("lottie/card_cet4.json")
            }

            9 -> {
                binding.lottie.setOnResult {
                    val image0Bitmap =
                        loadScaledBitmap(
                            R.drawable.ic_anim_gang_ao,
                            220,
                            140
                        )
                    binding.lottie.updateBitmap("image_0", image0Bitmap)
                    binding.lottie.playAnimation()
                }
                binding.lottie.setAnimation("lottie/card_gang_ao.json")
            }

            10 -> {
                binding.lottie.setOnResult {
                    val image0Bitmap =
                        loadScaledBitmap(
                            R.drawable.ic_anim_cet4,
                            256,
                            380
                        )
                    binding.lottie.updateBitmap("image_0", image0Bitmap)
                    binding.lottie.playAnimation()
                }
                binding.lottie.setAnimation("lottie/card_cet4.json")
            }

            11 -> {
                binding.lottie.setOnResult {
                    val image0Bitmap =
                        loadScaledBitmap(
                            R.drawable.ic_anim_diploma,
                            296,
                            240
                        )
                    binding.lottie.updateBitmap("image_0", image0Bitmap)
                    binding.lottie.playAnimation()
                }
                binding.lottie.setAnimation("lottie/card_student_card.json")
            }

            12 -> {
                binding.lottie.setOnResult {
                    val image0Bitmap =
                        loadScaledBitmap(
                            R.drawable.ic_anim_residential_pass,
                            220,
                            140
                        )
                    binding.lottie.updateBitmap("image_0", image0Bitmap)
                    binding.lottie.playAnimation()
                }
                binding.lottie.setAnimation("lottie/card_gang_ao.json")
            }

        }
    }

    // 卡片类型
    private var curCard: CardBean = cards[0]
    /**
     * Reads the adapter's current selection on each access rather than caching it.
     */
    val curModel: CardBean
        get() = mAdapter.getSelectedCard()

    class CardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        data class CardShowBean(
            var data: CardBean,
            var isSelected: Boolean,
        )

        // One entry per item of `cards`, in the same order. Only `defaultIndex` starts out
        // selected, so this throws if `cards` is empty.
        val cardItems = arrayListOf<CardShowBean>().apply {
            cards.forEach {
                add(CardShowBean(it, false))
            }
            this[CardViewHolder.defaultIndex].isSelected = true
        }

        // 单选
        var onItemClick: ((CardBean) -> Unit)? = null

        // Falls back to the first item when none is flagged as selected.
        fun getSelectedCard(): CardBean {
            val it = cardItems.find { it.isSelected }
            return it?.data ?: cardItems[0].data
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = ItemCameraCardTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return CardViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return cardItems.size
        }

        class CardViewHolder(val binding: ItemCameraCardTypeBinding) :
            RecyclerView.ViewHolder(binding.root) {
            companion object {
                const val defaultIndex = 0
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // Safe only because `onCreateViewHolder` creates nothing but `CardViewHolder`.
            holder as CardViewHolder
            val viewBean = cardItems[position]
            holder.binding.txtType.isSelected = viewBean.isSelected
            // 卡片类型,绑数据
            val data = viewBean.data
            data.run {
                holder.binding.imgTip.setImageResource(imgResId)
                holder.binding.txtType.text = name
            }
            // Marks this row selected and clears the flag on the other rows.
            // `notifyDataSetChanged` then rebinds every row so only one shows the selected state,
            // before the outside callback runs.
            val listener = View.OnClickListener {
                viewBean.isSelected = true
                // 处理单选样式
                this@CardAdapter.cardItems.forEach {
                    if (it != viewBean) {
                        it.isSelected = false
                    }
                }
                notifyDataSetChanged()

                // 回调给外部
                onItemClick?.invoke(data)


            }
            holder.binding.root.setOnClickListener(listener)
            // 处理最后一项的样式
            holder.binding.spaceRight.isVisible = position == cardItems.size - 1
        }
    }

    /**
     * On `VISIBLE`, the reload is posted so it runs after the current message has finished, rather
     * than during the visibility change. Any other value cancels the animation and resets its
     * progress to 0, so the next show starts from the beginning.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        if (visibility == VISIBLE) {
            post {
                changePageState()
            }


        } else {
            binding.lottie.cancelAnimation()
            binding.lottie.progress = 0f
        }

    }
}
