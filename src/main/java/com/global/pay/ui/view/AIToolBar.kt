/*
 * A card-styled title bar. It inflates its layout on first use of its binding, wires the back icon
 * to ToolBarBackListener, and exposes setters for the back icon, right button, title and
 * status-bar spacer. A back tap goes to backClickListener when one is set and otherwise finishes
 * the host activity. The binding is first read in init, so inflation and the view checks happen
 * during construction.
 */
package com.global.pay.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import app.util.StatusBarUtil
import com.ixrivia.pay.R
import ui.binding.AIToolBarBinding
import views.ViewLookup

class AIToolBar(context: Context, attrs: AttributeSet) : CardView(context, attrs, 0) {

    /**
     * Kept so the back listener can finish the host when it is an Activity, and so the status-bar
     * height can be measured.
     */
    val hostContext: Context = context

    /**
     * ToolBarBackListener reads this at click time, so it can be replaced at any point after
     * construction. Null means the host activity is finished.
     */
    var backClickListener: ((View) -> Unit)? = null

    /**
     * Inflates the layout into this view and looks up six required views in order. The first
     * missing view ends the chain, and its resource name goes into a NullPointerException; for
     * example, if title_bar_back is absent, the message names title_bar_back.
     */
    private val viewBinding: AIToolBarBinding by lazy {
        val inflater = LayoutInflater.from(hostContext)
        inflater.inflate(R.layout.pay_toolbar_layout, this)

        // Tracks the id of the view being looked up, so the error names the one that is missing.
        var missingId: Int = R.id.space_statusbar
        val statusBar = ViewLookup.findChild(missingId, this)
        if (statusBar != null) {
            missingId = R.id.title_bar
            val titleBar = ViewLookup.findChild(missingId, this) as FrameLayout?
            if (titleBar != null) {
                missingId = R.id.title_bar_back
                val backIcon = ViewLookup.findChild(missingId, this) as ImageView?
                if (backIcon != null) {
                    missingId = R.id.title_bar_btn
                    val rightIcon = ViewLookup.findChild(missingId, this) as ImageView?
                    if (rightIcon != null) {
                        missingId = R.id.title_bar_title
                        val titleText = ViewLookup.findChild(missingId, this) as TextView?
                        if (titleText != null) {
                            missingId = R.id.title_right_btn_container
                            val rightContainer = ViewLookup.findChild(missingId, this) as FrameLayout?
                            if (rightContainer != null) {
                                return@lazy AIToolBarBinding(
                                    this, statusBar, backIcon, rightIcon, titleText, rightContainer
                                )
                            }
                        }
                    }
                }
            }
        }
        val resName = this.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resName")
    }

    init {
        // Zero elevation removes the card's shadow.
        cardElevation = 0.0f
        viewBinding.leftIcon.setOnClickListener(ToolBarBackListener(this))
    }

    fun updateStatusBarHeight() {
        // Only the height field changes, so the spacer picks up the new height on the next layout
        // pass.
        viewBinding.divider.layoutParams.height = StatusBarUtil.getStatusBarHeight(hostContext)
    }

    fun setBackBtnImage(res: Int) {
        viewBinding.leftIcon.setImageResource(res)
    }

    fun setBackBtnVisible(visible: Boolean) {
        viewBinding.leftIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackListener(listener: ((View) -> Unit)?) {
        backClickListener = listener
    }

    fun setRightButtonEnabled(enabled: Boolean) {
        viewBinding.rightIcon.isEnabled = enabled
    }

    fun setRightButtonImage(res: Int) {
        viewBinding.rightIcon.setImageResource(res)
    }

    /**
     * The same listener goes on both the icon and its container, so a tap on either one fires it.
     * Passing null clears both.
     */
    fun setRightButtonListener(listener: View.OnClickListener?) {
        viewBinding.rightIcon.setOnClickListener(listener)
        viewBinding.contentContainer.setOnClickListener(listener)
    }

    fun setRightButtonVisible(visible: Boolean) {
        viewBinding.rightIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setStatusBarColor(color: Int) {
        viewBinding.divider.setBackgroundColor(color)
    }

    fun setTitle(@StringRes resId: Int) {
        viewBinding.titleText.setText(resId)
    }

    fun setTitleColor(color: Int) {
        viewBinding.titleText.setTextColor(color)
    }

    fun setTitleTypeFace(typeface: Typeface) {
        viewBinding.titleText.typeface = typeface
    }

    fun setTitle(text: String?) {
        // A null title is shown as empty text.
        viewBinding.titleText.text = text ?: ""
    }

}
