/*
 * Volatile slots for a cancelled payment's product, code and callback, all nulled by
 * RetainDialogState.resetState.
 */
package com.ixrozo.pay.manager

import com.base.subscribe.bean.ProductEntity

object CancelPayRetainHolder {
    @JvmField @Volatile var product: ProductEntity? = null
    @JvmField @Volatile var cancelCode: Int? = null
    @JvmField @Volatile var onCancel: (() -> Unit)? = null
}
