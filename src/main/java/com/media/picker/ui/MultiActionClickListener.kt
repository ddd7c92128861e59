/*
 * Routes a click to one of three actions, chosen by the kind constant fixed at construction. The
 * untyped target is cast to the class that kind expects, so a mismatched target throws
 * ClassCastException on the first click. BACK closes the preview activity. CHOOSE toggles the
 * currently previewed media in the shared ImageMediaGlobalData selection, subject to the
 * activity's limit. Every other kind dismisses a folder popup.
 */
package com.media.picker.ui

import android.view.View
import android.widget.Toast
import com.media.picker.R
import com.media.picker.manager.ImageMediaGlobalData

/**
 * Extended click listener
 *
 */
class MultiActionClickListener(private val target: Any, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            BACK -> {
                val activity = target as PreviewImageMediaActivity
                activity.finish()
            }

            CHOOSE -> {
                val viewBinding = (target as PreviewImageMediaActivity)
                val mediasCount = ImageMediaGlobalData.selectedMedia.size
                // The limit is checked only when adding, that is, when the checkbox is not yet
                // selected. For example, with 9 items selected and a limit of 9, a toast shows and
                // nothing else changes. Deselecting is never blocked.
                if (!viewBinding.viewBinding.checkbox.isSelected && mediasCount >= (viewBinding.limitCount.value)) {
                    val message: String = viewBinding.getString(
                        R.string.string_limit_hint, (viewBinding.limitCount.value
                            ).toString()
                    )
                    Toast.makeText(viewBinding, message, Toast.LENGTH_SHORT).show()
                    return
                }

                // The flipped checkbox state decides below whether the media is added or removed.
                viewBinding.viewBinding.checkbox.isSelected = !viewBinding.viewBinding.checkbox.isSelected
                val editFragment = viewBinding.previewFragment ?: return

                if (viewBinding.viewBinding.checkbox.isSelected) {
                    // The media added is the one at the fragment's current position in its list.
                    val media = editFragment.mediaList[editFragment.position]
                    // Adding writes to the list directly and notifies mediaChangeListener with
                    // true. Removal goes through deselect instead.
                    ImageMediaGlobalData.selectedMedia.add(media)
                    ImageMediaGlobalData.mediaChangeListener?.onSelectChanged(media, true)

                } else {
                    ImageMediaGlobalData.deselect(editFragment.mediaList[editFragment.position])
                }
            }

            else -> {
                // Any kind other than BACK and CHOOSE lands here, RADIO included.
                val viewBinding = (target as FolderPopupWindow)
                viewBinding.dismiss()
            }
        }
    }

    companion object {
        /**
         * target is PreviewImageMediaActivity
         */
        const val BACK: Int = 0
        /**
         * target is PreviewImageMediaActivity
         */
        const val CHOOSE: Int = 1
        /**
         * target is FolderPopUpWindow
         */
        const val RADIO: Int = 2
    }
}
