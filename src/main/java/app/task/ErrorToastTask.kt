package app.task

import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast
import com.telrifen.cjsbds.R

/** Toast that page (index from 0) of a table scan failed; kind is kept for the caller's code. */
class ErrorToastTask(private val index: Int, private val kind: Int) : Runnable {
    override fun run() {
        showToast(ResourceUtil.getFormatString(R.string.scan_page_failed, index + 1))
    }
}
