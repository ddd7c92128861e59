/*
 * Android view model that holds no state; onCleared only calls the parent implementation.
 */
package com.telrifen.cjsbds.ixrozo.scan

import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ScanMultiImagesVM(app: Application) : AndroidViewModel(app) {
    public override fun onCleared() {
        super.onCleared()
    }
}
