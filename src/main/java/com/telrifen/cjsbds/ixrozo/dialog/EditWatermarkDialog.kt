/*
 * Edits a watermark's text and style: bold, italic and underline toggles, one of six colors, a
 * size percentage and a transparency percentage. onCreate inflates the layout and runs initView
 * once. onStart runs on every show, sets the title and, when needsReset is true, restores the
 * default text, color, size and transparency. The chosen values live in currentColor, sizeValue
 * and colorAlpha, which are internal. The dialog itself is passed to WatermarkClickListener for
 * cancel, confirm and clear. onConfirm is a settable callback taking a ScannerWaterMarkerConfig,
 * and this class does not invoke it itself.
 */
package com.telrifen.cjsbds.ixrozo.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.databinding.DialogAddWatermarkBinding
import com.telrifen.cjsbds.ixrozo.widget.ScannerWaterMarkerConfig
import R.WatermarkClickListener
import com.talmevan.kitcommon.base.BaseActivity
import com.talmevan.kitcommon.base.KeyboardUtils
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil

class EditWatermarkDialog(private val context: BaseActivity): Dialog(context, R.style.dialog) {

    internal val tag = "EditWatermarkDialog"
    /**
     * Type 0 selects black in updateTypeSelection.
     */
    private val DEFAULT_TYPE = 0

    /**
     * Read in onStart, so a new value must be assigned before show() to appear.
     */
    var title = ResourceUtil.getString(R.string.add_watermark_title)
    var onConfirm: ((config: ScannerWaterMarkerConfig) -> Unit)? = null
    /**
     * When true, every onStart clears the text and restores the defaults: black, 100% size and 20%
     * transparency.
     */
    var needsReset = false

    lateinit var viewBinding: DialogAddWatermarkBinding
    private val defaultText = ""
    /**
     * Colors are held as six-digit hex strings without a leading '#'.
     */
    private val blackColor = "000000"
    private val whiteColor = "FFFFFF"
    private val greenColor = "1EBDA0"
    private val orangeColor = "FF961B"
    private val redColor = "FE6362"
    private val blueColor = "0660FC"
    internal val maxTextLength = 6
    internal val minSizePercent = 40
    /**
     * Size progress runs from 0 to 480, and sizeBase is added to it, so the shown size ranges from
     * 20% to 500%.
     */
    internal val maxSizeProgress = 480
    private val sizeBase = 20
    /**
     * Starts at 100, which matches the initial progress of 80 plus sizeBase 20.
     */
    internal var sizeValue = 100
    private val maxColorProgress = 100
    /**
     * Transparency percentage, taken directly from sbColor progress in the range 0 to 100.
     */
    internal var colorAlpha = 20
    internal var currentColor = blackColor
    private val hintText = ResourceUtil.getString(R.string.watermark_hint)

