/*
 * Asks the fragment to translate one page, and for type 2 first refreshes that page's adapter
 * item.
 */
package app.translate

import com.telrifen.cjsbds.ixrozo.cameratranslate.CameraTranslateResultFragmentView

/**
 * type=0 去翻译
 * type=1 去翻译
 * type=2 更新 + 去翻译
 */
class PageUpdateRunnable(
    val fragment: CameraTranslateResultFragmentView,
    val position: Int,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            2 -> {
                // 先刷新当前页
                val adapter = fragment.adapter
                adapter.notifyItemChanged(position)
            }
        }
        // This runs for every type, including values outside 0 to 2.
        fragment.tryTranslate(position)
    }
}
