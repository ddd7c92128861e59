/*
 * Screen for viewing and cancelling a subscription. onCreate inflates the layout, checks that each
 * listed child view exists, builds the binding, and sets payChannel from the intent before
 * anything reads it. It then observes the view model's two LiveData streams through observers that
 * hold this activity, and starts a coroutine that queries user info for that channel. The cancel
 * button and dialog handler reach back through viewModel and payChannel, so those must be ready by
 * the end of onCreate.
 */
package com.ixrivia.pay.ui

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.global.pay.ui.view.AIToolBar
import com.google.android.material.imageview.ShapeableImageView
import com.ixrivia.pay.PayHelper
import com.ixrivia.pay.R
import com.ixrivia.pay.base.ui.BaseTranslateStatusBarActivity
import ui.binding.SubManagerBinding
import viewutils.ViewFinder

class SubManagerActivity : BaseTranslateStatusBarActivity() {

    /**
     * Ali is only a fallback until onCreate replaces it from the intent extra.
     */
    var payChannel: PayHelper.SupportPayChannel = PayHelper.SupportPayChannel.Ali

    val viewModel: SubManagerViewModel by viewModels()

    var emptyView: View? = null

    /**
     * Holds the inflated failure view, because a ViewStub can be inflated only once and later
     * calls must reuse the same view.
     */
    var inflatedStubView: View? = null

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    // Shows the content area and toggles the payment-failure stub, inflating it on first use
    fun setEmptyViewVisible(isVisible: Boolean) {
        binding.contentLayout.visibility = View.VISIBLE
        if (isVisible) {
            if (null == inflatedStubView) {
                inflatedStubView = binding.payFailStub.inflate()
            }
            inflatedStubView?.visibility = View.VISIBLE
        } else {
            inflatedStubView?.visibility = View.GONE
        }
    }

    /**
     * Assigned in onCreate, so setEmptyViewVisible throws if it is called before then.
     */
    lateinit var binding: SubManagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_sub_manager, null, false)

        // Looks up a required child of the inflated layout, failing with the missing view's resource name
        fun requireChild(id: Int): View =
            ViewFinder.findChildViewById(id, rootView)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        // Views whose cast results are discarded are still looked up, so a layout missing any of
        // them fails here with the missing resource name.
        requireChild(R.id.head_img) as ShapeableImageView
        val nextPayPrice = requireChild(R.id.next_pay_price) as TextView
        requireChild(R.id.next_pay_price_label) as TextView
        val nextPaySubMana = requireChild(R.id.next_pay_sub_mana) as TextView
        requireChild(R.id.next_pay_sub_mana_label) as TextView
        val nextPayTime = requireChild(R.id.next_pay_time) as TextView
        requireChild(R.id.next_pay_time_label) as TextView
        val nextPayType = requireChild(R.id.next_pay_type) as TextView
        requireChild(R.id.next_pay_type_label) as TextView
        val payFailStub = requireChild(R.id.pay_fail_stub) as ViewStub
        val payNoSub = requireChild(R.id.pay_no_sub) as ViewStub
        val payToolbar = requireChild(R.id.pay_toolbar) as AIToolBar
        requireChild(R.id.split_line)
        val subCanceled = requireChild(R.id.sub_canceled) as TextView
        val subManagerContent = requireChild(R.id.sub_manager_content) as ConstraintLayout
        val username = requireChild(R.id.username) as TextView
        val vipDesc = requireChild(R.id.vip_desc) as TextView

        binding = SubManagerBinding(
            rootView as ConstraintLayout,
            nextPayPrice, nextPaySubMana, nextPayTime, nextPayType, payFailStub, payNoSub,
            payToolbar, subCanceled, subManagerContent, username, vipDesc
        )
        setContentView(binding.root)

        // The extra is an ordinal into SupportPayChannel: a missing extra gives 0, the first
        // entry, and an out-of-range value throws.
        payChannel = PayHelper.SupportPayChannel.values()[intent.getIntExtra("extra_channel", 0)]

        // The observers are attached before the query starts so its results reach them, and they
        // get updates only while this activity is at least started.
        viewModel.getSubManagerViewModel().observe(this, SubManagerStateObserver(this))
        viewModel.getCancelSubscribeLiveData().observe(this, SubManagerErrorObserver(this))

        // Launched in lifecycleScope, so the query is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.queryUserInfo(payChannel)
        }

        binding.toolbar.run {
            updateStatusBarHeight()
            setBackListener {
                finish()
            }
            // The title extra is read as a string resource id and falls back to R.string.v_m_t.
            setTitle(intent.getIntExtra("title", R.string.v_m_t))
        }
        binding.cancelButton.setOnClickListener(CancelDialogClickListener(this))
    }
}
