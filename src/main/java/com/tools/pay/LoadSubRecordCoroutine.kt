/*
 * Fetches the user's subscription records with an OkHttp GET and suspends until ItemListCallback
 * resumes the continuation. It then replaces the records list, attaches a fresh RecordAdapter and
 * shows the empty view when nothing came back.
 */
package com.tools.pay

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tools.pay.net.Request
import com.tools.pay.ui.SubRecordActivity
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun SubRecordActivity.loadSubRecords() {
    val items = suspendCancellableCoroutine {
        Request.client().newCall(
            okhttp3.Request.Builder()
                .url("${Request.baseUrl()}/api/v1/user/subscribe/record")
                .get()
                .build()
        ).enqueue(ItemListCallback(it))
    }.orEmpty()
    records.clear()
    records.addAll(items)
    // Setting a new adapter each time makes the list rebind from the refilled records.
    findViewById<RecyclerView>(R.id.recycler_view).adapter = RecordAdapter()
    findViewById<View>(R.id.empty).visibility = if (records.isEmpty()) View.VISIBLE else View.GONE
}
