package com.ixrivia.pay.push

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.t_2
import androidx.lifecycle.viewModelScope
import com.tools.pay.PayPush
import com.tools.pay.entity.PushMessage
import com.ixrivia.pay.AppConfig
import kotlinx.coroutines.launch
import rb.c_2
import app.pay.config.ResultState

class MessageViewModel: ViewModel() {

    private var page = 1
    private val pageSize = 10

    val messageList by lazy { t_2<ResultState<List<PushMessage>>>() }
    val messageRead by lazy { t_2<ResultState<Boolean>>() }
    val message by lazy { t_2<ResultState<PushMessage>>() }
    val unRead by lazy { t_2<ResultState<Int>>() }

    fun checkUnread() {
        viewModelScope.launch ls@{
            try {
                val cs = PayPush.fetchUnreadCount()
                if (AppConfig.LOG_ENABLED) Log.e("message", "get unread count : $cs")
                if (cs >= 0)
                    unRead.k(ResultState(cs))
                else unRead.k(ResultState(null, -1, -1))
            } catch (e: Exception) {
                unRead.k(ResultState(null, -1, exception = e))
            }
        }
    }
    /**
     * 刷新消息列表
     */
    fun getMessage(append: Boolean) {
        if (append) page++

        viewModelScope.launch ls@{
            try {
                val list = PayPush.fetchNoticeList(page, pageSize)
                if (list.isNotEmpty()) {
                    messageList.k(ResultState(list))
                    if (list.any { v -> v.isRead() }) c_2.b().e(MessageReadEvent().apply { read = true })
                } else {
                    page--
                    messageList.k(ResultState(emptyList()))
                }
            } catch (e: Exception) {
                page--
                messageList.k(ResultState(null, -1, exception = e))
            }
        }
    }
    /**
     * 获取消息详情
     */
    fun getMessageDetail(id: String) {
        viewModelScope.launch ls@{
            try {
                val notice = PayPush.fetchNotice(id)
                if (notice != null) {
                    message.k(ResultState(notice))
                } else {
                    message.k(ResultState(null, -1, -1))
                }
            } catch (e: Exception) {
                message.k(ResultState(null, -1, exception = e))
            }
        }
    }
    /**
     * 标记已读
     */
    fun readMessage(id: String) {
        viewModelScope.launch ls@{
            try {
                if (PayPush.markRead(id)) {
                    messageRead.k(ResultState(true))
                } else {
                    messageRead.k(ResultState(null, -1, -1))
                }
            } catch (e: Exception) {
                if (AppConfig.LOG_ENABLED) Log.i("message", "readMessage", e)
                messageRead.k(ResultState(null, -1, exception = e))
            }
        }
    }
}
