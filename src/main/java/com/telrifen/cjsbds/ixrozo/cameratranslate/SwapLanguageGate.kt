/*
 * Passes SwapLanguageAction to PayHelper.requireFreeOrVipWithDefaults under "camera_translate", so
 * the swap runs only if that helper calls it.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.view.View
import com.ixrozo.pay.PayHelper

// ── 换语言按钮 ──
internal class SwapLanguageGate(
    private val view: View,
    private val fragmentView: CameraTranslateResultFragmentView,
): Function0<Unit> {
    override fun invoke() {
        PayHelper.requireFreeOrVipWithDefaults(
            view.context, "camera_translate", SwapLanguageAction(fragmentView)
        )
    }
}
