/*
 * Builds the VIP profile screen in two passes. First it reads the locally stored user and, if one
 * exists, binds the header, name, badge and expiry text, a four-column feature grid and a goods
 * banner. Then a coroutine queries the user again, saves the result through UserManager and calls
 * bindUser a second time, so the header fields can change after the screen appears. Each bindUser
 * call also starts its own subscription check and replaces the click listener on the renewal
 * button.
 */
package com.ixrozo.pay.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.base.subscribe.UserManager
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.adapter.SubPageGoodAdapter
import com.ixrozo.pay.adapter.SubPageVipFeatureAdapter
import com.ixrozo.pay.base.PayLocalConfig
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.ixrozo.pay.databinding.ActivityPayVipUserInfoBinding
import com.ixrozo.pay.manager.SubPageLocalDataManager
import com.ixrozo.pay.utils.DateUtils
import com.bumptech.glide.Glide
import com.lib.banner.BannerDriver
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import pay.listeners.VipInfoClickListener

class PayVipUserInfoActivity: BaseTranslateStatusBarActivity() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
    var binding : ActivityPayVipUserInfoBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayVipUserInfoBinding.inflate(layoutInflater)

        setContentView(binding!!.root)
        binding?.vipInfoIvTopBg?.let {
            Glide.with(it.context)
                .load(R.drawable.ic_pay_img_top_bg)
                .into(it)
        }

        binding?.vipInfoIvBack?.setOnClickListener { finish() }

        val user = PayLocalConfig.loadUser()
        // The feature grid and goods banner are set up only in this branch, so without a stored
        // user they stay empty even if the later query succeeds.
        if (user != null) {
            bindUser(user)

            binding?.vipInfoRvVipFeature?.apply {
                layoutManager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)

                adapter = SubPageVipFeatureAdapter(SubPageLocalDataManager.vipFeatures)
            }

            binding?.vipInfoVp2Good?.apply {
                adapter = SubPageGoodAdapter(SubPageLocalDataManager.userGoods)

                // The driver links the pager to the indicator and to this activity's lifecycle;
                // attach is called last, after both are set.
                val driver = BannerDriver(this)
                driver.indicator = binding?.vipInfoGoodIndicator
                driver.bindLifecycleOwner(this@PayVipUserInfoActivity)
                driver.attach()
            }
        }

        // The refresh runs whether or not a local user exists, and its user is bound again.
        lifecycleScope.launch {
            // A null result leaves the screen as the local pass left it.
            val userInfo = PayHelper.queryUser()
            if (userInfo != null) {
                UserManager.updateUserInfo(userInfo)
                bindUser(userInfo)
            }
        }
    }

    private fun bindUser(user: User) {
        binding?.vipInfoIvHeader?.apply {
            Glide.with(context)
                .load(user.avatar)
                .placeholder(R.drawable.ic_pay_user_head_img)
                .error(R.drawable.ic_pay_user_head_img)
                .into(this)
        }

        binding?.vipInfoName?.text = user.nickName

        // The badge follows PayHelper.isVip(), not the user passed in, so it can differ from the
        // expiry text below.
        binding?.vipInfoIvLogo?.visibility = if (PayHelper.isVip()) View.VISIBLE else View.GONE

        // Four outcomes: a forever VIP gets v_s_u_f; another VIP gets v_f_t with the formatted
        // expiry timestamp; a non-VIP user gets str_pay_vip_vip if PayHelper still reports VIP,
        // otherwise pay_str_not_vip.
        binding?.vipInfoExpireDate?.text = if (user.isVip()) {
            if (user.isForeverVip()) {
                getString(R.string.v_s_u_f)
            } else {
                getString(R.string.v_f_t, DateUtils.formatDate(user.vipExpireTimeTimestamp))
            }
        } else {
            if (PayHelper.isVip()) {
                getString(R.string.str_pay_vip_vip)
            } else {
                getString(R.string.pay_str_not_vip)
            }
        }

        // The listener holds this mutable flag, not a copy. It starts false and is written later
        // by the coroutine, so a tap before the check finishes sees false.
        val subPurchase = Ref.BooleanRef()
        lifecycleScope.launch {
            // Whether the logged-in user currently holds a subscription
            subPurchase.element = if (PaySdk.isLogin()) {
                PaySdk.isOnSubscribe()
            } else {
                false
            }

        }
        // Each bindUser call sets a new listener that holds that call's user and flag, replacing
        // the earlier one.
        binding?.vipInfoTvRenewalManager?.setOnClickListener(VipInfoClickListener(user , subPurchase, this))
    }
}
