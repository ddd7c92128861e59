/*
 * Binds one Language row of the supported-language list. The root gets a highlighted background
 * when the item reports itself selected, and the name's text color follows the same test. The icon
 * loads through Glide with a placeholder color chosen by row position. A listener on that load
 * switches a fallback text view holding the item's first pinyin letter: it is shown when loading
 * fails and hidden once an image arrives.
 */
package com.telrifen.cjsbds.ixrozo.translate.dialog

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.telrifen.cjsbds.ixrozo.R
import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.BaseItemBinder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder

class ItemLanguageBinder : BaseItemBinder<Language>(R.layout.listitem_support_language) {

    /**
     * When true, every row's name uses colorTextPrimary whatever its selection; otherwise selected
     * rows use colorButtonText.
     */
    val forceDefaultTextColor = false

    override fun onBindViewHolder(holder: ItemViewHolder, item: Language, position: Int) {

        holder.find<ConstraintLayout>(R.id.clsItemLanguageRoot)?.let { view ->
            if (item.isSelected()) {
                view.setBackgroundResource(R.drawable.shape_bg_language_item)
            } else {
                // The background is reset explicitly because a reused row may still carry the
                // selected background.
                view.setBackgroundColor(Color.TRANSPARENT)
            }
        }

        holder.find<ShapeableImageView>(R.id.itemLanguageIcon)
            ?.let { icon ->

                val tvFirstPinYin = holder.find<TextView>(R.id.tvFirstPinYin)

                // The placeholder color cycles with the row position: position 9 gives 9 % 7 = 2,
                // so colorResIds[2] is used, and a negative position falls back to colorResIds[0].
                val colorResIds: IntArray = ImgPlaceColor.colorResIds

                Glide.with(icon.context).load(item.icon)

                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // Icon missing: show the first pinyin letter instead
                            tvFirstPinYin?.run {
                                this.text = item.firstPinYin
                                isVisible = true
                            }

                            // Returning false lets Glide carry on with its normal failure handling
                            // on the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {

                            // The letter may have been left visible by a failed load on this
                            // reused view, so a successful load hides it.
                            tvFirstPinYin?.isVisible = false

                            return false
                        }

                    })

                    .placeholder(
                        if (position < 0) colorResIds[0]
                        else colorResIds[position % 7]
                    ).into(icon)
            }


        holder.find<AppCompatTextView>(R.id.tvSupportLanguageName)
            ?.let { view ->
                view.text = item.name

                if (forceDefaultTextColor) {
                    view.setTextColor(holder.itemView.context.getColor(R.color.colorTextPrimary))

                } else if (item.isSelected()) {
                    view.setTextColor(holder.itemView.context.getColor(R.color.colorButtonText))

                } else {
                    view.setTextColor(holder.itemView.context.getColor(R.color.colorTextPrimary))
                }
            }
    }

}
