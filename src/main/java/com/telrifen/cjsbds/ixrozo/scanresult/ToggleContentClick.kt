/*
 * Flips owner.autoSave on each click and then refreshes the views that show its state: the switch
 * label, the switch icon, and the view that the content layout is constrained below.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.telrifen.cjsbds.R
import com.talmevan.kitcommon.utils.ResourceUtil

/**
 * 切换内容显示的点击处理类
 */
internal class ToggleContentClick(private val owner: ScanResultView) : (View) -> Unit {

    override fun invoke(view: View) {
        // The flag is toggled first so that every view update below reads the new value.
        owner.autoSave = !owner.autoSave
        val offText = ResourceUtil.getString(2131952728)
        val onText = ResourceUtil.getString(2131952719)
        owner.mViewBinding.tvSwitch.setText(if (owner.autoSave) onText else offText)
        owner.mViewBinding.ivSwitch
            .setBackgroundResource(
                if (owner.autoSave) 2131231343
                else 2131231344
            )
        // When autoSave is on, the top of layoutContent is attached below llContentTip; when it is
        // off, it is attached below tvContent.
        owner.mViewBinding.layoutContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = if (owner.autoSave) R.id.llContentTip else R.id.tvContent
        }
    }
}
