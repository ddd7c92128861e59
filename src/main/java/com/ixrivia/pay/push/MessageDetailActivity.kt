/*
 * Shows one push message's title, body and time, and marks it read. When the "from" extra is 1,
 * the screen receives only an id, loads the message through MessageViewModel, and marks it read
 * once the load succeeds. When "from" is 0, it shows the PushMessage passed in and marks it read
 * at once. A read that succeeds and returns true posts a refresh event on EventBus, and closing a
 * screen opened with from 1 calls the main-screen callback.
 */
package com.ixrivia.pay.push

import android.os.Bundle
import androidx.activity.viewModels
import com.talmevan.kitcommon.widget.SafeArea
import com.tools.pay.entity.PushMessage
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.ixrozo.pay.databinding.FragmentMsgDetailBinding
import com.ixrozo.pay.push.MessageViewModel
import com.ixrozo.pay.push.PushGetMessage
import org.greenrobot.eventbus.EventBus

class MessageDetailActivity : BaseTranslateStatusBarActivity() {

    private val viewModel by viewModels<MessageViewModel>()

    private lateinit var binding: FragmentMsgDetailBinding

    private var messageId: String? = null

    /**
     * Read from the intent's "from" extra. A value of 1 means only an id was passed, and any other
     * value means a full PushMessage was passed.
     */
    private var from = DEFAULT_FROM

    private var message: PushMessage? = null

    override fun finish() {
        super.finish()
        // Runs after super.finish, including when the title bar's back button calls finish.
        if (from == 1) {
            PayHelper.openMainCallback?.invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentMsgDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Makes room for the translucent status bar, using 0 when its height is not yet known.
        binding.spaceStatusbar.layoutParams.height = SafeArea.statusBarHeight.value ?: 0
        binding.titleBarBack.setOnClickListener { finish() }
        binding.titleBarTitle.setText(R.string.v_m_c)
        from = intent.getIntExtra("from", DEFAULT_FROM)
        //取出参数1
        if (from == 1) {
            messageId = intent.getStringExtra("id")
        } else {
            //取出参数2
            message = intent.getParcelableExtra("message")
            messageId = message?.id
        }
        viewModel.message.observe(this) {
            // A successful load is shown and then marked read using the id from the intent. Failed
            // loads are ignored.
            if (it.isSuccess()) {
                it.body?.let { message ->
                    showMessage(message)
                    messageId?.let { id ->
                        viewModel.readMessage(id)
                    }
                }
            }
        }
        viewModel.messageRead.observe(this) {
            if (it.isSuccess()) {
                // The body is assumed non-null whenever the result is successful.
                val ret: Boolean = it.body!!
                if (ret) {
                    // MessageUnReadManager asks the notice server for the new count on its next resume
                    EventBus.getDefault().post(PushGetMessage().apply { refresh = true })
                }
            }
        }
        // With from 0, the passed message is shown without a network load. If that extra is
        // absent, nothing is shown or marked read.
        if (from == 0) {
            message?.let { m ->
                showMessage(m)
                messageId?.let {
                    viewModel.readMessage(it)
                }
            }
        } else {
            // Any from other than 0 loads the message by id. For values other than 1, that id came
            // from the message extra.
            messageId?.let {
                viewModel.getMessageDetail(it)
            }
        }
        //消息详情页显示
        PayHelper.eventLogger?.invoke("show_noti_detail_page", mapOf(), 2)
    }

    /**
     * Fills the three text fields, from either the passed message or the loaded one.
     */
    private fun showMessage(message: PushMessage) {
        binding.aiMsgTitle.text = message.title
        binding.aiMsgContent.text = message.msg
        binding.aiMsgTime.text = message.noticeTime
    }

    companion object {
        private const val DEFAULT_FROM = 0
    }
}
