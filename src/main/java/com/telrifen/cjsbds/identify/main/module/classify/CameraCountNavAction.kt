/*
 * Opens the count result screen after a count query succeeds. The cached image path and the
 * response go into a bean that is handed over through a shared data manager, not through the
 * intent.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.content.Intent
import com.telrifen.cjsbds.ixrozo.bean.CameraCountDataBean
import com.telrifen.cjsbds.ixrozo.bean.CameraCountResponse
import com.telrifen.cjsbds.ixrozo.count.CameraCountResultActivity
import com.telrifen.cjsbds.ixrozo.count.CameraCountResultDataManager
import com.talmevan.kitcommon.utils.UiRunner
import app.camera.listeners.CropFragmentRunnable

/** 打开计数结果页 */
class CameraCountNavAction(
    private val fragment: CropFragment,
    private val pair: Pair<*, *>
) : () -> Unit {
    override fun invoke() {
        // Returns without navigating or posting anything if the response or the cache path is
        // null.
        val response = pair.second as CameraCountResponse? ?: return
        val path = fragment.cachePath ?: return
        val bean = CameraCountDataBean(path, response)
        // The bean is stored before the activity starts so it is there to be read; with no
        // context, nothing is stored or started.
        fragment.context?.let { ctx ->
            CameraCountResultDataManager.countData = bean
            ctx.startActivity(Intent(ctx, CameraCountResultActivity::class.java))
        }
        // Posted with a 300 ms delay, whether or not a context was found.
        UiRunner.postDelayed(300L, CropFragmentRunnable(fragment, 1))
    }
}
