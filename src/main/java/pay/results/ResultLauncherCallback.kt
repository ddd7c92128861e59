package pay.results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tools.pay.common.ResultLauncherCreator
import kotlin.jvm.internal.Ref

/**
 * Activity 结果回调，按 mode 分发给 ResultLauncherCreator 处理
 *
 * @property callback 结果回调
 * @property pendingRef 待处理的引用
 * @property resultRef 结果引用
 * @property activity 所属页面
 * @property mode 0 与其他值分别走不同的处理方法
 */
class ResultLauncherCallback(
    val callback: ((Any?) -> Unit),
    val pendingRef: Ref.ObjectRef<Any?>,
    val resultRef: Ref.ObjectRef<Any?>,
    val activity: Activity,
    val mode: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Mode is fixed at construction, so every result for this callback takes one path; any
        // non-zero mode is the alternate one.
        when (mode) {
            0 -> {
                // The refs are passed, not their values, so the handler reads and writes their
                // current contents.
                ResultLauncherCreator.handleResult(callback, pendingRef, resultRef, activity, result)
            }
            else -> {
                ResultLauncherCreator.handleAlternateResult(callback, pendingRef, resultRef, activity, result)
            }
        }
    }
}
