/*
 * Runs the settings screen. It inflates and keeps the binding, wires the header clicks, and starts
 * coroutines in the view lifecycle scope for login, for collecting the notification switch and for
 * flow observation. It also observes the view model's subscription LiveData and attaches the
 * unread-message manager to the owner's lifecycle. The shared dataList backs the SettingsAdapter,
 * which the first onResume of each view attaches. setNotificationSwitch changes that list in place
 * and notifies the adapter, so the list must be attached before row updates show.
 */
package com.telrifen.cjsbds.ixrozo.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.base.subscribe.UserManager
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.base.PayLocalConfig
import com.ixrozo.pay.base.ui.ConfirmDialog
import com.ixrozo.pay.push.MessageUnReadManager
import com.bumptech.glide.Glide
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.ScannerApplicationUtils
import com.telrifen.cjsbds.databinding.IxrozoFragmentSettingBinding
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.main.settings.Item
import com.telrifen.cjsbds.identify.main.settings.RadioItem
import com.telrifen.cjsbds.identify.main.settings.SettingsAdapter
import com.telrifen.cjsbds.identify.main.settings.TextItem
import com.telrifen.cjsbds.identify.picker.LoadingDialog
import com.talmevan.kitcommon.base.FragmentView
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.clickNoRepeat
import com.tools.pay.PaySettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

@SuppressLint("LogNotTimber")
class IxrozoSettingFragmentView : FragmentView() {

    /**
     * Written by setNotificationSwitch on every call, so it holds the last value passed there, not
     * the system permission state.
     */
    var notificationEnabled = false

    /** Set while the login page is open; the next resume then reports the result once. */
    var loginPending = false

    /** Whether a subscription renews (from IxrozoSettingVM.onSubscribe). */
    var isUpdating = false

    /**
     * Set in inflateBinding and cleared in onDestroy; every use goes through ?., so calls made
     * after clearing change nothing on screen.
     */
    private var binding: IxrozoFragmentSettingBinding? = null

    var loadingDialog: LoadingDialog? = null

    /**
     * One lazily created instance per view object, added to the owner's lifecycle in onViewCreated
     * and removed in onViewDestroyed, so the same manager serves every view this object creates.
     */
    private val unReadManager by lazy { MessageUnReadManager() }

