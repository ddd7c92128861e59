/*
 * Loads one scan record by id from the database into the view, then initializes the view with the
 * given lifecycle owner. Failures are logged and swallowed, except cancellation.
 */
package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.LifecycleOwner
import com.telrifen.cjsbds.repository.db.DbManager
import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

/**
 * ScanImageActivityView创建回调
 * 规则：数据库加载扫描数据后初始化视图
 */
internal class LoadScanDataTask(
    private val view: ScanImageActivityView,
    private val scanId: Long,
    private val owner: LifecycleOwner,
) {
    suspend fun load() {
        try {
            val dao = DbManager.getScanDataDao()
            view.scanData = dao.getById(scanId)
            // Runs only after scanData is assigned, so initView sees the loaded record; if the DAO
            // call throws, initView is skipped.
            view.initView(owner)
        } catch (e: Throwable) {
            // Rethrown so coroutine cancellation propagates instead of being logged as a load
            // failure.
            if (e is CancellationException) throw e
            // 加载失败时记录日志
            Log.e("ScanImageActivity", "load scan data failed", e)
        }
    }
}
