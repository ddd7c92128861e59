/*
 * Lets the user pick a height value from 80 to 200 in a dialog. On attach it inflates its layout
 * into the base dialog's container and preselects the configured value on a wheel that shows three
 * rows. On confirm it passes the chosen number to onHeightSelected and closes.
 */
package com.telrifen.app.main.module.classify

import android.content.Context
import com.telrifen.app.App
import com.telrifen.cjsbds.base.ui.BaseDialog
import databinding.HeightSetBinding
import entrypoint.EntryPointResolver
import app.settings.IdentifyConfig

class HeightSetDialog(context: Context) : BaseDialog(context) {

    private lateinit var itemBinding: HeightSetBinding

    /**
     * Index into dataList; the default 85 maps to the value 165 (80 + 85).
     */
    private var selectedIndex = 85
    var onHeightSelected: ((Int) -> Unit)? = null

    private val identifyConfig by lazy {
        EntryPointResolver.get(App.getContext(), IdentifyConfig.ConfigEntryPoint::class.java).getConfig()
    }

    private val dataList by lazy {
        (80..200).toList()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        itemBinding = HeightSetBinding.inflate(layoutInflater)
        container!!.addView(itemBinding.root)

        // indexOf gives -1 when resultCode lies outside 80..200, and the check below turns that
        // into the default; for example, 170 gives index 90.
        selectedIndex = dataList.indexOf(identifyConfig.resultCode)
        if (selectedIndex < 0 || selectedIndex >= dataList.size) {
            selectedIndex = 85
        }
        itemBinding.heightWheel.apply {
            setItemsVisibleCount(3)
            setDataList(dataList.map { it.toString() })
            setCurrentItem(selectedIndex)
        }
        itemBinding.cancelView.setOnClickListener {
            dismiss()
        }

        itemBinding.confirmView.setOnClickListener {
            // The wheel position is read at confirm time, so any scrolling counts. The callback
            // receives the value, not the index: index 0 gives 80.
            selectedIndex = itemBinding.heightWheel.getCurrentItem()
            onHeightSelected?.invoke(dataList[selectedIndex])
            dismiss()
        }
    }
}
