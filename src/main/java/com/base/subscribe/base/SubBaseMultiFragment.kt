/*
 * The products show in two passes: cached skus of the page appear at once when the subclass allows
 * it, and the backend result replaces them. onFetchDataFailed runs only when both sources are
 * empty. Payment is guarded by two flags. protocolAgreed is set once the renewal dialog is
 * confirmed, and paying is set while PaySdk.pay runs. onViewCreated must have run before any
 * payment, because it creates the adapter that getCurSelectedProduct reads. A success finishes the
 * activity (through the success dialog, if there is one). A sign-in need calls onLogin, and the
 * subclass resumes with continuePayAfterLogin.
 */
package com.base.subscribe.base

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.PaySdk
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A pay page with several products. Its layout holds sub_recyclerView (the products), sub_bt_pay
 * (pay) and sub_back (close, shown after closeDownTime seconds). The products are the skus of
 * onBindPage() from the pay backend (PaySdk.querySkus), on the channels of payChanelConfig();
 * the first payment waits for the renewal-protocol dialog; a payment runs through PaySdk.pay on
 * the channel getPayChannel() names (0 WeChat, 1 Alipay) and ends in onPaySuccess or onPayFailed.
 */
abstract class SubBaseMultiFragment : Fragment() {

    /** Seconds before the close button shows. */
    @set:JvmName("assignCloseDownTime")
    var closeDownTime: Int = 3

    fun setCloseDownTime(time: Int) {
        closeDownTime = time
    }

    var mRecyclerView: RecyclerView? = null
        protected set

    private var adapter: SubBaseProductAdapter? = null

    /** The user agreed to the renewal protocol on this page. */
    private var protocolAgreed = false

    /**
     * True from startPay until PaySdk.pay returns. Only onPayClick checks it, so extra taps are
     * dropped during a payment.
     */
    private var paying = false

    abstract fun payChanelConfig(): PayChanelConfig
    abstract fun getPayChannel(): Int
    abstract fun onFetchDataSuccess()
    abstract fun onFetchDataFailed()
    abstract fun createSubAdapter(): SubBaseProductAdapter
    abstract fun createSubSuccessDialog(): SubBasePaySuccessDialog?
    abstract fun createRenewalProtocolDialog(): SubBaseProtocolDialog
    abstract fun createExitRetainDialog(): SubBaseRetainDialog?
    abstract fun onBindPage(): String
    abstract fun isUseLocalData(): Boolean
    abstract fun isRemoveCountdownProduct(): Boolean
    abstract fun onLogin()
    abstract fun onProductSelectChanged(product: ProductEntity, index: Int)

    open fun setDeleteLineText(sourceString: String): CharSequence = sourceString

    /** The dialog shown after a failed payment (null: none). */
    open fun createPayFailedDialog(product: ProductEntity, payChannel: Int): DialogFragment? = null

    open fun onCountDownProductRemoved() {}

    open fun setRecyclerViewLayoutManager() {
        // The default is a horizontal list. Subclasses override this method for other layouts.
        mRecyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun getCurSelectedProduct(): ProductEntity? = adapter?.getSelectedProduct()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRecyclerView = view.findViewById(R.id.sub_recyclerView)
        val subAdapter = createSubAdapter()
        adapter = subAdapter
        subAdapter.onSelectChanged = { product, index -> onProductSelectChanged(product, index) }
        setRecyclerViewLayoutManager()
        mRecyclerView?.adapter = subAdapter

        view.findViewById<View>(R.id.sub_bt_pay)?.setOnClickListener { onPayClick() }
        view.findViewById<View>(R.id.sub_back)?.let { back ->
            back.setOnClickListener { onCloseClick() }
            // At 0 or less, the close button keeps the visibility the layout gives it.
            if (closeDownTime > 0) {
                back.visibility = View.INVISIBLE
                // The delay runs in the view's lifecycle scope, so destroying the view cancels it.
                // For example, 3 seconds becomes 3000 ms.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(closeDownTime * 1000L)
                    back.visibility = View.VISIBLE
                }
            }
        }

