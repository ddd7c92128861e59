/*
 * Fills the subscription info screen from the first channel whose query returns a pay channel. It
 * stores that channel in selectedPosition for later use by cancelSubscription. It then shows the
 * next payment date, the amount and the channel name, and enables the cancel button only when
 * renewalStatus is 1.
 */
package com.tools.pay

import android.widget.TextView
import app.model.SubscribeInfo
import com.tools.pay.ui.SubInfoActivity
import java.text.SimpleDateFormat
import java.util.Locale

internal suspend fun SubInfoActivity.loadSubInfo() {
    // Query each channel until one returns a pay channel
    var fetchedInfo: SubscribeInfo? = null
    // Once a result has a payChannel, later channels are skipped. If none has one, the last
    // channel's result is kept, and an empty channel list leaves null.
    for (channelId in channels) {
        if (fetchedInfo?.payChannel == null) {
            fetchedInfo = PaySdk.querySubscribeInfo(channelId)
        }
    }
    val subscribeInfo = fetchedInfo ?: SubscribeInfo()

    // -1 marks "no channel", and cancelSubscription treats it through its generic fallback branch.
    selectedPosition = subscribeInfo.payChannel ?: -1

    // nextTime is formatted as epoch milliseconds; zero or negative values show the no-info text,
    // and a formatting failure shows an empty string.
    findViewById<TextView>(R.id.next_pay_date).text = when (val v = subscribeInfo.nextTime) {
        null -> getString(R.string.pay_sdk_no_sub_info)
        else -> if (v > 0) {
            runCatching {
                SimpleDateFormat(
                    "yyyy/MM/dd HH:mm:ss",
                    Locale.getDefault(),
                ).format(v)
            }.getOrDefault("")
        } else {
            getString(R.string.pay_sdk_no_sub_info)
        }
    }

    // The amount is in cents divided by 100, so 1990 is shown as "19.9元".
    findViewById<TextView>(R.id.next_pay_amount).text = when (val v = subscribeInfo.amount) {
        null -> getString(R.string.pay_sdk_no_sub_info)
        else -> if (v > 0) {
            "${v.toFloat() / 100F}元"
        } else getString(R.string.pay_sdk_no_sub_info)
    }

    findViewById<TextView>(R.id.pay_channel).text = when (val channel = subscribeInfo.payChannel) {
        null -> getString(R.string.pay_sdk_no_sub_info)
        else -> PaySdk.getChannelName(channel)
    }

    // renewalStatus values other than 1, including null, disable the cancel button.
    findViewById<TextView>(R.id.cancel_sub).isEnabled = subscribeInfo.renewalStatus == 1
}
