/*
 * Binds stored pulse readings to RecyclerView rows, all of one row type. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder fills its text fields from a PulseFace. It then
 * compares each metric with the entry at the next position to show an up arrow, a down arrow, or
 * no arrow. The items list is the only shared state, and its order decides which reading each row
 * is compared against.
 */
package com.telrifen.cjsbds.bingronpulse.measure.history.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiWnItemPulseNewHistoryBinding
import com.telrifen.cjsbds.repository.db.entity.PulseFace
import com.talmevan.kitcommon.manager.KitCommManager

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PulseNewHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers replace this list as a whole, and the default setter does not notify the adapter, so
     * a refresh call must follow each assignment. It is typed Any, but onBindViewHolder casts
     * every element to PulseFace and throws ClassCastException on anything else.
     */
    var items = listOf<Any>()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        val holder = holder as ViewHolder
        val item = items[position] as PulseFace
        // Date reads createTime as epoch milliseconds, and a new formatter is built on every bind
        // using the device's default locale.
        holder.binding.tvTime.setText(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.createTime)))
        // toInt truncates any fractional part, so 72.9 shows as 72.
        holder.binding.tvPulse.setText(item.pulse.toInt().toString())
        holder.binding.tvDia.setText(item.dia.toInt().toString())
        // sys is passed as the argument of a formatted string resource, while dia is shown bare.
        holder.binding.tvSys.setText(KitCommManager.getContext().getString(R.string.string_human_sys, item.sys.toInt().toString()))
        // Building from toString keeps the printed decimal digits instead of the binary expansion
        // of the number. RoundingMode.DOWN cuts toward zero at one place, so 3.27 gives 3.2 and
        // -1.25 gives -1.2.
        holder.binding.tvCardiacWorkload.setText(BigDecimal(item.cardiacWorkload.toString()).setScale(1, RoundingMode.DOWN).toPlainString())
        holder.binding.tvMentalStress.setText(BigDecimal(item.mentalStressIndex.toString()).setScale(1, RoundingMode.DOWN).toPlainString())
        // The value is scaled by 100 and truncated, so 0.237 shows as 23.
        holder.binding.tvHypertensionRisk.setText((item.hypertensionRisk * 100).toInt().toString())
        holder.binding.tvBloodGlucoseRisk.setText((item.fastingBloodGlucoseRisk * 100).toInt().toString())

        val size = items.size
        val ivPulse = holder.binding.ivPulse
        val ivSys = holder.binding.ivSys
        val ivDia = holder.binding.ivDia
        val ivWork = holder.binding.ivCardiacWorkload
        val ivMs = holder.binding.ivMentalStress
        val iv1 = holder.binding.ivHypertensionRisk
        val iv2 = holder.binding.ivBloodGlucoseRisk
        // Only rows that have a following entry get arrows, so the last row, or the only row in a
        // one-item list, hides them all.
        if (position < size - 1) {
            val lastItem = items[position + 1] as PulseFace
            // Every metric uses the same rule against the next entry: a smaller current value
            // shows the up drawable, a larger one shows the down drawable, and an equal one hides
            // the arrow.
            if (item.pulse < lastItem.pulse) {
                ivPulse.setImageResource(R.drawable.ic_health_arrow_up)
                ivPulse.visibility = View.VISIBLE
            } else if (item.pulse > lastItem.pulse) {
                ivPulse.setImageResource(R.drawable.ic_health_arrow_down)
                ivPulse.visibility = View.VISIBLE
            } else {
                ivPulse.visibility = View.GONE
            }
            if (item.sys < lastItem.sys) {
                ivSys.setImageResource(R.drawable.ic_health_arrow_up)
                ivSys.visibility = View.VISIBLE
            } else if (item.sys > lastItem.sys) {
                ivSys.setImageResource(R.drawable.ic_health_arrow_down)
                ivSys.visibility = View.VISIBLE
            } else {
                ivSys.visibility = View.GONE
            }
            if (item.dia < lastItem.dia) {
                ivDia.setImageResource(R.drawable.ic_health_arrow_up)
                ivDia.visibility = View.VISIBLE
            } else if (item.dia > lastItem.dia) {
                ivDia.setImageResource(R.drawable.ic_health_arrow_down)
                ivDia.visibility = View.VISIBLE
            } else {
                ivDia.visibility = View.GONE
            }
            if (item.cardiacWorkload < lastItem.cardiacWorkload) {
                ivWork.setImageResource(R.drawable.ic_health_arrow_up)
                ivWork.visibility = View.VISIBLE
            } else if (item.cardiacWorkload > lastItem.cardiacWorkload) {
                ivWork.setImageResource(R.drawable.ic_health_arrow_down)
                ivWork.visibility = View.VISIBLE
            } else {
                ivWork.visibility = View.GONE
            }
            if (item.mentalStressIndex < lastItem.mentalStressIndex) {
                ivMs.setImageResource(R.drawable.ic_health_arrow_up)
                ivMs.visibility = View.VISIBLE
            } else if (item.mentalStressIndex > lastItem.mentalStressIndex) {
                ivMs.setImageResource(R.drawable.ic_health_arrow_down)
                ivMs.visibility = View.VISIBLE
            } else {
                ivMs.visibility = View.GONE
            }
            if (item.hypertensionRisk < lastItem.hypertensionRisk) {
                iv1.setImageResource(R.drawable.ic_health_arrow_up)
                iv1.visibility = View.VISIBLE
            } else if (item.hypertensionRisk > lastItem.hypertensionRisk) {
                iv1.setImageResource(R.drawable.ic_health_arrow_down)
                iv1.visibility = View.VISIBLE
            } else {
                iv1.visibility = View.GONE
            }
            if (item.fastingBloodGlucoseRisk < lastItem.fastingBloodGlucoseRisk) {
                iv2.setImageResource(R.drawable.ic_health_arrow_up)
                iv2.visibility = View.VISIBLE
            } else if (item.fastingBloodGlucoseRisk > lastItem.fastingBloodGlucoseRisk) {
                iv2.setImageResource(R.drawable.ic_health_arrow_down)
                iv2.visibility = View.VISIBLE
            } else {
                iv2.visibility = View.GONE
            }
        } else {
            // Each arrow is hidden explicitly because a recycled row may still show arrows from an
            // earlier position.
            ivPulse.visibility = View.GONE
            ivSys.visibility = View.GONE
            ivDia.visibility = View.GONE
            ivWork.visibility = View.GONE
            ivMs.visibility = View.GONE
            iv1.visibility = View.GONE
            iv2.visibility = View.GONE
        }
        holder.binding.root.setOnClickListener {
        }
    }

    /**
     * The row is not attached to the parent here, since RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(AiWnItemPulseNewHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * It keeps the generated binding so that onBindViewHolder can reach the row's views directly.
     */
    inner class ViewHolder(val binding: AiWnItemPulseNewHistoryBinding) : RecyclerView.ViewHolder(binding.root)
}
