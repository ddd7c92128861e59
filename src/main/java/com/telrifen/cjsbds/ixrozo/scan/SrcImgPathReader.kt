/*
 * When invoked, reads the "img" string extra from the hosting activity's intent, returning null
 * when the extra is absent.
 */
package com.telrifen.cjsbds.ixrozo.scan

import kotlin.jvm.internal.Lambda

/**
 * ScanImageActivityView属性：mSrcImgPath
 * 规则：取Activity的"img"字符串extra
 */
internal class SrcImgPathReader(
    private val view: ScanImageActivityView,
) : Lambda<String?>(0), Function0<String?> {
    override fun invoke(): String? {
        return view.activity.intent.getStringExtra("img")
    }
}