        val page = onBindPage()
        // Cached products show at once, before the backend answers.
        if (isUseLocalData() && SkuDataHolder.isLocalMultiHadData(page)) {
            showProducts(page)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A thrown failure becomes null and is handled like an empty answer.
            val skus = runCatching { PaySdkManager.perLoadProduct(page, payChanelConfig().payChannelList) }.getOrNull()
            if (!isAdded) return@launch
            if (!skus.isNullOrEmpty()) {
                // showProducts reads the page's list from SkuDataHolder, not from skus.
                showProducts(page)
                onFetchDataSuccess()
            } else if (adapter?.products.isNullOrEmpty()) {
                onFetchDataFailed()
            } else {
                onFetchDataSuccess()
            }
        }
    }

    private fun showProducts(page: String) {
        var products = SkuDataHolder.getCurrentPageProductList(page, payChanelConfig().payChannelList)
        if (isRemoveCountdownProduct()) {
            // For example, with 3 products and one whose countdown is still running, 2 are kept
            // and onCountDownProductRemoved runs once. It does not run when nothing is removed.
            val kept = products.filter { it.isDownTimeFinished(page) }
            if (kept.size != products.size) {
                products = kept
                onCountDownProductRemoved()
            }
        }
        // setData also resets the selection to the default product.
        adapter?.setData(products)
    }

    private fun onCloseClick() {
        val retain = createExitRetainDialog()
        // A dialog shown after the state is saved would throw IllegalStateException, so in that
        // case the page simply finishes.
        if (retain != null && isAdded && !parentFragmentManager.isStateSaved) {
            retain.show(parentFragmentManager, "SubBaseRetainDialog")
        } else {
            activity?.finish()
        }
    }

    private fun onPayClick() {
        // With no products there is no selection, and the tap does nothing.
        if (paying || getCurSelectedProduct() == null) return
        if (protocolAgreed) {
            startPay()
            return
        }
        // Once the state is saved, the tap is dropped without a message.
        if (parentFragmentManager.isStateSaved) return
        createRenewalProtocolDialog().apply {
            // Agreement lasts for this fragment instance only. It is not saved, so a recreated
            // fragment asks again.
            onConfirm = {
                protocolAgreed = true
                startPay()
            }
        }.show(parentFragmentManager, "SubBaseProtocolDialog")
    }

    /** Pays the selected product on the chosen channel (again after a sign-in: continuePayAfterLogin). */
    fun startPay() {
        val activity = activity ?: return
        val selected = getCurSelectedProduct() ?: return
        val channel = getPayChannel()
        // The selected product is converted for the channel, and its sku is what PaySdk.pay
        // receives.
        val product = selected.createRealPayProductEntity(channel)
        paying = true
        // This uses the fragment's lifecycleScope, not the view's, so the result still arrives
        // while only the view is destroyed.
        lifecycleScope.launch {
            val (code, msg) = PaySdk.pay(activity, product.sku, channel)
            // paying is cleared before the outcome is handled, so a retry from the failure dialog
            // is not blocked.
            paying = false
            when (code) {
                0 -> onPaySuccess(product)
                PaySdk.PAY_NEED_LOGIN -> onLogin()
                else -> onPayFailed(code, msg)
            }
        }
    }

    fun continuePayAfterLogin() {
        startPay()
    }

    open fun onPaySuccess(product: ProductEntity) {
        val context = context ?: return
        Toast.makeText(context, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()
        val dialog = createSubSuccessDialog()
        if (dialog != null && isAdded && !parentFragmentManager.isStateSaved) {
            // The activity finishes once the success dialog is dismissed, by any path.
            dialog.onClose = { activity?.finish() }
            dialog.show(parentFragmentManager, "SubBasePaySuccessDialog")
        } else {
            activity?.finish()
        }
    }

    /** A failed payment: says so and shows createPayFailedDialog (its retry pays again). */
    open fun onPayFailed(code: Int, msg: String) {
        val context = context ?: return
        // A user cancel gets its own message. Every other non-zero code gets the generic error.
        val hint = if (code == PaySdk.PAY_CANCEL) R.string.sub_str_vip_pay_cancel else R.string.str_vip_pay_error
        Toast.makeText(context, hint, Toast.LENGTH_SHORT).show()
        val product = getCurSelectedProduct() ?: return
        val dialog = createPayFailedDialog(product.createRealPayProductEntity(getPayChannel()), getPayChannel())
        // The tag lookup keeps repeated failures from stacking a second failure dialog.
        if (dialog != null && isAdded && !parentFragmentManager.isStateSaved &&
            parentFragmentManager.findFragmentByTag("PayFailedDialog") == null
        ) {
            dialog.show(parentFragmentManager, "PayFailedDialog")
        }
    }
}
