/*
 * Shows a wheel picker of the heights 80 to 200, built when the dialog attaches to a window and
 * added to the AIDialog content container. The starting row comes from the height stored in the
 * injected config's preferences, with 165 as the default. The cancel and confirm buttons each get
 * a HeightSetDialogClickListener, with codes 0 and 1.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.content.Context
import com.telrifen.cjsbds.databinding.AiLayoutHeightSetDialogBinding
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.base.ui.AIDialog
import dagger.hilt.android.EntryPointAccessors
import app.camera.listeners.HeightSetDialogClickListener

class HeightSetDialog(context: Context) : AIDialog(context) {

    companion object {
        const val flag = 0
    }

    lateinit var itemBinding: AiLayoutHeightSetDialogBinding

    var onHeightSelected: ((height: Int) -> Unit)? = null

    val identifyConfig by lazy {
        EntryPointAccessors.fromApplication(context.applicationContext, AIIdentifyConfig.AIIdentifyConfigEntryPoint::class.java).getConfig()
    }
    /**
     * Holds 121 values, so index i holds height 80 + i; for example, index 85 holds 165.
     */
    val dataList by lazy {
        val list = arrayListOf<Int>()
        for (i in 80..200) {
            list.add(i)
        }
        list
    }

    /**
     * Index 85 is 165 in dataList, which matches the preference default.
     */
    var selectedIndex = 85

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val binding = AiLayoutHeightSetDialogBinding.inflate(layoutInflater)
        this.itemBinding = binding
        // Throws if the base dialog has no content container at this point.
        contentContainer!!.addView(binding.root)

        val height = identifyConfig.getPreferences().getInt("k_r_u_h", 165)
        // indexOf returns -1 for a stored height outside 80..200, and the check below catches
        // that.
        selectedIndex = dataList.indexOf(height)
        // Unknown stored heights fall back to index 85, i.e. 165
        if (selectedIndex < 0 || selectedIndex >= dataList.size) {
            selectedIndex = 85
        }
        binding.wheelView.apply {
            setItemsVisibleCount(3)
            setDataList(dataList.map { it.toString() })
            setCurrentItem(selectedIndex)
        }
        binding.cancelButton.setOnClickListener(HeightSetDialogClickListener(this, 0))
        binding.confirmButton.setOnClickListener(HeightSetDialogClickListener(this, 1))
    }
}
