/*
 * RadioGroup listener that forwards a check change to one of four screens chosen by kind. Kinds 0
 * and 1 call handlers on the two renewal activity classes, and kind 2 switches camera and video on
 * the preview. Any other kind toggles word mode on the selections view.
 */
package app.view.listener

import android.graphics.Typeface
import android.widget.RadioGroup
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.base.subscribe.template.SubDefaultRenewalManagerActivity
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.scranner.preview.CameraPreviewFragmentView
import com.telrifen.cjsbds.ixrozo.selections.SelectionsView

class CheckedChangeDispatcher (val target: Any, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (kind) {
            0 -> {
                RenewalManagerActivity.onRenewalRadioChecked(target as RenewalManagerActivity, group, checkedId)
            }
            1 -> {
                SubDefaultRenewalManagerActivity.onDefaultRenewalRadioChecked(
                    target as SubDefaultRenewalManagerActivity,
                    group,
                    checkedId
                )
            }
            // Any id other than rb_video counts as camera: the checked option is bold and the
            // other plain, and if binding is null only cameraSelected changes.
            2 -> { target as CameraPreviewFragmentView
                if (checkedId == R.id.rb_video) {
                    target.binding?.videoRadio?.typeface = Typeface.DEFAULT_BOLD
                    target.binding?.cameraRadio?.typeface = Typeface.DEFAULT
                    target.cameraSelected = false
                } else {
                    target.binding?.videoRadio?.typeface = Typeface.DEFAULT
                    target.binding?.cameraRadio?.typeface = Typeface.DEFAULT_BOLD
                    target.cameraSelected = true
                }
            }
            else -> { target as SelectionsView
                // wordMode is true only when rb_word is checked, and the recycler view is set up
                // again so it reflects the new mode.
                target.wordMode = checkedId == R.id.rb_word

                target.setupRecyclerView()
            }
        }
    }
}
