/*
 * Inflates the recognize-object layout and, on create, copies the launching intent's image path,
 * source, type and model id into the view model, closing the activity when the intent, model or
 * path is missing.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.telrifen.cjsbds.ixrozo.scranner.model.RecognizeObjModel
import com.telrifen.cjsbds.databinding.ActivityRecognizeObjLayoutBinding
import com.talmevan.kitcommon.base.ActivityView

class RecognizeObjView: ActivityView() {

    /**
     * Resolved once on first use; a null result makes onCreate finish the activity.
     */
    private val mModel: RecognizeObjModel? by lazy {
        getViewModel() as RecognizeObjModel?
    }

    override fun inflateBinding(inflater: LayoutInflater):  ViewBinding{
        return ActivityRecognizeObjLayoutBinding.inflate(inflater)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val intent = activity.intent
        if (intent == null) {
            activity.finish()
            return
        }

        val model = mModel ?: run {
            activity.finish()
            return
        }

        val path = intent.getStringExtra("key_img_path") ?: ""
        val from = intent.getStringExtra("key_from") ?: ""

        // An absent key_img_path becomes an empty string, which fails the blank check below and
        // closes the activity; absent int extras become -1.
        model.info.url = path
        model.info.mediaType = from
        model.info.sourceType = intent.getIntExtra("key_type", -1)
        model.info.modelId = intent.getIntExtra("key_photo_count_model_id", -1)

        if (model.info.url.isBlank()) {
            activity.finish()
            return
        }
    }
}
