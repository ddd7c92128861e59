/*
 * Handles table-recognition callbacks for the scan view. On success it switches to the IO
 * dispatcher inside the activity's lifecycle scope and stops on a nonzero error code or an empty
 * table list. Otherwise it builds an xlsx workbook with one sheet per table, saves it to app
 * storage, copies it to Downloads, and records the result on the table holder, the view's cache
 * and the database. It then posts the result screen after the view's remaining delay. Every
 * failure path hands the UI a ScanImageActionTask, each with its own integer argument.
 */
package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.lifecycleScope
import com.ixrozo.pay.manager.FreeUseManager
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scranner.ScanTableListener
import com.telrifen.cjsbds.ixrozo.scranner.TableDataHolder
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.identify.main.api.response.TableResultResponse
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import app.task.ScanImageActionTask
import app.task.ScanResultTask
import java.io.FileInputStream

class ScanImageActivityViewRecognizeTableListener(
    private val view: ScanImageActivityView,
    private val title: String
) : ScanTableListener {

    override fun onScanSuccess(response: TableResultResponse, curTableData: TableDataHolder) {
        view.activity.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // Topic plus the current epoch millis; for example, topic "Invoice" at millis
                    // 12345 gives "Invoice_V12345.xlsx".
                    val fileName = "${view.topic}_V${System.currentTimeMillis()}.xlsx"
                    // A nonzero error code shows a toast, logs and exits before free use is
                    // counted or any file is written.
                    if (response.error_code != 0) {
                        showToast(R.string.scan_fail)
                        LogHelper.e(
                            "ScanImageActivityView",
                            "recognizeTable error_code ${response.error_code} error_msg ${response.error_msg}"
                        )
                        UiRunner.runOnUi(ScanImageActionTask(view, 2))

                        // Leaves only the IO block; nothing in the launched coroutine runs after
                        // it.
                        return@withContext
                    }
                    val tableList = response.tables_result
                    // Null and empty table lists both go to ScanResultTask with the raw response
                    // instead of building a workbook.
                    if (tableList.isNullOrEmpty()) {
                        LogHelper.e(
                            "ScanImageActivityView",
                            "tables_result = null ${response.error_code} error_msg ${response.error_msg}"
                        )
                        UiRunner.runOnUi(ScanResultTask(response, view))
                        return@withContext
                    }
                    // Counted only once a non-empty table result has arrived, before the workbook
                    // is built.
                    FreeUseManager.countFreeUse()
                    LogHelper.e("ScanImageActivityView", "recognizeTable success ${tableList.size}")
                    // 创建工作簿
                    val workbook = XSSFWorkbook()
                    // Sheet names are 1-based indexes, so three tables give sheets "1", "2" and
                    // "3".
                    tableList.forEachIndexed { index, table ->

                        // 创建工作表，名称在工作簿内须唯一
                        val sheet = workbook.createSheet("${index + 1}")

                        // 创建标题行的样式
                        val headerCellStyle = PoiHelper.createHeaderCellStyle(workbook)

                        // 设置表格内容
                        PoiHelper.fillTableSheet(
                            sheet!!,
                            table.body,
                            headerCellStyle
                        )
                    }

                    //1 先保存到私有目录,
                    val excelFilePrivate = PoiHelper.saveWorkbookToAppDir(workbook, fileName)


                    //2 复制到Downloads
                    val uri = PoiHelper.saveStreamToDownloads(
                        FileInputStream(excelFilePrivate),
                        fileName,
                        false
                    )
                    // The holder records the private path, the file name and the Downloads uri,
                    // which stays null if the Downloads copy returned null.
                    curTableData.excelPrivatePath = excelFilePrivate.absolutePath
                    curTableData.excelFileName = fileName
                    curTableData.excelUri = uri?.uri
                    // Cached by the image hash; an entry with the same md5OfBase64 is overwritten.
                    view.oldTableMap[curTableData.md5OfBase64] = curTableData
                    LogHelper.e(
                        "ScanImageActivityView",
                        "recognizeTable() excelPrivatePath = ${uri?.file?.path} "
                    )
                    // The database record points at the private copy, with empty content and
                    // hasTable set.
                    view.saveToDb(
                        excelFilePrivate.absolutePath,
                        title,
                        content = "",
                        hasTable = true
                    )

                    // The timer is stopped first, so the remaining delay is measured against the
                    // finished recognition.
                    view.recordTimerStop()
                    val delay = view.getRemainingDelay()
                    view.mViewBinding.root.postDelayed(
                        ScanResultTask(
                            view,
                            uri,
                            0
                        ), delay
                    )
                }
            } catch (e: Throwable) {
                // Catches any Throwable from the IO block, cancellation included, and routes the
                // UI to the failure action.
                LogHelper.e("ScanImageActivityView", "recognizeTable 异常 ${e.message}")
                UiRunner.runOnUi(ScanImageActionTask(view, 1))
            }
        }
    }

    override fun onScanError(error: String) {
        // The error text is ignored; only the action code reaches the UI.
        UiRunner.runOnUi(ScanImageActionTask(view, 9))
    }
}
