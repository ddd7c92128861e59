/*
 * Empty view model the copy activity requests; it holds no state.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate.copy

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class CameraTranslateCopyVM(app: Application) : AndroidViewModel(app) {
}
