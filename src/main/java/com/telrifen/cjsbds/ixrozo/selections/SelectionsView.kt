/*
 * Hosts the word selection screen. onCreate reads the page position, binds the mode switch and
 * buttons, routes drag touches through DragSelectionProcessor to DragSelectionHandler, and
 * observes the model's results before asking the model to process the selection list. Every result
 * update and every mode change calls setupRecyclerView, which builds a fresh adapter, so any
 * earlier selection is dropped. Taps, long presses, drags and select all all go through
 * DragSelectionHandler.selectRange, which changes the adapter's choiceStates and then calls
 * updateButtons.
 */
package com.telrifen.cjsbds.ixrozo.selections

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.onClick
import com.talmevan.kitcommon.utils.showToast
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.ActivitySelectionsBinding
import com.telrifen.cjsbds.ixrozo.bean.RecognitionItemData
import com.telrifen.cjsbds.ixrozo.bean.RecognitionResultBean
import com.telrifen.cjsbds.ixrozo.selections.adapter.BaseRecognitionAdapter
import com.telrifen.cjsbds.ixrozo.selections.adapter.RecognitionLinesAdapter
import com.telrifen.cjsbds.ixrozo.selections.adapter.RecognitionWordsAdapter
import com.telrifen.cjsbds.ixrozo.selections.layout.SafeFlexboxLayoutManager
import com.telrifen.cjsbds.ixrozo.selections.listener.DragSelectTouchListener
import com.telrifen.cjsbds.ixrozo.selections.listener.DragSelectionProcessor
import com.telrifen.cjsbds.ixrozo.selections.listener.SelectionItemClickListener
import com.telrifen.cjsbds.ixrozo.selections.model.RecognitionModel

/**
 * File Desc: 选取文字 - the recognised text of one page (SelectionsActivity.selectionList["pos"])
 * split into words or lines; tap (or drag) to select, select all, copy the selection.
 */
class SelectionsView : ActivityView() {
    lateinit var mViewBinding: ActivitySelectionsBinding

    /**
     * Picks the adapter type and the separator used when copying.
     */
    var wordMode = true

    var resultBean = RecognitionResultBean()

    var adapter: BaseRecognitionAdapter? = null

    /**
     * A single listener serves every adapter and is attached to the list only once, in onCreate.
     */
    private val touchListener = DragSelectTouchListener()

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        mViewBinding = ActivitySelectionsBinding.inflate(inflater)
        return mViewBinding
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Without the extra, the first page is shown.
        val pos = activity.intent.getIntExtra("pos", 0)
        mViewBinding.ivBack.onClick { activity.finish() }
        // The check is set before the listener is attached, so it does not trigger
        // setupRecyclerView.
        mViewBinding.rgMode.check(R.id.rb_word)
        mViewBinding.rgMode.setOnCheckedChangeListener { _, checkedId ->
            wordMode = checkedId == R.id.rb_word
            setupRecyclerView()
        }
        mViewBinding.tvSelectAll.onClick { selectAll() }
        mViewBinding.tvCopy.onClick { copySelection() }
        touchListener.listener = DragSelectionProcessor(DragSelectionHandler(this))
        mViewBinding.recyclerView.addOnItemTouchListener(touchListener)
        val model = viewModel as RecognitionModel
        model.results.observe(owner) { results ->
            resultBean = results.getOrNull(pos) ?: results.firstOrNull() ?: RecognitionResultBean()
            setupRecyclerView()
        }
        // The observer is registered first, then the model gets its own copy of the shared
        // selection list to process.
        model.disposeOriginData(ArrayList(SelectionsActivity.selectionList))
    }

    /** Shows the words or the lines of the page with their selection. */
    fun setupRecyclerView() {
        // A new adapter each time, so switching mode or getting new results clears the selection.
        val newAdapter = if (wordMode) RecognitionWordsAdapter(resultBean) else RecognitionLinesAdapter(resultBean)
        newAdapter.clickListener = object : SelectionItemClickListener {
            override fun onItemClick(position: Int) {
                // A tap selects or unselects just that one position.
                DragSelectionHandler(this@SelectionsView).selectRange(position, position, !newAdapter.choiceStates[position])
            }

            override fun onItemLongClick(position: Int) {
                onItemClick(position)
                // A long press selects the item first, then switches the touch listener into drag
                // mode for the following moves.
                touchListener.isDragging = true
            }
        }
        adapter = newAdapter
        // A fresh flexbox layout manager is set with each new adapter.
        mViewBinding.recyclerView.layoutManager = SafeFlexboxLayoutManager(activity)
        mViewBinding.recyclerView.adapter = newAdapter
        updateButtons()
    }

    fun updateButtons() {
        val current = adapter ?: return
        mViewBinding.tvSelectAll.text = ResourceUtil.getString(
            if (current.hasSelection() && current.isAllSelected()) R.string.selections_clear else R.string.selections_all
        )
        // Copy is disabled while nothing is selected.
        mViewBinding.tvCopy.isEnabled = current.hasSelection()
    }

    private fun selectAll() {
        val current = adapter ?: return
        // Toggles: when all are selected it clears them, otherwise it selects every item.
        val select = !(current.hasSelection() && current.isAllSelected())
        // An empty list gives the range 0..-1, so nothing changes, but the buttons still refresh.
        DragSelectionHandler(this).selectRange(0, current.items.size - 1, select)
    }

    private fun copySelection() {
        val current = adapter ?: return
        val separator = if (wordMode) " " else "\n"
        // Only selected text items are copied, in list order, joined by a space for words or a
        // newline for lines.
        val text = current.items.filterIndexed { i, item -> item.type == RecognitionItemData.TYPE_TEXT && current.choiceStates[i] }
            .joinToString(separator) { it.content }
        val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the clipboard's primary clip with plain text under a fixed label.
        cm.setPrimaryClip(ClipData.newPlainText("label", text))
        showToast(R.string.copy_completed)
    }
}
