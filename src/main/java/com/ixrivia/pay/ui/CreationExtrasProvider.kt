package com.ixrivia.pay.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * ViewModel 创建扩展提供者。
 *
 * <p>由 {@link viewModels} 委托调用，返回 ViewModel 创建时的额外数据。
 * 优先使用自定义的 extrasProducer，若其为空或返回空则使用 Activity 默认的 CreationExtras。</p>
 *
 * @see viewModels
 */
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The fallback applies only when extrasProducer itself is null. A supplied producer's
        // result is always used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
