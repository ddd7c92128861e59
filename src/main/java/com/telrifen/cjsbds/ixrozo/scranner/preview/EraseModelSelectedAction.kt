/*
 * Opens RetouchActivity for the example picked in the erase example dialog, passing the selected
 * drawable resource id under the "drawable_res_id" extra.
 */
package com.telrifen.cjsbds.ixrozo.scranner.preview

import android.content.Intent
import com.telrifen.cjsbds.ixrozo.dialog.aierase.AiEraseExampleDialog
import com.telrifen.cjsbds.ixrozo.retouch.erase.photo.clonestamp.RetouchActivity

class EraseModelSelectedAction(private val owner: CameraPreviewFragmentView) : (AiEraseExampleDialog.ModelData) -> Unit {
    override fun invoke(data: AiEraseExampleDialog.ModelData) {
        // requireActivity throws if the fragment is detached when the selection arrives.
        val act = owner.fragment.requireActivity()
        val imageResId = data.selectedImageResId
        val intent = Intent(act, RetouchActivity::class.java)
        intent.putExtra("ai_design_type", intent.type)
        intent.putExtra("drawable_res_id", imageResId)
        act.startActivity(intent)
    }
}
