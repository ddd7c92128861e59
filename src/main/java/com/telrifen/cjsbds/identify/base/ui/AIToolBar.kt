/*
 * Card-based toolbar holding a status-bar spacer, back button, title and right button from an
 * AiToolbarLayoutBinding inflated into the card. The card color comes from AIToolBar styleable
 * index 0, defaulting to white, and elevation is zeroed. The back button calls whichever
 * backClickListener is set at click time, so the listener can be swapped after construction. The
 * other setters write straight to the bound views.
 */
package com.telrifen.cjsbds.identify.base.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.graphics.Typeface
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.AiToolbarLayoutBinding

class AIToolBar(context: Context, attr: AttributeSet) : CardView(context, attr, 0) {

    companion object {
        /**
         * A toolbar with no color attribute gets a white card.
         */
        const val DEFAULT_VALUE = Color.WHITE
    }

    private var backgroundColor = DEFAULT_VALUE

    /**
     * Inflating with this as parent attaches the layout's views to the card. The lazy block first
     * runs in init, when the back button is wired.
     */
    private val viewBinding by lazy { AiToolbarLayoutBinding.inflate(LayoutInflater.from(context), this) }

    var backClickListener: ((View) -> Unit)? = null

    init {
        cardElevation = 0f

        attr.let {
            val typeArray =
                context.obtainStyledAttributes(attr, R.styleable.AIToolBar, 0, 0)
            backgroundColor = typeArray.getColor(0, DEFAULT_VALUE)
            typeArray.recycle()
        }

        setCardBackgroundColor(backgroundColor)

        viewBinding.btnBack.setOnClickListener { backClickListener?.invoke(it) }
    }

    /**
     * 根据状态栏高度调整高度
     */
    fun adjustForStatusBar() {
        val statusBarView = viewBinding.statusBarView
        // Looks up the platform's status_bar_height dimension by name and sizes the spacer to it
        // in pixels, so the toolbar content sits below the system bar.
        statusBarView.layoutParams.height = statusBarView.resources.run {
            getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))
        }
    }

    fun setBackBtnImage(res: Int) {
        viewBinding.btnBack.setImageResource(res)
    }

    fun setBackBtnVisible(visible: Boolean) {
        viewBinding.btnBack.visibility = if (visible) VISIBLE else GONE
    }

    fun setBackListener(clickListener: ((View) -> Unit)?) {
        this.backClickListener = clickListener
    }

    fun setRightButtonEnabled(enabled: Boolean) {
        viewBinding.btnRight.isEnabled = enabled
    }

    fun setRightButtonImage(res: Int) {
        viewBinding.btnRight.setImageResource(res)
    }

    fun setRightButtonListener(clickListener: View.OnClickListener?) {
        viewBinding.btnRight.setOnClickListener(clickListener)
        // Both the button and its root container get the same listener, so a tap anywhere on the
        // wider root acts like a tap on the button.
        viewBinding.btnRightRoot.setOnClickListener(clickListener)
    }

    fun setRightButtonVisible(visible: Boolean) {
        viewBinding.btnRight.visibility = if (visible) VISIBLE else GONE
    }

    fun setStatusBarColor(color: Int) {
        viewBinding.statusBarView.setBackgroundColor(color)
    }

    fun setTitle(@StringRes stringRes: Int) {
        viewBinding.tvTitle.setText(stringRes)
    }

    fun setTitleColor(color: Int) {
        viewBinding.tvTitle.setTextColor(color)
    } 

    fun setTitle(charSequence: String?) {
        viewBinding.tvTitle.text = charSequence ?: ""
    }

    fun setTitleTypeFace(typeface: Typeface) {
        viewBinding.tvTitle.setTypeface(typeface)
    }
}
