/*
 * Holds a RecyclerView item's view binding and its bound item, and attaches click listeners to
 * child views found by id.
 */
package com.base.subscribe.widget.multiadapter

import android.view.View
import androidx.annotation.IdRes
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.base.sub.BaseRepository

class MultiViewHolder(private val viewBinding: ViewBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Reading this before setModel throws UninitializedPropertyAccessException.
     */
    lateinit var _data: Any
        private set

    private val mHolderTasks = SparseArrayCompat<Any>()

    var mRepository: BaseRepository?
        get() = null
        set(value) {}

    @Suppress("UNCHECKED_CAST")
    fun <R : BaseRepository> getRepository() = mRepository as? R

    /**
     * Unchecked cast: VB must match the binding passed in, or a ClassCastException arises where
     * the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> getViewBinding(): VB = viewBinding as VB

    fun setModel(model: Any) {
        _data = model
    }

    fun <T : View> onClick(@IdRes id: Int, block: (View) -> Unit) {
        itemView.findViewById<View>(id)?.setOnClickListener {
            block(it)
        }
    }

}
