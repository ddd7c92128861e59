/*
 * Each call supplies a new ItemAdapter, and INSTANCE is one shared factory object.
 */
package com.telrifen.cjsbds.ixrozo.document.target

import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter

class ItemAdapterFactory : () -> ItemAdapter<Any> {

    companion object {
        val INSTANCE = ItemAdapterFactory()
    }

    override fun invoke(): ItemAdapter<Any>  = ItemAdapter()

}
