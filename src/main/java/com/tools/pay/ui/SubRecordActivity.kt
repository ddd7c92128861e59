/*
 * Lists the user's subscription records and lets them request a refund for the newest one.
 * `loadSubRecords` fills `records` from a coroutine. The adapter reads that list directly for its
 * count and for each row. A row's refund text and enabled state come from the record's status
 * fields. Clicks go to a `RefundClickListener` holding that record. `RefundSubmitter.submit` posts
 * the refund request, then dismisses `loading` and shows a one-button result dialog. Confirming
 * that dialog reloads the records.
 */
package com.tools.pay.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrozo.pay.base.ui.ConfirmDialog
import com.ixrozo.pay.ui.LoadingProgressDialog
import com.tools.pay.R
import com.tools.pay.loadSubRecords
import com.tools.pay.net.Request
import app.pay.listeners.RefundClickListener
import kotlinx.coroutines.launch
import listeners.SubRecordClickListener
import app.model.SubscribeRecord

/**
 * 支付SDK，订阅记录页面
 */
internal class SubRecordActivity : AppCompatActivity() {
    /**
     * This is the adapter's only data source; it holds no copy. Whatever changes this list changes
     * what the rows show the next time they are bound.
     */
    val records = ArrayList<SubscribeRecord>()

    // Shown while a refund request runs.
    val loading by lazy { LoadingProgressDialog(this) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.statusBarColor = Color.WHITE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = (window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        setContentView(R.layout.pay_sdk_sub_list)

        // Here the back view gets a `SubRecordClickListener` with `1` and this activity, not a
        // `BackClickListener`.
        findViewById<View>(R.id.back).setOnClickListener(SubRecordClickListener(1, this))
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)

        // The load runs in `lifecycleScope`, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { loadSubRecords() }
    }

    /**
     * Looks up each row's views once per inflated item. Recycled rows reuse these references.
     */
    class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subTitleView = itemView.findViewById<TextView>(R.id.sub_title)
        val startTimeView = itemView.findViewById<TextView>(R.id.start_time)
        val endTimeView = itemView.findViewById<TextView>(R.id.end_time)
        val nameView = itemView.findViewById<TextView>(R.id.name)
        val payChannelView = itemView.findViewById<TextView>(R.id.pay_channel)
        val payTimeView = itemView.findViewById<TextView>(R.id.pay_time)
        val orderView = itemView.findViewById<TextView>(R.id.order)
        val refundView = itemView.findViewById<TextView>(R.id.refund)
        val refundGroup = itemView.findViewById<Group>(R.id.refund_group)
    }

    inner class RecordAdapter : RecyclerView.Adapter<RecordViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
            // Inflating with `parent` and `attachToRoot = false` applies the parent's layout
            // params and leaves attaching to `RecyclerView`.
            val view = layoutInflater.inflate(R.layout.pay_sdk_sub_item, parent, false)
            return RecordViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
            val record = records[position]
            holder.apply {
                subTitleView.text = record.title
                startTimeView.text = record.vipStartTimeStr
                endTimeView.text = record.vipEndTimeStr
                nameView.text = record.appName
                payChannelView.text = record.channelStr
                payTimeView.text = record.payTimeStr
                orderView.text = record.transactionId

                // `&&` binds tighter than `||`, so the group is visible only at position 0 with
                // channel 0, 1 or 5. For example, position 0 with channel 5 shows it; position 0
                // with channel 2, or position 1 with any channel, hides it.
                refundGroup.visibility =
                    if (position == 0 && record.channel == 1 || position == 0 &&  record.channel == 0 || position == 0 &&  record.channel == 5) View.VISIBLE else View.GONE

                // Any status outside 0–3 falls through to the expired label.
                val refundText = when (record.refundOrderStatus) {
                    0 -> "退款中"
                    1 -> "退款成功"
                    2 -> "退款失败"
                    3 -> "申请退款"
                    else -> "会员已过期"
                }
                refundView.text = refundText
                // The button is clickable only when `vipExpireStatus` is 1 and the status is 3. A
                // refund that is in progress, succeeded or failed (0–2) shows its label disabled.
                refundView.isEnabled =
                    record.vipExpireStatus == 1 && record.refundOrderStatus == 3

                // A new listener is set on every bind, so a recycled holder never keeps an earlier
                // row's record.
                refundView.setOnClickListener(RefundClickListener(this@SubRecordActivity, record))
            }

        }

        override fun getItemCount(): Int {
            return records.size
        }

    }

    object RefundSubmitter {
        /**
         * Sends a refund request for the record's order. A null `payOrderId` is sent as an empty
         * string. `unsign` is true and `refundOptions` is 3. The loading dialog is dismissed only
         * after `Request.call` returns. Success or failure is read from `envelope.isSuccess`.
         */
        suspend fun submit(record: SubscribeRecord, activity: SubRecordActivity) {
            // 1. 组装退款请求参数
            val payOrderId = record.payOrderId ?: ""     // 支付订单ID
            val channelId = record.channel           // 支付渠道
            val requestPath = "/api/v1/refund/refundAndFeedback" // 退款接口地址

            // 2. 组装 JSON body（mapOf）
            val jsonObject = mapOf(
                "payOrderId" to payOrderId,
                "channel" to channelId,
                "reason" to "用户主动退款",
                "refundOptions" to 3,
                "unsign" to true,
                "thirdAppId" to "",
                "complainEventId" to "",
                "feedbackCode" to "",
                "feedbackContent" to "",
                "source" to ""
            )
            // 3. 发起请求并通过 Request.Result 判断结果
            val envelope = Request.call(requestPath, jsonObject)
            activity.loading.dismiss()

            // A failed status counts as failure. The failure text appends the server message.
            val success = envelope.isSuccess
            val messageStr = if (success) {
                activity.getString(R.string.pay_sdk_refund_success)
            } else {
                // The server message is appended directly after the localized failure text, with
                // no separator.
                activity.getString(R.string.pay_sdk_refund_fail) + envelope.message
            }

            // 4. 结果弹窗返回
            ConfirmDialog(activity).also { dialog ->
                dialog.binding.tvMessage.text = messageStr
                // Hiding cancel leaves confirm as the dialog's only button.
                dialog.binding.tvCancel.visibility = View.GONE
                dialog.binding.tvConfirm.text = activity.getString(R.string.ok)
                // Confirming reloads the list in the activity's `lifecycleScope`, so a refund that
                // is now in progress shows up in the rows.
                dialog.confirmCallback = {
                    // 刷新记录
                    activity.lifecycleScope.launch { activity.loadSubRecords() }
                }
                dialog.show()
            }
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
