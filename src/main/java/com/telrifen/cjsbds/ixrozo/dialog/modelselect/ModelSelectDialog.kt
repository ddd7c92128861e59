/*
 * Full-screen dialog that shows every entry of ModelConst.allModels in a three-column grid and
 * reports the tapped model to the constructor's listener. onCreate sets the inflated layout as the
 * content and sets the window position. It then connects the close button and plugs the adapter's
 * click callback into that listener. The adapter keeps its own selection state, and each new
 * adapter starts with the first model selected. The overridden show and dismiss log exceptions
 * instead of letting them propagate.
 */
package com.telrifen.cjsbds.ixrozo.dialog.modelselect

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.modelselect.ModelConst.ModelData
import com.telrifen.cjsbds.ixrozo.dialog.modelselect.ModelConst.ModelShowData
import com.telrifen.cjsbds.databinding.DialogModelSelectBinding
import com.telrifen.cjsbds.databinding.ItemModelSelectBinding
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.DimensionUtil
import com.talmevan.kitcommon.utils.onClick
import com.talmevan.kitcommon.utils.toast

class ModelSelectDialog(
    context: FragmentActivity,
    private val onItemClickListener: (modelData: ModelData) -> Unit
) : Dialog(
    context,
    R.style.fullScreenDialog
) {

    private val tag = "ModelSelectDialog"
    private val viewBinding by lazy {
        DialogModelSelectBinding.inflate(layoutInflater)
    }
    private val adapter by lazy {
        ModelSelectAdapter()
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            LogHelper.log(tag, "dismiss e.error " + e.message.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // This y value is overwritten later in onCreate by the -75dp offset, so that later
        // assignment decides the final position.
        window?.attributes?.y = yOffset
        window?.attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        viewBinding.ivClose.onClick {
            dismiss()
        }
        viewBinding.rvList.adapter = adapter
        // The adapter only stores this callback, so taps reach the caller through this lambda.
        adapter.setOnItemClick {
            onItemClickListener.invoke(it)
        }
        viewBinding.rvList.layoutManager = GridLayoutManager(context, 3)
        // Shift the dialog upwards by 75dp
        window?.attributes?.y = -DimensionUtil.dp2px(75)
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            LogHelper.log(tag, "show e.error " + e.message.toString())
        }
    }

    /**
     * The adapter keeps selection as an isSelected flag on each wrapped item, with exactly one
     * item selected at a time.
     */
    class ModelSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items = ArrayList<ModelShowData>()
        private var onItemClick: ((modelData: ModelData) -> Unit)? = null

        /**
         * Each model is wrapped unselected, then index 0 is marked selected. If allModels were
         * empty, tempList[0] would throw IndexOutOfBoundsException here.
         */
        init {
            val tempList = ArrayList<ModelShowData>(ModelConst.allModels.size)
            ModelConst.allModels.forEach {
                val temp = ModelShowData()
                temp.modelData = it
                temp.isSelected = false
                tempList.add(temp)
            }
            tempList[0].isSelected = true
            items.addAll(tempList)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ModelSelectHolder
            val item = items[position]
            holder.binding.apply {
                // The check flag and the choose frame both follow isSelected, so rebinding is what
                // shows or hides the highlight.
                ivSelectFlag.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                boxChoose.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                // The non-null assertion holds because init gives every item its modelData.
                val modelData = item.modelData!!
                modelData.modelImgResId.also {
                    ivModel.setImageResource(it)
                }
                tvModelName.text = modelData.modelName
                root.onClick {
                    // The tips for ids 16 and 10 show on every tap, before the selection logic and
                    // whether or not the item is already selected.
                    if (modelData.modelId == 16) {
                        toast(R.string.model_16_tips)
                    }
                    if (modelData.modelId == 10) {
                        toast(R.string.model_10_tips)
                    }
                    // Example: item 0 is selected and item 2 is tapped. All flags are cleared,
                    // item 2 is set, the listener gets item 2's data, and notifyDataSetChanged
                    // rebinds every row so item 0 loses its highlight. Tapping an already selected
                    // item only calls the listener again, with no rebind.
                    if (!item.isSelected) {
                        items.forEach {
                            it.isSelected = false
                        }
                        item.isSelected = true
                        onItemClick?.invoke(modelData)
                        notifyDataSetChanged()
                    } else {
                        onItemClick?.invoke(modelData)
                    }
                }
            }

        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding =
                ItemModelSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ModelSelectHolder(binding)
        }

        fun setOnItemClick(onItemClick: ((modelData: ModelData) -> Unit)?) {
            this.onItemClick = onItemClick
        }

        inner class ModelSelectHolder(val binding: ItemModelSelectBinding) :
            RecyclerView.ViewHolder(binding.root)

    }

    companion object {

        /**
         * Used only as the first y assignment in onCreate.
         */
        private const val yOffset = 0

    }


}
