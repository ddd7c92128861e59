package com.base.subscribe.template

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.base.subscribe.R
import com.base.subscribe.base.SubBaseRenewalManagerActivity

/**
 * Renewal management: the user on top, then one page per pay channel (Alipay, WeChat) chosen
 * with renewal_radio_group, each showing that channel's automatic renewal and its cancel button.
 */
open class SubDefaultRenewalManagerActivity : SubBaseRenewalManagerActivity() {

    /** The channels of the pages, in tab order. */
    open val payChannels: List<Int> = listOf(1, 0)

    override fun onBindingLayout(): Int = R.layout.activity_sub_renewal_manager

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.sub_back)?.setOnClickListener { finish() }
        findViewById<RadioGroup>(R.id.renewal_radio_group)?.setOnCheckedChangeListener { group, checkedId ->
            onDefaultRenewalRadioChecked(this, group, checkedId)
        }
        mViewPager?.isUserInputEnabled = false
    }

    override fun createFragmentAdapter(): FragmentStateAdapter = object : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = payChannels.size
        override fun createFragment(position: Int): Fragment = SubRenewalInfoFragment.newInstance(payChannels[position])
    }

    companion object {
        /** The WeChat tab shows the WeChat page; any other the Alipay page. */
        fun onDefaultRenewalRadioChecked(activity: SubDefaultRenewalManagerActivity, group: RadioGroup?, checkedId: Int) {
            val index = activity.payChannels.indexOf(if (checkedId == R.id.rb_renewal_wechat) 0 else 1)
            activity.mViewPager?.currentItem = index.coerceAtLeast(0)
        }
    }
}
