/*
 * Holds the image operation type and the resulting path observed by CameraPreviewActivityView.
 */
package com.telrifen.cjsbds.ixrozo.scranner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CameraPreviewModel: ViewModel() {
    var imgOpType=""
    val resultLiveData=MutableLiveData<String?>()
}
