/*
 * Runs a home screen with a bottom tab row, a ViewPager2 that the user cannot swipe, and a bottom
 * action bar for documents. onCreate registers the activity on EventBus and onDestroy unregisters
 * it. In between, getEventBusMsg keeps the latest DocumentStatusEvent and DocumentSearchingEvent,
 * and the bottom-bar clicks and onBackPressed call the callbacks they carry. A back press first
 * cancels a visible document selection, then a search that is loading, and only after that needs a
 * second press within two seconds to leave.
 */
package com.telrifen.cjsbds.identify.main

import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2

import com.ixrozo.pay.PayHelper
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.IxrozoHomeAdapter
import com.telrifen.cjsbds.ixrozo.document.DocumentSearchingEvent
import com.telrifen.cjsbds.ixrozo.document.DocumentStatusEvent
import com.telrifen.cjsbds.ixrozo.eventbus.Event
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.eventbus.EventMsg
import com.telrifen.cjsbds.databinding.AiActivityHomeBinding
import com.telrifen.cjsbds.identify.HomeViewModel
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.talmevan.kitcommon.utils.ExecutorsUtils
import com.talmevan.kitcommon.utils.click
import com.talmevan.kitcommon.utils.showToast

import dagger.hilt.android.AndroidEntryPoint

import app.identify.listeners.HomeTabClickListener
import app.tasks.DispatchTask
import logging.PrefixedLog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {
    companion object {
        const val DEFAULT_TAB = 0
    }

    val viewModel: HomeViewModel by viewModels()
    var lastBackPressTime: Long = 0


    /**
     * Stays null until an EventMsg with code 2 arrives. While it is null, the four bottom-bar
     * clicks do nothing and back handling skips the selection step.
     */
    private var documentStatus: DocumentStatusEvent? = null
    /**
     * Set by EventMsg code 7. Back handling uses it only while viewModel.isLoading is true.
     */
    private var documentSearching: DocumentSearchingEvent? = null

    lateinit var binding: AiActivityHomeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PayHelper.requireVip(this, null)
        binding = AiActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // EventBus rejects a subscriber that registers twice, so the check keeps a second onCreate
        // call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Null values are skipped, so the tab area keeps its last visibility. onDestroy writes
        // null to this LiveData.
        viewModel.resultData.observe(this) {
            it?.let { v ->
                binding.mainHomeBottomTabArea.isVisible = v
            }
        }
        binding.vp.apply {
            offscreenPageLimit = 1
            // Swiping is off, so the page changes only through setCurrentItem, for example from
            // the EventBus handler.
            isUserInputEnabled = false
            adapter = IxrozoHomeAdapter(this@HomeActivity)
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            selectTab(DEFAULT_TAB)
        }
        binding.htTab1.setOnClickListener(
            HomeTabClickListener(
                this,
                0,
            )
        )
        binding.htTab2.setOnClickListener(
            HomeTabClickListener(
                this,
                1,
            )
        )
        binding.htTab3.setOnClickListener(
            HomeTabClickListener(
                this,
                2,
            )
        )

        binding.homeBottomDocumentLlShare.click {
            documentStatus?.onShareAction?.invoke()
        }

        binding.homeBottomDocumentTvDelete.click {
            documentStatus?.onDeletedAction?.invoke()
        }

        binding.homeBottomDocumentLlMove.click {
            documentStatus?.onMoveAction?.invoke()
        }

        binding.homeBottomDocumentLlRename.click {
            documentStatus?.onRename?.invoke()
        }
        ExecutorsUtils.executor.execute(DispatchTask(this, 2))
    }

    /**
     * Only locations 0 and 1 mark a tab as selected. Any other value, such as 2 from the third
     * tab's listener, leaves both cleared, and htTab3 is never touched here.
     */
    fun selectTab(location: Int) {
        binding.htTab1.isSelected = false
        binding.htTab2.isSelected = false
        when (location) {
            0 -> {
                binding.htTab1.isSelected = true
            }

            1 -> {
                binding.htTab2.isSelected = true
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {

        // Cancelling a selection uses up the back press only while the share area is visible. A
        // stored status with a hidden area falls through to the next step.
        if (documentStatus != null) {
            if (binding.homeBottomDocumentShareArea.isVisible) {
                documentStatus?.onCancel?.invoke()
                return
            }
        }


        if (viewModel.isLoading) {
            // If no searching event has been received, the loading state does not stop the press,
            // and it goes on to the exit check.
            documentSearching?.let {
                it.onCancel?.invoke()
                return
            }
        }


        // Leave only when back is pressed twice within two seconds
        if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
            // Example: lastBackPressTime starts at 0, so the first press shows the toast and
            // stores, say, 10000. A press at 11500 differs by 1500 and exits. A press at 12500
            // instead differs by 2500, which shows the toast again and resets the stored time.
            super.onBackPressed()
        } else {
            showToast(R.string.alone_backpress)
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEventBusMsg(event: Event) {
        if (event is EventEmptyMsg) {
            // Code 1 jumps to page 1 without animation and highlights the second tab to match.
            if (1 == event.code) {
                selectTab(1)
                binding.vp.setCurrentItem(1, false)

            }
        } else if (event is EventMsg) {
            when (event.code) {
                2 -> {
                    // A payload of any other type ends handling silently and keeps the previous
                    // state.
                    val data = (event.payload as? DocumentStatusEvent) ?: return
                    PrefixedLog.log("isShowDialog = $ ", data.isShowSelectedView.toString(), "HomeActivity")
                    binding.homeBottomDocumentShareArea.isVisible = data.isShowSelectedView
                    PrefixedLog.log("isCanShare = $ ", data.isCanShare.toString(), "HomeActivity")
                    binding.homeBottomDocumentLlShare.isEnabled = data.isCanShare
                    binding.homeBottomDocumentTvShare.isEnabled = data.isCanShare
                    binding.homeBottomDocumentIvShare.isEnabled = data.isCanShare
                    documentStatus = data
                    binding.homeBottomDocumentLlRename.isEnabled = data.isCanRename
                    binding.homeBottomDocumentTvRename.isEnabled = data.isCanRename
                    // Unlike share, the rename icon is not disabled; it is dimmed to 0.4 alpha.
                    binding.homeBottomDocumentIvRename.alpha = if (data.isCanRename) 1.0f else 0.4f
                }

                7 -> {
                    val data = (event.payload as? DocumentSearchingEvent) ?: return
                    documentSearching = data
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ReporterHelper.reportParam("show", "main_page", "main_page")
    }

    override fun onDestroy() {
        // Both values are cleared before super.onDestroy. The resultData observer ignores the null
        // it receives.
        viewModel.resultData.value = null
        viewModel.errorData.value = null
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
