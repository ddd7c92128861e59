/*
 * A one-shot background job walks the packaged assets, picks out model files by their extension
 * and asks AssetCache for each file's absolute path, so the files are already extracted when a
 * graph later needs them. preWarmAsync owns the start flag and the coroutine, while
 * collectModelAssetPaths only fills the list it is given.
 */
package com.telrifen.cjsbds.bingronpulse.measure

import android.content.Context
import android.content.res.AssetManager
import com.ixrozo.pay.utils.launchSafe
import com.google.mediapipe.framework.AssetCache
import com.talmevan.kitcommon.utils.AppScope
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicBoolean

/**
 * MediaPipe 模型文件（[AssetCache]）的预热：
 * - 仅首次调用 [preWarmAsync] 生效，后续调用直接返回；
 * - 在 IO 协程中遍历 assets 下所有模型文件（.tflite/.binarypb/.pbtxt/.task），并通过 [AssetCache] 预先解压到缓存目录；
 * - 之后 [AssetCache.getAbsolutePathFromAsset] 可直接命中已存在的缓存文件。
 *
 * 设计：
 * - 不阻塞调用方：内部切到 IO 协程异步执行；
 * - 单次启动：用 [preWarmStarted] 保证多次调用幂等；
 * - 失败不抛出：单文件解压失败不影响整体。
 */
internal object WanNengMediaPipeModelPreCacher {

    /** 模型文件后缀集合（小写匹配）。 */
    private val MODEL_FILE_EXTENSIONS = setOf(".tflite", ".binarypb", ".pbtxt", ".task")

    /** 是否已触发过 [preWarmAsync]，保证幂等。 */
    private val preWarmStarted = AtomicBoolean(false)

    /**
     * 触发 MediaPipe AssetCache 预解压。
     * 幂等，重复调用无副作用；内部会切到 IO 协程异步执行，不阻塞调用线程。
     */
    fun preWarmAsync(context: Context) {
        // compareAndSet flips the flag atomically, so even concurrent first calls start only one
        // job; the flag is never reset, so a run that fails is not retried.
        if (!preWarmStarted.compareAndSet(false, true)) return
        // The coroutine outlives the caller, so only the application context is kept rather than
        // whatever context was passed in.
        val appContext = context.applicationContext
        AppScope.launchSafe(Dispatchers.IO) {
            val assetCache = AssetCache.create(appContext)
            val assetPaths = ArrayList<String>()
            // The scan starts at the assets root with depth 0, so collected paths are relative to
            // the root, e.g. "models/face.tflite".
            collectModelAssetPaths(assetPaths, appContext.assets, "", 0)
            // With no model files found, the job ends before any cache work.
            if (assetPaths.isEmpty()) return@launchSafe
            var cached = 0
            assetPaths.forEach { assetPath ->
                try {
                    // Only the extraction side effect matters here; the returned path is
                    // discarded, and any Throwable from one file is swallowed so the loop
                    // continues.
                    assetCache.getAbsolutePathFromAsset(assetPath)
                    cached++
                } catch (error: Throwable) {
                    // 单文件失败不影响其余文件的预解压
                }
            }
        }
    }

    /**
     * 递归枚举 [dir] 下所有模型文件，把相对 assets 根目录的路径加入 [result]。
     * @param depth 当前递归深度，超过上限时停止。
     */
    private fun collectModelAssetPaths(
        result: ArrayList<String>,
        assetManager: AssetManager,
        dir: String,
        depth: Int,
    ) {
        // Root is depth 0 and a directory at depth 6 is still listed, so model files up to seven
        // path segments deep are found; deeper ones are ignored.
        if (depth > 6) return
        // A failing list() is treated like an empty directory and ends this branch without
        // throwing.
        val children = runCatching { assetManager.list(dir) }.getOrNull() ?: return
        children.forEach { name ->
            val childPath = if (dir.isEmpty()) name else "$dir/$name"
            val lower = name.lowercase()
            when {
                // The name is lowercased first, so "Face.TFLITE" also matches; a matching entry is
                // collected without checking whether it is a directory.
                MODEL_FILE_EXTENSIONS.any { lower.endsWith(it) } -> {
                    // 模型文件：按后缀命中即视为文件，直接收集
                    result.add(childPath)
                }

                else -> {
                    // 既不是已知模型后缀也无法分辨目录/文件 -> 探针式 list 一次决定是否递归
                    val nested = runCatching { assetManager.list(childPath) }.getOrNull()
                    // AssetManager.list gives an empty array for a plain file, so only entries
                    // with children are descended into; the recursive call lists this path again.
                    if (nested != null && nested.isNotEmpty()) {
                        collectModelAssetPaths(result, assetManager, childPath, depth + 1)
                    }
                }
            }
        }
    }
}