    private fun initView() {

        viewBinding.etWatermark.setText(defaultText)

        // Cancel, confirm and clear go through WatermarkClickListener kinds 0, 1 and 2.
        viewBinding.ivCancel.setOnClickListener(WatermarkClickListener(this, 0))
        viewBinding.tvConfirm.setOnClickListener(WatermarkClickListener(this, 1))
        viewBinding.ivClear.setOnClickListener(WatermarkClickListener(this, 2))

        // Each toggle passes the inverse of the button's current selected state, so repeated taps
        // flip it on and off.
        viewBinding.tvBold.setOnClickListener {
            onClickBlod(!viewBinding.tvBold.isSelected)
        }
        viewBinding.tvItalic.setOnClickListener {
            onClickItalic(!viewBinding.tvItalic.isSelected)
        }
        viewBinding.ivUnderline.setOnClickListener {
            onClickUnderline(!viewBinding.ivUnderline.isSelected)
        }

        // Hides the keyboard through the host activity's window when the text field loses focus.
        viewBinding.etWatermark.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(context.window)
            }
        }

        viewBinding.ivColorBlack.setOnClickListener {
            updateTypeSelection(0)
            if (viewBinding.etWatermark.text.isNullOrEmpty()) {
                viewBinding.etWatermark.setText("")
            }
        }
        viewBinding.ivColorWhite.setOnClickListener {
            updateTypeSelection(1)
            if (viewBinding.etWatermark.text.isNullOrEmpty()) {
                viewBinding.etWatermark.setText("")
            }
        }
        viewBinding.ivColorGreen.setOnClickListener {
            updateTypeSelection(2)
            if (viewBinding.etWatermark.text.isNullOrEmpty()) {
                viewBinding.etWatermark.setText("")
            }
        }
        viewBinding.ivColorOrange.setOnClickListener {
            updateTypeSelection(3)
            if (viewBinding.etWatermark.text.isNullOrEmpty()) {
                viewBinding.etWatermark.setText("")
            }
        }
        viewBinding.ivColorRed.setOnClickListener {
            updateTypeSelection(4)
            if (viewBinding.etWatermark.text.isNullOrEmpty()) {
                viewBinding.etWatermark.setText("")
            }
        }
        viewBinding.ivColorBlue.setOnClickListener {
            updateTypeSelection(5)
            if (viewBinding.etWatermark.text.isNullOrEmpty()) {
                viewBinding.etWatermark.setText("")
            }
        }
        // Highlights black and sets currentColor before any user choice.
        updateTypeSelection(DEFAULT_TYPE)
        viewBinding.sbSize.max = maxSizeProgress
        // The listener is registered before progress is set below. Moving the seek bar from 0 to
        // 80 therefore fires it, and sizeValue becomes 80 + 20 = 100.
        viewBinding.sbSize.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                val value = progress + sizeBase
                viewBinding.tvSizeValue.text = "${value}%"
                sizeValue = value
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        viewBinding.sbSize.progress = 80
        // Writes the label from sizeValue directly, in case the progress change fires no callback.
        viewBinding.tvSizeValue.text = "${sizeValue}%"
        viewBinding.sbColor.max = maxColorProgress
        // As with size, setting progress to colorAlpha afterwards fires this listener, which keeps
        // colorAlpha and the label in step.
        viewBinding.sbColor.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                viewBinding.tvColorValue.text = "${progress}%"
                colorAlpha = progress
                LogHelper.log(tag, "showProgress $progress")
                LogHelper.log(tag, "mCurrentColorTranValue $colorAlpha")
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        viewBinding.sbColor.progress = colorAlpha
        viewBinding.tvColorValue.text = "${colorAlpha}%"
    }

    /**
     * Clears the overlay on all six swatches, then marks the chosen one and stores its hex string
     * in currentColor. White uses a separate selected drawable. A type outside 0 to 5 leaves every
     * swatch unmarked and currentColor unchanged.
     */
    internal fun updateTypeSelection(type: Int) {
        viewBinding.ivColorBlack.setImageResource(0)
        viewBinding.ivColorWhite.setImageResource(0)
        viewBinding.ivColorGreen.setImageResource(0)
        viewBinding.ivColorOrange.setImageResource(0)
        viewBinding.ivColorRed.setImageResource(0)
        viewBinding.ivColorBlue.setImageResource(0)
        when (type) {
            0 -> {
                viewBinding.ivColorBlack.setImageResource(R.drawable.kit_bg_watermark_color_selected)
                currentColor = blackColor
            }
            1 -> {
                viewBinding.ivColorWhite.setImageResource(R.drawable.kit_bg_watermark_color_selected_2)
                currentColor = whiteColor
            }
            2 -> {
                viewBinding.ivColorGreen.setImageResource(R.drawable.kit_bg_watermark_color_selected)
                currentColor = greenColor
            }
            3 -> {
                viewBinding.ivColorOrange.setImageResource(R.drawable.kit_bg_watermark_color_selected)
                currentColor = orangeColor
            }
            4 -> {
                viewBinding.ivColorRed.setImageResource(R.drawable.kit_bg_watermark_color_selected)
                currentColor = redColor
            }
            5 -> {
                viewBinding.ivColorBlue.setImageResource(R.drawable.kit_bg_watermark_color_selected)
                currentColor = blueColor
            }
        }
    }

    /**
     * setTypeface replaces the whole style, so the style passed keeps italic when tvItalic is
     * selected. tvItalic's selected state is left as is.
     */
    private fun onClickBlod(isBold: Boolean) {
        viewBinding.tvBold.isSelected = isBold
        if (viewBinding.tvBold.isSelected) {
            viewBinding.etWatermark.setTypeface(null,
                if (viewBinding.tvItalic.isSelected) Typeface.BOLD_ITALIC else Typeface.BOLD)
        } else {
            viewBinding.etWatermark.setTypeface(null,
                if (viewBinding.tvItalic.isSelected) Typeface.ITALIC else Typeface.NORMAL)
        }
    }

    /**
     * Mirrors onClickBlod: the style passed keeps bold when tvBold is selected, and tvBold's
     * selected state is left as is.
     */
    @SuppressLint("SetTextI18n")
    private fun onClickItalic(isItalic: Boolean) {
        viewBinding.tvItalic.isSelected = isItalic
        if (viewBinding.tvItalic.isSelected) {
            viewBinding.etWatermark.setTypeface(null,
                if (viewBinding.tvBold.isSelected) Typeface.BOLD_ITALIC else Typeface.ITALIC)
        } else {
            viewBinding.etWatermark.setTypeface(null,
                if (viewBinding.tvBold.isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Only the UNDERLINE_TEXT_FLAG bit is set or cleared; the field's other paint flags are kept.
     */
    private fun onClickUnderline(isUnderlined: Boolean) {
        viewBinding.ivUnderline.isSelected = isUnderlined
        if (viewBinding.ivUnderline.isSelected) {
            viewBinding.etWatermark.paintFlags =
                viewBinding.etWatermark.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        } else {
            viewBinding.etWatermark.paintFlags =
                viewBinding.etWatermark.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        }
    }

    /**
     * Hides the keyboard before dismissing, but only when the context is an Activity.
     */
    override fun dismiss() {
        if (context is Activity) {
            KeyboardUtils.hideSoftInput(context.window)
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.dialog_add_watermark, null, false)
        viewBinding = DialogAddWatermarkBinding.bind(rootView)
        setContentView(viewBinding.root)
        initView()
        // Focus and the keyboard request wait until the dialog is shown, so the text field is on
        // screen when showSoftInput is called.
        setOnShowListener {
            viewBinding.etWatermark.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(viewBinding.etWatermark, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onStart() {
        super.onStart()
        viewBinding.tvTitle.text = title
        // sizeValue is assigned directly because setting progress to 80 fires no listener call
        // when the bar is already at 80.
        if (needsReset) {
            viewBinding.etWatermark.setText("")
            updateTypeSelection(DEFAULT_TYPE)
            sizeValue = 100
            viewBinding.sbSize.progress = 80
            viewBinding.tvSizeValue.text = "${sizeValue}%"
            colorAlpha = 20
            viewBinding.sbColor.progress = colorAlpha
            viewBinding.tvColorValue.text = "${colorAlpha}%"
        }
    }

    /**
     * Any exception from showing the window is logged and swallowed, so the dialog simply stays
     * hidden.
     */
    override fun show() {
        try {
            super.show()
        }catch (ex: Exception) {
            LogHelper.log(tag, "show ${ex.message}")
        }
    }
}
