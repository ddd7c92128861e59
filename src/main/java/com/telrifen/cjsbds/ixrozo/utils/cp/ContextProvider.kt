/*
 * A ContentProvider that only seeds the OkContext singleton with the application context when the
 * app starts. Android creates providers before Application.onCreate, so the context is set early.
 * Every data operation is a no-op that returns null or 0.
 */
package com.telrifen.cjsbds.ixrozo.utils.cp

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

open class ContextProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        OkContext.getInstance().run {
            val bootContext = this@ContextProvider.context
            //只初始化一次
            if (context == null && bootContext != null) {
                context = bootContext.applicationContext
            }
        }
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }
}
