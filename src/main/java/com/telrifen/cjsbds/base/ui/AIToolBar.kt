/*
 * A CardView title bar that inflates the ai_tool_bar layout into itself. It exposes a status bar
 * strip, a back button, a right button, a title and an optional content area through setters. The
 * binding is built lazily, but the init block touches it, so the layout is always inflated during
 * construction. Back clicks go through backListener, which is read at click time. Because of that,
 * setBackListener can be called at any point after construction.
 */
package com.telrifen.cjsbds.base.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.AIToolBarBinding
import com.telrifen.app.R
import viewfinder.ViewFinder

class AIToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : CardView(context, attrs, 0) {

    /**
     * Inflating with this card as the root attaches the layout to it. Each required child is then
     * looked up, and a missing one throws a NullPointerException naming its resource. The
     * center_parent view is only checked for presence.
     */
    private val viewBinding: AIToolBarBinding by lazy {
        LayoutInflater.from(context).inflate(R.layout.ai_tool_bar, this).let { view ->
            val statusBar = ViewFinder.findChildView(R.id.status_bar, view)
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.status_bar)}")
            // only required to be present, not kept in the binding
            ViewFinder.findChildView(R.id.center_parent, view) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.center_parent)}")
            val backButton = ViewFinder.findChildView(R.id.back_button, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.back_button)}")
            val rightButton = ViewFinder.findChildView(R.id.right_button, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.right_button)}")
            val titleView = ViewFinder.findChildView(R.id.title_view, view) as FontTextView?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.title_view)}")
            val contentContainer = ViewFinder.findChildView(R.id.content_container, view) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.content_container)}")
            AIToolBarBinding(this@AIToolBar, statusBar, backButton, rightButton, titleView, contentContainer)
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0x00000000
    }

    /**
     * This colour is used when the attribute is absent. As an ARGB int, -1 is opaque white.
     */
    private var backgroundColor = -1

    /**
     * This listener is read on every back click, so replacing it or setting it to null takes
     * effect immediately.
     */
    internal var backListener: ((view: View) -> Unit)? = null

    init {
        // The card's shadow is removed.
        cardElevation = 0f
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AIToolBar, 0, 0)
            // Index 0 is the first attribute of the AIToolBar styleable. If that attribute is not
            // set, -1 is used.
            backgroundColor = typedArray.getColor(0, -1)
            // The TypedArray must be recycled once its values have been read.
            typedArray.recycle()
        }
        setCardBackgroundColor(backgroundColor)
        // Accessing viewBinding here forces the lazy inflation, so all child views exist before
        // any public method runs.
        viewBinding.backButton.setOnClickListener {
            backListener?.invoke(it)
        }
    }


    /**
     * Shows the content container and adds the view at wrap-content size. The title's left and
     * right margins are then set to zero, so the title is no longer inset.
     */
    fun addContentView(view: ConstraintLayout) {
        viewBinding.contentContainer.visibility = View.VISIBLE
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        viewBinding.contentContainer.addView(view,layoutParams)
        val titleLp = viewBinding.titleView.layoutParams as FrameLayout.LayoutParams
        titleLp.leftMargin = 0
        titleLp.rightMargin = 0
    }

    /**
     * Sizes the status bar strip to the system status bar height, looked up by name in the android
     * package. If that name were not found, getIdentifier would return 0 and getDimensionPixelSize
     * would throw.
     */
    fun adjustForStatusBar() {
        viewBinding.statusBar.layoutParams.apply {
            val resourceId =
                context.resources.getIdentifier("status_bar_height", "dimen", "android")
            this.height = context.resources.getDimensionPixelSize(resourceId)

        }
    }


    fun setBackBtnImage(res: Int) {
        viewBinding.backButton.setImageResource(res)
    }

    fun setBackBtnVisible(visible: Boolean) {
        viewBinding.backButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackListener(backClickListener: ((view: View) -> Unit)?) {
        backListener = backClickListener
    }

    fun setRightButtonEnabled(enabled: Boolean) {
        viewBinding.rightButton.isEnabled = enabled
    }

    fun setRightButtonImage(res: Int) {
        viewBinding.rightButton.setImageResource(res)
    }

    /**
     * The right button and the content container share one listener, so tapping added content acts
     * like the right button. Passing null clears the listener on both.
     */
    fun setRightButtonListener(clickListener: View.OnClickListener?) {
        viewBinding.rightButton.setOnClickListener(clickListener)
        viewBinding.contentContainer.setOnClickListener(clickListener)
    }

    fun setRightButtonVisible(visible: Boolean) {
        viewBinding.rightButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setStatusBarColor(color: Int) {
        viewBinding.statusBar.setBackgroundColor(color)
    }

    fun setTitle(@StringRes titleRes: Int) {
        viewBinding.titleView.setText(titleRes)
    }

    fun setTitleColor(color: Int) {
        viewBinding.titleView.setTextColor(color)
    }

    fun setTitleTypeFace(typeface: Typeface) {
        viewBinding.titleView.typeface = typeface
    }

    fun setTitle(title: String?) {
        // A null title is shown as an empty string.
        viewBinding.titleView.text = title ?: ""

    }
}
