/*
 * With code 0 the target is a PictureTakeFragment. The click is reported, and MediaPickerActivity
 * starts for a single item without cropping, with pick and close events routed back to that
 * fragment. Any other code casts the target to SubscriptionActivity and finishes it.
 */
package com.telrifen.app.main.module.classify

import android.content.Intent
import android.view.View
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.main.HomeActivity
import com.telrifen.media.picker.MediaPicker
import com.telrifen.media.picker.MediaPickerActivity
import com.ixrivia.pay.ui.SubscriptionActivity

/**
 * Click listener that opens the media picker for a [PictureTakeFragment], or otherwise
 * closes the [SubscriptionActivity].
 */
class ImageSourceClickListener(i: Int, target: Object) : View.OnClickListener {
  val `i`: Int
  val target: Object

  init {
    this.`i` = i
    this.target = target
  }

  override fun onClick(view: View?) {
    when(`i`) {
      0 -> {
        val fragment: PictureTakeFragment = target as PictureTakeFragment
        ReporterHelper.reportKeyValue(
          "click",
          "ck_image_from",
          PictureTakeFragment.sourceName(fragment.menu)
        )
        val context = view!!.getContext()
        // MediaPicker defaults are shared static state, so every field is set here before each
        // launch rather than relying on values another caller left behind. A minimum and maximum
        // of 1, together with singleSelect, limit the pick to one item.
        MediaPicker.defaultDataType = -1
        MediaPicker.defaultMinCount = 1
        MediaPicker.defaultMaxCount = 1
        MediaPicker.defaultSingleSelect = true
        MediaPicker.onSelectedCallback = null
        MediaPicker.defaultCropPageCls = HomeActivity::class.java
        MediaPicker.defaultCropResultReturn = false
        MediaPicker.defaultNeedCrop = false
        MediaPicker.onSelectedCallback = PickSelectedCallback(fragment)
        MediaPicker.onCloseCallback = PickClosedCallback(fragment)
        // The activity reads its callbacks from its own static fields, so they are copied over
        // here. A later launch from any caller replaces them.
        MediaPickerActivity.pickCallback = MediaPicker.onSelectedCallback
        MediaPickerActivity.resumeCallback = MediaPicker.onCloseCallback
        val intent = Intent(context, MediaPickerActivity::class.java)
        intent.putExtra(
          "extra_picker_param",
          MediaPicker.PickerParam(
            MediaPicker.defaultDataType,
            MediaPicker.defaultMinCount,
            MediaPicker.defaultMaxCount,
            MediaPicker.defaultNeedCrop,
            MediaPicker.defaultCropResultReturn,
            MediaPicker.defaultSingleSelect,
            false,
            MediaPicker.defaultCropPageCls
          )
        )
        context.startActivity(intent)
      }
      else -> {
        val activity = target as SubscriptionActivity
        activity.finish()
      }
    }
  }
}
