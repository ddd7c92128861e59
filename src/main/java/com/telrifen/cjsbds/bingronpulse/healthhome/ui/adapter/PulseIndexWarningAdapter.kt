/*
 * Binds up to six pulse index entries into RecyclerView cards, each showing a status chip, a value
 * with its unit and an index name. onBindViewHolder picks the chip's text, color and background
 * from the item's warningType and formats the value. It then uses PaySdk.isVip,
 * HeartUserManager.isMembershipActive, allowPreview and forceLocked to decide whether to show the
 * lock overlay and blur the value and unit through ViewHolder.applyBlur. A tap on any card calls
 * the same onItemClick, which gets no item argument.
 */
package com.telrifen.cjsbds.bingronpulse.healthhome.ui.adapter

import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.healthhome.manager.HeartUserManager
import com.telrifen.cjsbds.bingronpulse.healthhome.measure.report.model.HealthIndexWarningType
import com.telrifen.cjsbds.bingronpulse.measure.report.model.BasePulseIndexBean
import com.telrifen.cjsbds.databinding.AiWnItemHomeNewAiHealthIndexStatusBinding
import com.talmevan.kitcommon.manager.KitCommManager
import com.tools.pay.PaySdk

class PulseIndexWarningAdapter(
    val items: List<BasePulseIndexBean>,
    private val allowPreview: Boolean,
    private val forceLocked: Boolean = false,
    private val onItemClick: (() -> Unit)? = null
) : RecyclerView.Adapter<PulseIndexWarningAdapter.ViewHolder>() {

    /**
     * Keeps only the first six entries; a shorter list is shown whole and an empty one gives zero
     * rows, and the adapter reads only this list after construction.
     */
    private val visibleItems: List<BasePulseIndexBean> = items.take(6)

    override fun getItemCount(): Int = visibleItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AiWnItemHomeNewAiHealthIndexStatusBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = visibleItems[position]

        // A warning type outside these three leaves the chip as the previous bind of this recycled
        // holder set it.
        when (item.warningType) {
            HealthIndexWarningType.EXCEPTION -> {
                holder.binding.status.setText(R.string.ai_wn_vital_high)
                holder.binding.status.setTextColor(KitCommManager.getAppContext().getColor(R.color.orange_4750))
                holder.binding.status.setBackgroundResource(R.drawable.bg_home_new_ai_health_index_statu_value_orange_item)
            }
            HealthIndexWarningType.RISK -> {
                holder.binding.status.setText(R.string.ai_wn_vital_low)
                holder.binding.status.setTextColor(KitCommManager.getAppContext().getColor(R.color.red_index_risk))
                holder.binding.status.setBackgroundResource(R.drawable.bg_home_new_ai_health_index_statu_value_unnomarl_item)
            }
            HealthIndexWarningType.NORMAL -> {
                holder.binding.status.setText(R.string.ai_wn_vital_normal)
                holder.binding.status.setTextColor(KitCommManager.getAppContext().getColor(R.color.green_3BE260))
                holder.binding.status.setBackgroundResource(R.drawable.bg_home_new_ai_health_index_statu_value_normal_item)
            }
            else -> Unit
        }
        // Inverted items show the value times 100, truncated, so 0.734 becomes "73", with the
        // level string as the unit instead of the item's tip text.
        if(item.isInverted)
        {
            holder.binding.value.text= (item.value*100).toInt().toString()
            val unit = KitCommManager.getAppContext().getString(R.string.aiwn_level)
            holder.binding.unit.text = unit
        }else{
            holder.binding.value.text = item.formatValue()
            holder.binding.unit.setText(item.tipResId)
        }

        holder.binding.indexName.setText(item.summaryResId)

        holder.binding.root.setOnClickListener {
            onItemClick?.invoke()
        }

        val hasValidSubscription = PaySdk.isVip() || HeartUserManager.isMembershipActive()
        val showPreview = hasValidSubscription
        // Blur is off whenever forceLocked is true; otherwise it is on when there is neither a VIP
        // nor an active membership, or when allowPreview is false. Example: a member with
        // allowPreview true and forceLocked false gets no blur and a hidden overlay.
        val shouldBlurValue = !forceLocked && (!showPreview || !allowPreview)
        holder.binding.lockLayout.isVisible = shouldBlurValue
        // Both value and unit are set on every bind, so a recycled holder drops the blur state of
        // its previous row.
        holder.applyBlur(holder.binding.value, shouldBlurValue)
        holder.applyBlur(holder.binding.unit, shouldBlurValue)

        // Swallow taps on the lock overlay
        holder.binding.lockLayout.setOnClickListener { }
    }

    inner class ViewHolder(
        val binding: AiWnItemHomeNewAiHealthIndexStatusBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        /**
         * Blurring greys the text and attaches a BlurMaskFilter whose radius is 7 dp in pixels,
         * for example 21 px at density 3. The software layer is needed because
         * hardware-accelerated drawing ignores mask filters. Turning blur off restores the dark
         * text color, removes the filter and drops the layer, and invalidate forces a redraw with
         * the changed paint.
         */
        fun applyBlur(textView: TextView, shouldBlur: Boolean) {
            if (shouldBlur) {
                textView.setTextColor(Color.LTGRAY)
                textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                val radiusPx = KitCommManager.getAppContext().getResources().getDisplayMetrics().density * 7f
                textView.paint.maskFilter = BlurMaskFilter(radiusPx, BlurMaskFilter.Blur.NORMAL)
            } else {
                textView.setTextColor(textView.context.getColor(R.color.black_333333))
                textView.paint.maskFilter = null
                textView.setLayerType(View.LAYER_TYPE_NONE, null)
            }
            textView.invalidate()
        }


    }
}
