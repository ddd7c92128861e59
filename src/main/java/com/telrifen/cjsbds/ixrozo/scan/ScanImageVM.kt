package com.telrifen.cjsbds.ixrozo.scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

//todo:not used
@Deprecated("not used")
class ScanImageVM : ViewModel(){
    /**
     * This starts as true, so scan waits only if something sets it to false.
     */
    val ready = MutableLiveData(true)
}
