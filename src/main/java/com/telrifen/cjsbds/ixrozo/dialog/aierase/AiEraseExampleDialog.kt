/*
 * Shows a titled dialog with a two-column grid of four fixed erase examples. Tapping an example
 * passes its ModelData to the constructor callback and closes the dialog. The nested adapter owns
 * the list and reports taps through itemClickListener, which onCreate connects to that callback.
 * show and dismiss log any exception instead of passing it to the caller.
 */
package com.telrifen.cjsbds.ixrozo.dialog.aierase

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.DialogEraserExampleBinding
import com.telrifen.cjsbds.databinding.ItemEraseExampleBinding
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.DimensionUtil
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.click

class AiEraseExampleDialog(
    context: FragmentActivity,
    private val onItemClickListener: (ModelData) -> Unit,
) : Dialog(context, R.style.MyAlertDialogStyle) {

    private val windowYOffset = 0
    private val logTag = AiEraseExampleDialog::class.java.simpleName

    /**
     * Inflated on first access, which happens in onCreate through setContentView.
     */
    private val viewBinding by lazy { DialogEraserExampleBinding.inflate(layoutInflater) }
    private val adapter by lazy {
        ModelSelectAdapter()
    }

    /**
     * An exception from the base dismiss is logged under logTag and not rethrown, so the close
     * button and item taps carry on normally.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Exception) {
            LogHelper.error(logTag, "dismiss e.error ${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        window?.attributes?.y = windowYOffset
        window?.attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        viewBinding.tvTitle.text = ResourceUtil.getString(R.string.homepage_eraser_example)
        viewBinding.ivClose.click {
            dismiss()
        }
        viewBinding.rvModel.adapter = adapter
        // The caller's callback runs before dismiss, so it gets the tapped item while the dialog
        // is still on screen.
        adapter.itemClickListener = {
            onItemClickListener(it)
            dismiss()
        }
        // Two columns with vertical scrolling place the four examples in two rows of two.
        viewBinding.rvModel.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        // Shift the dialog upward
        window?.attributes?.y = -DimensionUtil.dp2px(75)
    }

    /**
     * A failure in the base show is logged and swallowed, as in dismiss.
     */
    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            LogHelper.error(logTag, "show e.error ${e.message}")
        }
    }

    class ModelSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class ModelSelectHolder(val viewBinding: ItemEraseExampleBinding) :
            RecyclerView.ViewHolder(viewBinding.root)

        private val models = arrayListOf(
            ModelData(R.drawable.ic_eraserbefore_1, R.drawable.ic_eraserafter_1),
            ModelData(R.drawable.ic_eraserbefore_2, R.drawable.ic_eraserafter_2),
            ModelData(R.drawable.ic_eraserbefore_3, R.drawable.ic_eraserafter_3),
            ModelData(R.drawable.ic_eraserbefore_4, R.drawable.ic_eraserafter_4),
        )
        /**
         * Stays null until the dialog assigns it, and the safe call skips taps made before then.
         */
        var itemClickListener: ((ModelData) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemEraseExampleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return ModelSelectHolder(binding)
        }

        override fun getItemCount(): Int {
            return models.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only creates ModelSelectHolder.
            val modelHolder = holder as ModelSelectHolder
            val modelData = models[position]
            modelHolder.viewBinding.image.setImageResource(modelData.imageResId)
            // The click handler is set again on each bind, so a recycled view reports the item at
            // its current position.
            modelHolder.viewBinding.root.click {
                itemClickListener?.invoke(modelData)
            }
        }
    }

    /**
     * Holds two drawable resource ids for one example, and the grid shows imageResId.
     */
    class ModelData(
        val imageResId: Int,
        val selectedImageResId: Int,
    )
}
