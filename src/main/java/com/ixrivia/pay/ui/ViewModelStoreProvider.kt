package com.ixrivia.pay.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * ViewModel 存储提供者。
 *
 * <p>由 {@link viewModels} 委托调用，返回 Activity 关联的 ViewModelStore。</p>
 *
 * @see viewModels
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // ComponentActivity throws if the store is read before the activity is attached to its
        // Application.
        return activity.viewModelStore
    }
}
