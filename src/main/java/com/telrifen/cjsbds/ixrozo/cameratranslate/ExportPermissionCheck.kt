/*
 * Gates an export behind storage permission by wrapping the dialog, file name and export type in
 * an ExportStarter. On API levels above 28 the export runs at once. Otherwise every storage
 * permission from PermissionHelper is requested, and the export starts only through the granted
 * callback.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.os.Build
import com.telrifen.cjsbds.permission.PermissionHelper
import com.pellenor.manager.charging.permission.PermissionRequest

public class ExportPermissionCheck(private val view: CameraTranslateResultFragmentView) : (CameraTranslateExportDialog, String, Int) -> Unit {
    override fun invoke(dialog: CameraTranslateExportDialog, fileName: String, exportType: Int) {
        val action = ExportStarter(dialog, view, exportType, fileName)
        // Storage permission is only requested up to API 28
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            action.invoke()
            return
        }
        val activity = view.fragment.activity
        // Without a host activity no request can be shown, so the export is dropped without
        // feedback.
        if (activity == null) {
            return
        }
        val requests = ArrayList<PermissionRequest>()
        val it: Iterator<*> = PermissionHelper.getStoragePermissions().iterator()
        while (it.hasNext()) {
            requests.add(PermissionRequest(it.next() as String, NoOpAction, OpenSettingsOnDenied(view, activity)))
        }
        PermissionHelper.requestPermissions(activity, requests, PermissionGrantedCallback(action), WritePermissionInfoProvider)
    }

}
