/*
 * Empty view model, requested by the activity for its base class.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import androidx.lifecycle.ViewModel

@Deprecated(message = "no use")
class ScanResultVM : ViewModel() {
}
