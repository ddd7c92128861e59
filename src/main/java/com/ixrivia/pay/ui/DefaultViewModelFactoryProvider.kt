package com.ixrivia.pay.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * 默认 ViewModel 工厂提供者。
 *
 * <p>由 {@link viewModels} 委托调用，返回默认的 ViewModel 工厂用于创建 ViewModel 实例。</p>
 *
 * @see viewModels
 */
class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read when invoked, not when this provider is built.
        return activity.defaultViewModelProviderFactory
    }
}
