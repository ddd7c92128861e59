package task

import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse

/** Toast that no table was found on page (index from 0) of a table scan. */
class TableEmptyToastTask(private val result: TableResultResponse?, private val index: Int) : Runnable {
    override fun run() {
        showToast(ResourceUtil.getFormatString(R.string.scan_page_no_table, index + 1))
    }
}
