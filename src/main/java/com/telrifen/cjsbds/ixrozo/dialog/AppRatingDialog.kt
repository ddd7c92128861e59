/*
 * Shows a fixed-width rating prompt. Its rate button opens the app store and its later button only
 * closes the dialog. The binding is set in onCreateView and read in onViewCreated, so it is usable
 * only after inflation. onStart sizes the window because the dialog's window exists by then.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.telrifen.cjsbds.ixrozo.utils.AppStoreLauncher
import com.telrifen.cjsbds.databinding.AiWnDialogAppRatingBinding
import com.talmevan.kitcommon.ktx.dp
import com.talmevan.kitcommon.utils.click

/**
 * 应用评分弹窗
 */
class AppRatingDialog : DialogFragment() {

    private lateinit var binding: AiWnDialogAppRatingBinding

    companion object {
        const val defaultRequestCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelable true, the Back key or a tap outside also dismisses the dialog.
        setCancelable(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = AiWnDialogAppRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // 设置固定宽度
        dialog?.window?.apply {
            // The window is 300 dp wide, and its height wraps the content. The default window
            // background is replaced with a transparent color, so only the inflated layout draws.
            setLayout(
                300.dp(this@AppRatingDialog.requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawableResource(com.tools.pay.R.color.transparent)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnGoRate.click {
            //跳转评论
            AppStoreLauncher.launchAppStore(requireContext())
            // dismissAllowingStateLoss avoids an IllegalStateException when the click arrives
            // after the host has already saved its state.
            dismissAllowingStateLoss()
        }
        binding.btnLater.click {
            dismissAllowingStateLoss()
        }
    }

}
