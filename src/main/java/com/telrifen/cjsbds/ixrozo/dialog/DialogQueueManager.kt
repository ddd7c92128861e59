/*
 * Queues dialog show requests by priority and shows one at a time, keyed by tag. enqueue skips
 * tags already showing or queued. tryShowNextIfNeeded then proceeds only when nothing is showing
 * and the FragmentManager can still commit, and showNext polls tasks until one succeeds. A
 * lifecycle callback registered at construction clears currentTag when the matching DialogFragment
 * is destroyed, then starts the next task, so each dialog must be added with its task's tag.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.talmevan.kitcommon.log.LogHelper
import java.util.PriorityQueue

/**
 * 弹窗优先级管理器：按优先级自动排队
 *
 * 核心逻辑：
 * 1. 弹窗任务到来时按优先级入队，如果当前没有弹窗展示则尝试展示
 * 2. 当前弹窗销毁后，自动取下一个弹窗展示
 * 3. Fragment 状态不可提交时，暂缓处理
 */
class DialogQueueManager(
    private val fragmentManager: FragmentManager
) {

    /**
     * 弹窗任务，包含优先级和展示逻辑
     */
    data class DialogTask(
        val priority: Int, // 数值越小优先级越高
        val tag: String,   // 用于标识弹窗唯一性
        val tryShow: () -> Boolean // 展示逻辑，返回是否成功展示
    )

    /**
     * 任务队列，内部为优先队列
     */
    private val taskQueue = PriorityQueue<DialogTask>(compareBy { it.priority })
    /**
     * 当前展示的弹窗
     */
    private var currentTag: String? = null
    /**
     * 管理器是否已销毁
     */
    private var destroyed = false

    /**
     * FragmentLifecycleCallbacks，监听弹窗销毁时自动弹下一个
     */
    private val lifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            if (f is DialogFragment && f.tag == currentTag) {
                currentTag = null
                tryShowNextIfNeeded()
            }
        }
    }

    init {
        // 只注册一次监听器
        fragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)
    }

    /**
     * 入队一个弹窗任务，按优先级排队
     */
    fun enqueue(task: DialogTask) {
        // 如果当前展示的弹窗tag相同，直接返回，不重复入队
        if (currentTag == task.tag) return
        // 如果队列中已存在相同tag的任务，不重复入队
        if (taskQueue.any { it.tag == task.tag }) return
        taskQueue.add(task)
        LogHelper.d("DialogQueueManager", "入队弹窗 tag=${task.tag}，当前队列大小=${taskQueue.size}")
        tryShowNextIfNeeded()
    }

    /**
     * 如果当前没有弹窗展示，则尝试展示下一个
     */
    fun tryShowNextIfNeeded() {
        if (destroyed) {
            LogHelper.d("DialogQueueManager", "跳过处理：管理器已销毁")
            return
        }
        if (currentTag != null) {
            LogHelper.d("DialogQueueManager", "跳过处理：已有弹窗展示中 tag=$currentTag")
            return
        }
        // Transactions committed after state is saved throw, so the queue is left intact here and
        // resumes on a later enqueue or tryShowNextIfNeeded call.
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
            LogHelper.d("DialogQueueManager", "暂缓处理：Fragment 状态不可提交 isStateSaved=${fragmentManager.isStateSaved}")
            return
        }
        showNext()
    }

    /**
     * 展示队列中的下一个弹窗，展示失败时尝试下一个
     */
    private fun showNext() {
        while (taskQueue.isNotEmpty()) {
            // The lowest priority value comes out first: with tasks at 5 and 1 queued, the task at
            // 1 is tried first; equal priorities have no guaranteed order.
            val task = taskQueue.poll() ?: return // 取出最高优先级任务
            LogHelper.d("DialogQueueManager", "尝试展示弹窗 tag=${task.tag}")
            // A task whose tryShow returns false has already been polled, so it is dropped, not
            // requeued; if every task fails, currentTag stays null.
            if (task.tryShow()) {
                currentTag = task.tag
                LogHelper.d("DialogQueueManager", "弹窗展示成功 tag=${task.tag}")
                break // 成功展示后跳出循环
            } else {
                // 展示失败，继续尝试下一个
                LogHelper.d("DialogQueueManager", "弹窗展示失败，尝试下一个 tag=${task.tag}")
            }
        }
    }

}
