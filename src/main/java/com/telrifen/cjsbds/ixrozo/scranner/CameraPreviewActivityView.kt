/*
 * Drives the camera preview UI. It inflates the layout, switches the status bar to light icons and
 * reads the image operation type from the intent. It then observes the model's result path, and on
 * the first non-blank path it sets the activity result for that operation and finishes.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.telrifen.cjsbds.databinding.ActivityCameraPreviewLayoutBinding
import com.talmevan.kitcommon.base.ActivityView

class CameraPreviewActivityView : ActivityView() {

    /**
     * Stays null until inflateBinding runs.
     */
    var binding: ActivityCameraPreviewLayoutBinding? = null

    val mModel: CameraPreviewModel? by lazy {
        getViewModel<CameraPreviewModel>()
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        binding = ActivityCameraPreviewLayoutBinding.inflate(inflater)
        return binding!!
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        //状态栏图标使用浅色
        binding?.root?.let{
            val layoutInsetController = WindowCompat.getInsetsController(activity.window, it)
            // False asks for light status-bar icons, for a dark background.
            layoutInsetController.isAppearanceLightStatusBars = false
        }

        // A missing extra becomes "", which matches neither branch below.
        mModel?.imgOpType=activity.intent?.getStringExtra("key_op_img_state")?:""
        mModel?.resultLiveData?.observe(activity, Observer {
            // Null or blank values, including the null written in onDestroy, are ignored.
            if(!it.isNullOrBlank()){
                if(mModel?.imgOpType=="replace"){//替换
                    // Replace returns code 1 with the path under "key_replace_img", and append
                    // returns code 2 with no data; any other type finishes without setting a
                    // result.
                    activity.setResult(1, Intent().apply {
                        this.putExtra("key_replace_img", it)
                    })
                }else{
                    if(mModel?.imgOpType=="append"){//添加
                        activity.setResult(2)
                    }

                }
                activity.finish()
            }
        })
    }

    override fun onDestroy(owner: LifecycleOwner) {

        // Clearing the value keeps a leftover path from being delivered at once to an observer
        // registered later on the same model.
        mModel?.resultLiveData?.value=null
        super.onDestroy(owner)
    }
}
