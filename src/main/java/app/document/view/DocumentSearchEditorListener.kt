/*
 * Starts a keyword search on the document fragment when the search field's keyboard search action
 * fires.
 */
package app.document.view

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.telrifen.cjsbds.ixrozo.document.IxrozoDocumentFragmentView

class DocumentSearchEditorListener( private val fragment: IxrozoDocumentFragmentView) : TextView.OnEditorActionListener{
    /**
     * Returning true consumes the search action; other actions return false and get default
     * handling.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?) = if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        fragment.searchByKeyword()
        true
    } else {
        false
    }

}
