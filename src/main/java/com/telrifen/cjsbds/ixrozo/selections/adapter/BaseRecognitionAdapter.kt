/*
 * Holds the behaviour shared by the selection lists. At construction it copies the subclass's data
 * list into items, which fixes the item count, and takes the subclass's choice states. A bind that
 * carries a payload only refreshes the selection highlight; any other bind goes to the subclass's
 * two-argument onBindViewHolder.
 */
package com.telrifen.cjsbds.ixrozo.selections.adapter

import android.util.SparseBooleanArray
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.ixrozo.bean.RecognitionItemData
import com.telrifen.cjsbds.ixrozo.bean.RecognitionResultBean
import com.telrifen.cjsbds.ixrozo.selections.listener.SelectionItemClickListener

/**
 * 选取数据
 */
abstract class BaseRecognitionAdapter(
    mBean: RecognitionResultBean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var resultBean = mBean
    val items = ArrayList<RecognitionItemData>()
    var clickListener: SelectionItemClickListener? = null

    /**
     * Runs during base construction, before any subclass property is set, so getDataList may only
     * read base state such as resultBean, which is assigned above.
     */
    init {

        if (items.isNotEmpty()) {
            items.clear()
        }
        items.addAll(getDataList())
    }

    /**
     * Renames the JVM getter so that it does not clash with the abstract getChoiceStates method.
     */
    @get:JvmName("currentChoiceStates")
    var choiceStates: SparseBooleanArray = getChoiceStates()

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, i, payloads)
        } else {
            // A payload only refreshes the selection state
            updateSelection(holder)
        }
    }

    abstract fun updateSelection(holder: RecyclerView.ViewHolder)

    abstract fun getDataList(): List<RecognitionItemData>

    abstract fun getChoiceStates(): SparseBooleanArray
    abstract fun isAllSelected(): Boolean
    abstract fun hasSelection()  : Boolean

    final override fun getItemCount(): Int {
        return items.size
    }
}
