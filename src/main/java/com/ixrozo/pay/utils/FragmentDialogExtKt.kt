/*
 * Delays showing a dialog until a FragmentManager can commit transactions, meaning it has not
 * saved state and is not destroyed. If the manager is already usable, the action runs at once.
 * Otherwise a lifecycle observer retries on the owner's onStart and onResume and drops the action
 * on onDestroy. The two dialog helpers add tag checks so that each dialog appears only once.
 */
package com.ixrozo.pay.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

// 针对 Fragment 自己：view 可能已 destoryView，只能用 viewLifecycleOwner
fun Fragment.runWhenFragmentReady(
    fragmentManager: FragmentManager,
    action: () -> Unit
) {
    // 1. Fragment 已被系统回收，直接丢弃
    if (!isAdded) return

    // 2. 当前地铁门对外可用 → 立即执行
    if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
        action()
        return
    }

    // 3. 门关了，先站在“自己的 View 生命周期”等门开
    view ?: return      // view 已被销毁 → 不等待
    // The view check comes first because viewLifecycleOwner throws when there is no view. Waiting
    // on the view lifecycle means a pending action is dropped when the view is destroyed.
    runWhenFragmentManagerReady(viewLifecycleOwner, fragmentManager, action)
}

/**
 * 在指定 LifecycleOwner 的 onStart/onResume 中执行并自动注销
 */
fun runWhenFragmentManagerReady(
    lifecycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager,
    action: () -> Unit
) {
    // 1. 门已经开 → 立即执行
    if (!fragmentManager.isStateSaved && !fragmentManager.isDestroyed) {
        action()
        return
    }

    // 2. 门关了 → 挂到眼前，一开就执行
    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        // An observer added to an already started lifecycle still receives these events. If the
        // state is still saved at onStart, onResume retries.
        override fun onStart(owner: LifecycleOwner) = execute(owner)
        override fun onResume(owner: LifecycleOwner) = execute(owner)
        override fun onDestroy(owner: LifecycleOwner) = owner.lifecycle.removeObserver(this)

        private fun execute(owner: LifecycleOwner) {
            if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
                // The observer is removed before the action runs, so the action fires at most once
                // even though both callbacks can call execute.
                owner.lifecycle.removeObserver(this)
                action()
            }
        }
    })
}

fun Fragment.showCancelPayRetainDialog(
    fragmentManager: FragmentManager,
    dialogFactory: () -> DialogFragment
) {
    val tag = "CancelPayRetainDialog"
    // 等到 Fragment 完全 ready 再执行
    runWhenFragmentReady(fragmentManager) {
        // If a fragment with this tag already exists, the factory is never called, so a repeated
        // request creates no second dialog.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            dialogFactory().show(fragmentManager, tag)
        }
    }
}
/**
 * 等 FragmentManager 可用后，按 tag 去重显示支付失败弹窗
 */
fun showPayFailedDialog(
    lifecycleOwner: FragmentActivity,
    fragmentManager: FragmentManager,
    dialogFactory: () -> DialogFragment
) {
    val tag = "PayFailedDialog"
    // 等门开 + 重复检查
    runWhenFragmentManagerReady(lifecycleOwner, fragmentManager) {
        // The same tag check applies here, waiting on the activity's lifecycle instead of a
        // fragment view.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            dialogFactory().showNow(fragmentManager, tag)
        }
    }
}
