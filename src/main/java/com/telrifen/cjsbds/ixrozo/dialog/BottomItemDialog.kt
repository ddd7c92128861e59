/*
 * Shows a full-width dialog anchored to the bottom that lists text rows, each with an optional
 * icon, and reports the tapped row through onItemSelected before closing. onCreate inflates the
 * layout, sizes the window from the row count, and wires a nested adapter whose listener calls
 * back into the dialog. The title is written in show, after super.show has run onCreate and so
 * created the binding.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.DialogBottomItemBinding
import com.telrifen.cjsbds.databinding.ItemDialogItemBinding
import com.talmevan.kitcommon.base.BaseActivity
import com.talmevan.kitcommon.utils.DimensionUtil

class BottomItemDialog(context: BaseActivity, private val title: String, private val list: List<ItemData>) :
    Dialog(context, 2132017463) {
    private var binding: DialogBottomItemBinding? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        val root = inflater.inflate(R.layout.dialog_bottom_item, null, false)
        binding = DialogBottomItemBinding.bind(root)
        setContentView(binding!!.root)
        //设置大小和位置
        val height = DimensionUtil.dp2px(86 + 56 * list.size)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = height
        window?.attributes = params
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomInAndOutStyle)

        // All three lateinit adapter fields are assigned inside apply before the adapter is
        // attached, so onBindViewHolder never reads an uninitialised field.
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.adapter = BottomItemAdapter().apply {
                this.context = this@BottomItemDialog.context
                this.items = this@BottomItemDialog.list
                this.listener = object : BottomItemAdapter.OnItemClickListener {
                    override fun onItemClick(itemData: ItemData) {
                        // onItemSelected is read at click time, so it can be set after the dialog
                        // is built; when it is null, the tap only dismisses.
                        onItemSelected?.invoke(itemData)
                        this@BottomItemDialog.dismiss()
                    }
                }
            }
        }
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding?.ivClose?.setOnClickListener {
            this.dismiss()
        }

    }
    var onItemSelected: ((ItemData) -> Unit)? = null

    override fun show() {
        super.show()
        binding?.tvTitle?.text = title
    }


    class BottomItemAdapter() :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        lateinit var context: Context
        lateinit var items: List<ItemData>
        lateinit var listener: OnItemClickListener

        // 定义接口  回调点击事件
        interface OnItemClickListener {
            fun onItemClick(itemData: ItemData)
        }

        // 自定义的ViewHolder，持有每个Item的的所有界面元素
        inner class MyViewHolder(val binding: ItemDialogItemBinding) : RecyclerView.ViewHolder(binding.root) {

        }

        /*创建ViewHolder**/
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val root = LayoutInflater.from(context).inflate(R.layout.item_dialog_item, parent, false)
            val binding = ItemDialogItemBinding.bind(root)
            return MyViewHolder(binding)
        }

        /*绑定ViewHolder**/
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
            val viewHolder = holder as MyViewHolder
            val itemData = items[position]
            itemData.let {
                viewHolder.binding.apply {
                    // Both branches set visibility because holders are recycled; without the
                    // VISIBLE branch, a row reused after an item with no icon would keep its icon
                    // hidden.
                    if (it.resId != -1) {
                        ivIcon.setImageResource(it.resId)
                        ivIcon.visibility = View.VISIBLE
                    } else {
                        ivIcon.visibility = View.GONE
                    }
                    tvText.text = it.text
                }
                // The listener captures this position's item and is replaced on every bind, so a
                // recycled row reports its current item.
                viewHolder.binding.root.setOnClickListener {
                    listener.onItemClick(itemData)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }


    /**
     * A resId of -1 marks a row with no icon.
     */
    data class ItemData(val text: String, val resId: Int)
}
