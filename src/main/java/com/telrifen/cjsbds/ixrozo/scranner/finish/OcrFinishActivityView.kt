package com.telrifen.cjsbds.ixrozo.scranner.finish

import listener.ViewClickListener

import android.app.Activity
import android.view.LayoutInflater

import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.databinding.ActivityOcrFinishBinding
import com.talmevan.kitcommon.base.ActivityView

import org.greenrobot.eventbus.EventBus

class OcrFinishActivityView : ActivityView() {
    var binding: ActivityOcrFinishBinding? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        binding = ActivityOcrFinishBinding.inflate(inflater)
        return binding as ActivityOcrFinishBinding
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        EventBus.getDefault().post(EventEmptyMsg(5))
        // The three controls share one listener type and are told apart by the ids 0, 1 and 2.
        binding?.ivAction?.setOnClickListener(ViewClickListener(this, 0))
        binding?.ivPreview?.let {
            // Reads the path that OcrFinishActivity.start stored. It stays set until onDestroy
            // resets it.
            Glide.with(it.context).load(OcrFinishManager.Companion.imagePath).into(it)
        }

        binding?.tvSecondAction?.setOnClickListener(ViewClickListener(this, 1))
        binding?.tvFirstAction?.setOnClickListener(ViewClickListener(this, 2))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Resetting the path here, unless the screen is only being recreated for a configuration
        // change, means a screen opened later without start gets an empty path
        // instead of the previous image.
        if ((owner as? Activity)?.isChangingConfigurations != true) {
            OcrFinishManager.Companion.imagePath = ""
        }
    }

}
