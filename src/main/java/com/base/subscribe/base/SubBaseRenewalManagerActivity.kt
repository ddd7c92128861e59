/*
 * Abstract base screen that shows the local user's avatar, name and subscription status above a
 * ViewPager2 of pages. onCreate inflates the subclass's layout, then calls initView, setUserInfo
 * and initViewPager in that order, so the view fields are looked up before user data is written
 * into them and before the pager receives the subclass's adapter. Subclasses supply the layout id
 * and the adapter and may override each step.
 */
package com.base.subscribe.base

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import common.base.sub.formatTime

import com.base.subscribe.R
import com.base.subscribe.UserManager
import com.bumptech.glide.Glide

abstract class SubBaseRenewalManagerActivity : AppCompatActivity() {

    /**
     * Every view field is nullable, so a layout without one of these ids leaves that part blank.
     * The avatar is held as View, and setUserInfo loads an image into it only when it really is an
     * ImageView.
     */
    var ivAvatar: View? = null
    var tvNickName: TextView? = null
    var tvExpireDate: TextView? = null
    var ivSubBadge: View? = null
    var mViewPager: ViewPager2? = null

    abstract fun onBindingLayout(): Int

    open fun initView() {
        ivAvatar = findViewById(R.id.renewal_avatar)
        tvNickName = findViewById(R.id.renewal_nick_name)

        ivSubBadge = findViewById(R.id.renewal_vip_badge)
        tvExpireDate = findViewById(R.id.renewal_expire_date)

        mViewPager = findViewById(R.id.renewal_view_pager)

    }

    abstract fun createFragmentAdapter(): FragmentStateAdapter

    open fun initViewPager() {

        mViewPager?.let {
            it.adapter = createFragmentAdapter()

            it.currentItem = 0
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(onBindingLayout())

        // initView must run before setUserInfo and initViewPager, because both read the fields it
        // fills; until then the fields are null and those calls do nothing.
        initView()
        setUserInfo()
        initViewPager()
    }

    open fun setUserInfo() {

        // When there is no local user, the run branch shows the not-logged-in text and hides the
        // badge and the expiry date.
        UserManager.getLocalUserInfo()?.also { userInfo ->

            if (ivAvatar is ImageView) {
                Glide.with(this)
                    .load(userInfo.avatar)
                    .placeholder(R.drawable.icon_default_user)
                    .error(R.drawable.icon_default_user)
                    .into(ivAvatar as ImageView)
            }

            if (userInfo.nickName.isNullOrBlank().not()) {
                tvNickName?.text = userInfo.nickName
            } else {
                // Without a non-blank nickname, the name falls back to the user text plus the last
                // six characters of the id. For example, id 1234567890 gives the suffix 567890,
                // and a missing id leaves only the text and an underscore.
                val id = userInfo.userId ?: ""
                // 截取
                if (id.length > 6) {
                    tvNickName?.text = "${getString(R.string.text_user)}_${id.substring(id.length - 6)}"
                } else {
                    tvNickName?.text = "${getString(R.string.text_user)}_${id}"
                }
            }

            ivSubBadge?.isVisible = userInfo.isVip
            // Lifetime members get the forever text, other members get the expiry timestamp
            // formatted with the date pattern from resources, and non-members get the not-yet
            // text.
            tvExpireDate?.text = if (userInfo.isVip) {
                if (userInfo.isForeverVip) {
                    getString(R.string.str_vip_forever)
                } else {
                    getString(
                        R.string.str_vip_finish_time_info,
                        userInfo.vipExpireTimeTimestamp.formatTime(getString(R.string.str_expire_date_format))
                    )
                }
            } else {
                getString(R.string.string_not_yet_vip)
            }
        } ?: run {
            tvNickName?.text = getString(R.string.str_not_login)
            ivSubBadge?.isGone = true
            tvExpireDate?.isGone = true
        }

    }

}
