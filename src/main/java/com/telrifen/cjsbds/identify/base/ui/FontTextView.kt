/*
 * Text view that, during construction, applies the typeface from getUseTypeface (Typeface.DEFAULT)
 * while keeping the style of the typeface already set on the view.
 */
package com.telrifen.cjsbds.identify.base.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.telrifen.cjsbds.R
import kotlin.jvm.JvmOverloads

class FontTextView @JvmOverloads constructor(context: Context, attr: AttributeSet?) : AppCompatTextView(context, attr) {

    init {
        val fontType = arrayOf(
            "rubik_medium",
            "rubik_regular"
        )
        val typeArray = context.obtainStyledAttributes(attr, R.styleable.FontTextView)
        // The attribute value indexes fontType, so a value outside 0..1 throws
        // ArrayIndexOutOfBoundsException on the next line.
        val defaultFontTypeIdx = typeArray.getInt(0, 0)
        val defaultFontName = fontType[defaultFontTypeIdx]

        typeArray.recycle()

        val typeface = getUseTypeface()
        // Passing this.typeface.style keeps any bold or italic style from the XML while the face
        // is replaced.
        super.setTypeface(typeface, this.typeface.style)

    }
    
    private fun getUseTypeface(): Typeface {
        return Typeface.DEFAULT
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(tf, style)
    }
}
