/*
 * Handles clicks on language items in CameraLanguageSelectedDialog and reports the chosen Language
 * to the dialog's callback. Kind 0 passes false as the first argument and any other kind passes
 * true. The dialog closes after every click.
 */
package app.language

import android.view.View
import com.telrifen.cjsbds.ixrozo.bean.Language
import com.telrifen.cjsbds.ixrozo.cameratranslate.dialog.CameraLanguageSelectedDialog
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemViewHolder
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.OnItemListener

class LanguageItemListener(val dialog: CameraLanguageSelectedDialog, val kind: Int) : OnItemListener {
    /**
     * No setup is done when a view holder is created.
     */
    override fun onViewHolderCreated(holder: ItemViewHolder) {
    
    }

    override fun onItemClick(view: View, holder: ItemViewHolder, item: Any) {
        // Every item in this list must be a Language, or the cast throws.
        val languageBean = item as Language
        when(kind) {
            0 -> {
                // Clicking an already selected language only dismisses the dialog, with no
                // callback.
                if (!languageBean.isSelected) {
                    dialog.callback?.onLanguageSelected(false, languageBean)
                }
                dialog.dismiss()
            }
            else -> {
                if (!languageBean.isSelected) {
                    dialog.callback?.onLanguageSelected(true,languageBean)
                }
                dialog.dismiss()
            }
        }
    }
}
