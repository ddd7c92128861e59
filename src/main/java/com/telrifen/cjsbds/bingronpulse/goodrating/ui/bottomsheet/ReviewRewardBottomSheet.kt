/*
 * Shows a cancelable, fixed-width dialog for the positive-review reward. The dialog's layout has
 * its required children checked by hand before a binding is made. onCreateView verifies five child
 * views and builds the binding. onViewCreated wires both action views to dismiss and reports a
 * page-show event, and onStart sizes the window. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.telrifen.cjsbds.bingronpulse.goodrating.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.bingronpulse.track.HealthBaseReporter
import com.telrifen.cjsbds.databinding.AiWnBottomSheetReviewRewardBinding
import com.talmevan.kitcommon.ktx.dp

class ReviewRewardBottomSheet : DialogFragment() {
    private var binding: AiWnBottomSheetReviewRewardBinding? = null
    companion object {
        val defaultFlag = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.ai_wn_bottom_sheet_review_reward, container, false)
        // 校验布局中必需的子视图，缺失时抛出异常
        var missingId = R.id.action_text
        val actionText = ViewBindings.findChildViewById<TextView>(v, R.id.action_text)
        if (actionText != null) {
            missingId = R.id.action_icon
            val actionIcon = ViewBindings.findChildViewById<ImageView>(v, R.id.action_icon)
            if (actionIcon != null) {
                missingId = R.id.tv_action_desc
                if (ViewBindings.findChildViewById<TextView>(v, R.id.tv_action_desc) != null) {
                    missingId = R.id.title
                    if (ViewBindings.findChildViewById<TextView>(v, R.id.title) != null) {
                        missingId = R.id.iv_reward
                        if (ViewBindings.findChildViewById<ImageView>(v, R.id.iv_reward) != null) {
                            // Reached only when all five lookups succeed; the root is cast to
                            // CardView, so any other root type throws ClassCastException.
                            val root = v as CardView
                            // Only the action text and icon are kept in the binding; the other
                            // three views are checked for presence only.
                            binding = AiWnBottomSheetReviewRewardBinding(root, actionText, actionIcon)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view hierarchy, so binding must not be used after this point.
        binding = null
    }

    /**
     * The dialog window exists by now; its width becomes 300 dp converted to pixels for this
     * context, and its height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        //调整窗口大小
        dialog?.window?.let { w ->
            w.setLayout(300.dp(requireContext()), ViewGroup.LayoutParams.WRAP_CONTENT)
            w.setBackgroundDrawableResource(R.color.color_E6E6E6)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is non-null here because onCreateView either set it or threw. Both the icon and
        // the text do nothing but close the dialog.
        binding!!.actionIcon.setOnClickListener { dismiss() }
        binding!!.actionText.setOnClickListener { dismiss() }
        // Reported every time the view is created, so a recreated view reports the show event
        // again.
        HealthBaseReporter.reportEvent("event_positive_review_page_show", null)
    }
}
