package com.ixrozo.pay.push

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixrozo.pay.base.ResultState
import com.tools.pay.PayPush
import com.tools.pay.entity.PushMessage
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Each request posts to its own LiveData. Failures carry code -1 and the caught exception.
 */
class MessageViewModel : ViewModel() {
    private var page = 1
    private val pageSize = 10
    val messageList by lazy { MutableLiveData<ResultState<List<PushMessage>>>() }
    val messageRead by lazy { MutableLiveData<ResultState<Boolean>>() }
    val message by lazy { MutableLiveData<ResultState<PushMessage>>() }
    val unRead by lazy { MutableLiveData<ResultState<Int>>() }
    
    fun checkUnread() {
        viewModelScope.launch {
            try {
                val unReadCount = PayPush.fetchUnreadCount()
                // A count of 0 is posted as success; only a negative count is posted as empty.
                val hasUnRead = unReadCount >= 0
                if (hasUnRead) {
                    unRead.postValue(ResultState.success(unReadCount))
                } else {
                    unRead.postValue(ResultState.empty())
                }
            } catch (e: Exception) {
                unRead.postValue(ResultState(state = -1, exception = e))
            }
        }
    }
    
    /**
     * When isRefresh is true, page moves forward before the request. For example, from page 1 a
     * refresh asks for page 2, and an empty reply or a failure sets page back to 1.
     */
    fun getMessage(isRefresh: Boolean) {
        if (isRefresh) {
            page++
        }
        viewModelScope.launch {
            try {
                val list = PayPush.fetchNoticeList(page, pageSize)
                if (list.isNotEmpty()) {
                    messageList.postValue(ResultState.success(list))
                    // When at least one message on this page is already read, a PushGetMessage
                    // with refresh set is posted.
                    val hasRead = list.any { it.isRead }
                    if (hasRead) {
                        EventBus.getDefault().post(PushGetMessage().apply { this.refresh = true })
                    }
                } else {
                    // Nothing on this page: step back so the next load asks for it again
                    page--
                    messageList.postValue(ResultState.success(emptyList()))
                }
            } catch (e: Exception) {
                page--
                messageList.postValue(ResultState(state = -1, exception = e))
            }
        }
    }

    fun getMessageDetail(messageId: String) {
        viewModelScope.launch {
            try {
                val pushMessage = PayPush.fetchNotice(messageId.toString())
                if (null != pushMessage) {
                    message.postValue(ResultState.success(pushMessage))
                } else {
                    message.postValue(ResultState.empty())
                }
            } catch (t: Exception) {
                message.postValue(ResultState(state = -1, exception = t))
            }
        }
    }

    fun readMessage(messageId: String) {
        viewModelScope.launch {
            try {
                val isSuccess = PayPush.markRead(messageId)
                // A false result from markRead is posted as empty, not as an error.
                if (isSuccess) {
                    messageRead.postValue(ResultState.success(true))
                } else {
                    messageRead.postValue(ResultState.empty())
                }
            } catch (t: Exception) {
                messageRead.postValue(ResultState(state = -1, exception = t))
            }
        }
    }
}