    @SuppressLint("LogNotTimber")
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        // The binding is stored as well as returned, because the other methods reach the views
        // only through the field.
        return IxrozoFragmentSettingBinding.inflate(inflater, parent, false).also { binding = it }
    }

    override fun onViewDestroyed(owner: LifecycleOwner) {
        super.onViewDestroyed(owner)
        owner.lifecycle.removeObserver(unReadManager)
        // Resetting the flag makes the next view's first onResume build and attach the adapter
        // again, since the old RecyclerView is gone.
        adapterAttached = true
    }

    @SuppressLint("LogNotTimber")
    override fun onViewCreated(owner: LifecycleOwner) {
        super.onViewCreated(owner)

        // Runs in the view's own scope, so login setup stops when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            initLogin(owner)
        }

        LogHelper.info(TAG, "initClick")
        // The first three targets use clickNoRepeat, while moreIcon uses a plain listener and
        // builds a new OpenVipInfoAction on each tap.
        binding?.vipLayout?.clickNoRepeat(RequireVipClick)
        binding?.actionIcon?.clickNoRepeat(FinishActivityClick(this))
        binding?.userLayout?.clickNoRepeat(UserInfoClick(this, owner))
        binding?.moreIcon?.setOnClickListener { v -> OpenVipInfoAction(v).invoke() }

        LogHelper.d(TAG, "initNotifySwitch start")
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // collect suspends, so it has its own launch and does not hold up the setup that
            // follows.
            NotifySwitchCollector(owner, this@IxrozoSettingFragmentView).collect()
        }

        LogHelper.d(TAG, "InitFlowOb Start")
        // This collector uses the view owner's scope, so it is cancelled together with the view.
        fragment.viewLifecycleOwner.lifecycleScope.launch { initFlowObserver() }

        (viewModel as? IxrozoSettingVM)?.onSubscribe?.observe(owner, IxrozoSettingObserver { value ->
            SubscriptionObserver(this).invoke(value == true)
        })
        (viewModel as? IxrozoSettingVM)?.queryIsOnSubscribe()

        // Added last, after all observers and queries above have been registered.
        owner.lifecycle.addObserver(unReadManager)

    }

    /**
     * show = true shows the logged-out icon and hides the logged-in text, and false does the
     * opposite, so exactly one of the two is visible.
     */
    private fun updateLoginState(show: Boolean) {
        binding?.apply {
            loggedOutIcon.visibility = if (show) View.VISIBLE else View.GONE
            loggedInText.visibility = if (!show) View.VISIBLE else View.GONE
        }
    }

    // Shows the avatar and the nickname, or the login hint when no user is known
    fun refreshUserInfo() {
        // A null result means no stored user, which is handled in the else branch below.
        val user = PayLocalConfig.loadUser()
        // The same default head image is used as the placeholder and the error image, so a failed
        // load shows the default head.
        binding?.avatar?.let { avatar ->
            Glide.with(fragment)
                .load(user?.avatar)
                .placeholder(R.drawable.ic_user_head_img)
                .error(R.drawable.ic_user_head_img)
                .into(avatar)
        }
        // Three cases for a stored user: a nickname shows that name as logged in; a blank nickname
        // while logged in shows the no-nickname text; a blank nickname while logged out shows the
        // visitor text in the logged-out state.
        if (user != null) {
            if (!user.nickName.isNullOrBlank()) {
                binding?.userName?.text = user.nickName
                updateLoginState(false)
            } else {
                val textRes = if (UserManager.isLogin()) {
                    updateLoginState(false)
                    R.string.str_pay_no_nickname_str
                } else {
                    updateLoginState(true)
                    R.string.str_pay_visitor
                }
                binding?.userName?.text = ResourceUtil.getString(textRes)
            }
            // Example: a user with a blank nickname who is not logged in gets a visible hint. Any
            // nickname, or a login, hides it.
            binding?.loginHint?.visibility =
                if (!user.nickName.isNullOrBlank() || UserManager.isLogin()) View.GONE else View.VISIBLE
        } else {
            // With no stored user the name text is left as it was, and only the hint and the
            // logged-out icon change.
            binding?.loginHint?.visibility = View.VISIBLE
            updateLoginState(true)
        }
    }

    /**
     * show controls only the badge. The title, description and button text depend on
     * PayHelper.isVip(), not on show.
     */
    fun updateVipState(show: Boolean) {
        LogHelper.verbose("setting", "parsePageVipState:$show")
        binding?.vipBadge?.visibility = if (show) View.VISIBLE else View.GONE
        if (PayHelper.isVip()) {
            // With no stored user expireTime falls back to 0L, which selects neither dated branch
            // below.
            val expireTime = PayLocalConfig.loadUser()?.vipExpireTimeTimestamp ?: 0L
            if (PayLocalConfig.loadUser()?.isForeverVip == true) {
                binding?.vipTitle?.text = ResourceUtil.getString(2131952442)
                binding?.vipDesc?.visibility = View.GONE
            } else if (expireTime > 0L) {
                binding?.vipTitle?.text = ResourceUtil.getString(2131952444)
                binding?.vipDesc?.visibility = View.VISIBLE
                binding?.vipDesc?.text =
                    ResourceUtil.getFormatString(
                        2131952446,
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(expireTime))
                    )
            }
            binding?.vipButtonText?.text = ResourceUtil.getString(2131952443)
        } else {
            binding?.vipButtonText?.text = ResourceUtil.getString(2131952436)
            binding?.vipTitle?.text = ResourceUtil.getString(2131952437)
            binding?.vipDesc?.text = ResourceUtil.getString(2131952420)
            binding?.vipDesc?.visibility = View.VISIBLE
        }
    }

    // Asks for the system notification permission before switching notifications on
    fun checkNotificationPermission(checked: Boolean) {
        // With no activity the whole method is skipped, including setNotificationSwitch, so the
        // row keeps its old state.
        fragment.activity?.let { activity ->
            val areNotificationsEnabled =
                NotificationManagerCompat.from(fragment.requireActivity()).areNotificationsEnabled()
            LogHelper.info(TAG, "areNotificationsEnabled = $areNotificationsEnabled")
            // The dialog appears only when switching on while system notifications are off;
            // switching off never shows it.
            if (!areNotificationsEnabled && checked) {
                val dialog = ConfirmDialog(activity)
                dialog.binding.tvTitle.setText(R.string.v_n_p_d)
                dialog.binding.tvContent.setText(R.string.v_c_d)
                dialog.binding.tvConfirm.setText(R.string.v_o)
                dialog.cancelCallback = { dialog.dismiss() }
                // Confirm opens the system notification page for this app's package name.
                dialog.confirmCallback = {
                    val context = fragment.requireContext()
                    fragment.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                }
                dialog.show()
            }
            // The item, PaySettings.notificationSwitch and the stored flag follow checked whether or
            // not the dialog was shown. The dialog only sends the user to the system notification
            // page.
            setNotificationSwitch(0, checked)
        }
    }

    /**
     * Starts true, so the first onResume of each view sets up the list once. Later resumes keep the same
     * adapter and the row state set through dataList.
     */
    private var adapterAttached = true
    /**
     * User info is queried again on every resume, not only the first.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        LogHelper.info(TAG, "onResume")
        (viewModel as? IxrozoSettingVM)?.queryUserInfo()

        if (adapterAttached) {
            binding?.settingsList?.run {
                // The adapter gets dataList itself, so later replacements in dataList followed by
                // a notify show up in the list.
                adapter = SettingsAdapter(dataList)
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                    context,
                    androidx.recyclerview.widget.RecyclerView.VERTICAL,
                    false
                )
            }
            adapterAttached = false
        }

    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After this, every binding?. call in the methods above does nothing.
        binding = null
    }

    @SuppressLint("LogNotTimber")
    fun setNotificationSwitch(position: Int, checked: Boolean) {
        // Precondition: position must hold a RadioItem, otherwise the cast below throws. This
        // screen only passes 0.
        notificationEnabled = checked
        // RadioItem keeps its state read-only, so the row is replaced by one with the new state.
        val old = dataList[position] as RadioItem
        dataList[position] = RadioItem(old.title, checked, old.onChange)
        // PaySettings is updated on every call, both on and off.
        PaySettings.notificationSwitch = checked
        LogHelper.info(
            TAG,
            "dataList $position ${dataList[position].title} ${
                (dataList[position] as RadioItem).checked
            }"
        )
        binding?.run {
            // Passing checked as the payload lets the adapter rebind just the changed row instead of
            // the whole item.
            settingsList.adapter?.notifyItemChanged(position, checked)
        }
        LogHelper.info(TAG, "setNotificationSwitch on $checked")
        // Only switching off writes the stored flag. Switching on leaves key_is_notification_open
        // as it was.
        if (!checked) {
            notificationEnabled = false
            // requireContext throws if the fragment is no longer attached when this runs.
            fragment.requireContext().let {
                val instance = AIIdentifyConfig.getInstance(it)
                instance?.putBoolean("key_is_notification_open", false)
            }
        }
    }

    /**
     * Row order fixes the adapter positions, so the notification RadioItem must stay first. The
     * list is built once, on first use, and its initial checked comes from
     * PaySettings.notificationSwitch.
     */
    private val dataList by lazy {
        // Rows go into positions 0 to 5 in this order: notification, about, protocol, unsubscribe,
        // cancellation, online service.
        val list = mutableListOf<Item>()
        list.add(
            RadioItem(
                title = ScannerApplicationUtils.getString(R.string.ixrozo_check_notification),
                checked = PaySettings.notificationSwitch,
                onChange = NotificationSwitchChange(this)
            )
        )
        list.add(
            TextItem(
                title = ScannerApplicationUtils.getString(R.string.ixrozo_about),
                visible = true,
                onClick = AboutUsClick(this)
            )
        )
        list.add(
            TextItem(
                title = ScannerApplicationUtils.getString(R.string.ixrozo_protocol),
                visible = true,
                // the agreement and the privacy policy are linked from the About screen
                onClick = AboutUsClick(this)
            )
        )
        // The unsubscribe row leads to subscription management through ManageSubscriptionClick.
        list.add(
            TextItem(
                title = ScannerApplicationUtils.getString(R.string.ixrozo_unSubscribe),
                visible = true,
                onClick = ManageSubscriptionClick(this)
            )
        )
        list.add(
            TextItem(
                title = ScannerApplicationUtils.getString(R.string.ixrozo_cancellation),
                visible = true,
                onClick = LogoutItemClick(this)
            )
        )
        list.add(
            TextItem(
                title = ScannerApplicationUtils.getString(R.string.ixrozo_online_service),
                visible = true,
                onClick = OnlineServiceClick(this)
            )
        )
        // The lazy block returns the mutable list itself, and setNotificationSwitch later writes
        // into it by index.
        list
    }

    companion object {
        private const val TAG = "IxrozoSettingFragmentView"
    }

}
