/*
 * Hosts the image crop screen with an ImageCropActivityView and no view model, and turns the back
 * press into showing that view's quit dialog whenever the view is of that type.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.crop

import androidx.lifecycle.ViewModel
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.BaseActivity

class ImageCropActivity : BaseActivity() {
    override fun onBackPressed() {
        if (activityView is ImageCropActivityView){
            (activityView as ImageCropActivityView).quitDialog.show()
        }else {
            super.onBackPressed()
        }
    }
    override fun getViewModel(): ViewModel? {
        return null
    }

    override fun createActivityView(): ActivityView {
        return ImageCropActivityView()
    }
    companion object{
        const val DEFAULT_CODE = 0
    }
}
