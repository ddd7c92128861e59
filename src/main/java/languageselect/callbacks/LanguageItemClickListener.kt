/*
 * Handles taps in a LanguageSelectedDialog's language list by reporting the chosen language
 * through the dialog's selectedCallback and then closing the dialog.
 */
package languageselect.callbacks

import android.view.View
import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.translate.dialog.LanguageSelectedDialog
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.OnItemListener

/**
 * 语言列表项点击监听器
 * mode 为 0 时以 false 回调所选语言，否则以 true 回调
 */
class LanguageItemClickListener(
    private val dialog: LanguageSelectedDialog,
    private val mode: Int
) : OnItemListener<Any> {

    override fun onViewHolderCreated(holder: ItemViewHolder) {}

    override fun onItemClick(view: View, holder: ItemViewHolder?, item: Any?) {
        // A null item or any item that is not a Language makes this cast throw.
        val language = item as Language
        
        // Both branches dismiss the dialog, so tapping a language that is already selected only
        // closes it without a callback.
        if (mode == 0) {
            if (!language.isSelected()) {
                dialog.selectedCallback?.onLanguageSelected(false, language)
            }
            dialog.dismiss()
        } else {
            if (!language.isSelected()) {
                dialog.selectedCallback?.onLanguageSelected(true, language)
            }
            dialog.dismiss()
        }
    }
}
