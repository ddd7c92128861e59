/*
 * Delivers a finished scan result to ScanImageActivityView, branching on type. Type 0 and every
 * type other than 1 handle an exported file. They switch exportState to modeText, then toast the
 * file name, share the file and count a free use, but only while the activity is neither finishing
 * nor destroyed. Type 1 reports a table recognition result and switches to modeTable. Every branch
 * refreshes both the display and the dialog status.
 */
package app.task

import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scan.ScanImageActivityView
import com.telrifen.cjsbds.ixrozo.scranner.TableDataHolder
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast
import com.talmevan.kitcommon.utils.showToastRes

/**
 * The meaning of data depends on type. Type 0 expects a UriWrapper or null and type 1 a
 * TableResultResponse. Any other type expects a TableDataHolder or null.
 */
class ScanResultTask(
    private val view: ScanImageActivityView,
    private val data: Any?,
    private val type: Int
) : Runnable {

    /**
     * Shorthand for type 1, with the response as data.
     */
    constructor(res: TableResultResponse, view: ScanImageActivityView) : this(view, res, 1)

    override fun run() {
        when (type) {
            0 -> {
                val uriWrapper = data as UriWrapper?
                view.refreshDialogStatus()
                view.exportState = view.modeText
                // A null wrapper skips sharing, counting and needsReload. The display is still
                // refreshed.
                uriWrapper?.let { result ->
                    if (!view.activity.isFinishing && !view.activity.isDestroyed) {
                        // The toast, sharing and free-use count run only on a live activity, but
                        // needsReload is still set for any non-null wrapper. count holds the file
                        // name, or an empty string when file is null.
                        val count = result.file?.name ?: ""
                        showToast(ResourceUtil.getString(R.string.scan_to_local, count))
                        PoiHelper.shareFile(view.activity, result.uri, false)
                        FreeUseManager.countFreeUse()
                    }
                    view.needsReload = true
                }
                view.refreshDisplay()
            }

            1 -> {
                val res = data as TableResultResponse
                // A table_num of 0 selects scan_result_wu_biaoge, and any other value selects
                // scan_result_zhanghao.
                if (res.table_num == 0) {
                    showToastRes(R.string.scan_result_wu_biaoge)
                } else {
                    showToastRes(R.string.scan_result_zhanghao)
                }
                view.refreshDisplay()
                view.refreshDialogStatus()
                view.exportState = view.modeTable
            }

            else -> {
                val holder = data as TableDataHolder?
                view.refreshDialogStatus()
                view.exportState = view.modeText
                if (!view.activity.isFinishing && !view.activity.isDestroyed) {
                    // Unlike type 0, a null holder still reaches the toast and the share call,
                    // with an empty name and a null uri.
                    val count = holder?.excelFileName ?: ""
                    showToast(ResourceUtil.getString(R.string.scan_to_local, count))
                    PoiHelper.shareFile(view.activity, holder?.excelUri, false)
                    FreeUseManager.countFreeUse()
                }
                // needsReload is set unconditionally here, even when the activity is finishing or
                // holder is null.
                view.needsReload = true
                view.refreshDisplay()
            }
        }
    }
}
