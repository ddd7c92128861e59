/*
 * Routes a click from the picture-taking screen to one of five actions fixed when the listener is
 * built, so each button gets its own instance with its own clickId. Most branches first send a
 * click report tagged with the fragment's menu source. They then act through the fragment's camera
 * manager, permission launcher or the permission helper. Rotate and flash both read and change
 * state on the shared camera manager, and pass the result to a callback object built from the
 * fragment.
 */
package com.telrifen.cjsbds.identify.main.module.classify

import android.Manifest
import android.view.View
import androidx.camera.core.CameraSelector
import com.pellenor.manager.charging.permission.PermissionRequest
import com.telrifen.cjsbds.identify.base.report.ReporterHelper
import com.telrifen.cjsbds.permission.PermissionHelper
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Handles the clicks of [PictureTakeFragment]; [clickId] selects the action:
 * 0 back, 1 camera permission, 2 rotate, 3 flash, anything else album.
 */
class PictureTakeClickListener(
    val fragment: PictureTakeFragment,
    val clickId: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickId) {
            0 -> {
                fragment.activity?.finish()
            }
            1 -> {
                // The flag defaults to true when unset, so the system permission launcher is used
                // unless the config turns it off; only then does the fragment's own request path
                // run.
                val cameraSettingRequestApi =
                    fragment.identifyConfig.getBoolean("k_i_r_c_p", true)
                if (!cameraSettingRequestApi) {
                    fragment.requestCameraPermission()
                } else {
                    fragment.permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            2 -> {
                ReporterHelper.reportParam(
                    "click",
                    "ck_rotate",
                    PictureTakeFragment.getSourceName(fragment.menuId)
                )
                // When the camera manager is null, the click only sends the report.
                fragment.cameraManager?.let { cameraX ->
                    val onLensSwitched = LensSwitchFlashCallback(fragment)
                    // Flips between the two lenses: front becomes back, and back or any other
                    // value becomes front.
                    cameraX.lensFacing =
                        if (cameraX.lensFacing == CameraSelector.LENS_FACING_FRONT) {
                            CameraSelector.LENS_FACING_BACK
                        } else {
                            CameraSelector.LENS_FACING_FRONT
                        }
                    // The lens is rebound before the flash check below, because the front and back
                    // lenses can differ in whether they have a flash unit.
                    cameraX.bindCamera()
                    val lensFace = cameraX.lensFacing == CameraSelector.LENS_FACING_FRONT
                    // Comparing with true makes a missing camera or camera info count as having no
                    // flash unit.
                    val hasFlashUnit = cameraX.camera?.cameraInfo?.hasFlashUnit() == true
                    onLensSwitched.invoke(lensFace, hasFlashUnit)
                }
            }

            3 -> {
                ReporterHelper.reportParam(
                    "click",
                    "ck_flash_from",
                    PictureTakeFragment.getSourceName(fragment.menuId)
                )

                fragment.cameraManager?.let { cameraX ->
                    val onTorchToggled = TorchToggleFlashCallback(fragment)

                    if (cameraX.camera?.cameraInfo?.hasFlashUnit() == true) {
                        cameraX.camera?.cameraControl?.apply {
                            // isBound holds the torch state here: it is flipped first and the new
                            // value switches the torch. So a click with the torch off turns it on,
                            // and the callback gets (true, true).
                            cameraX.isBound = !cameraX.isBound
                            enableTorch(cameraX.isBound)
                            onTorchToggled.invoke(cameraX.isBound, true)
                        }
                    } else {
                        // Without a flash unit, the stored state is forced off and the callback is
                        // told there is no flash.
                        cameraX.isBound = false
                        onTorchToggled.invoke(false, false)
                    }
                }
            }

            else -> {
                ReporterHelper.reportParam(
                    "click",
                    "ck_image_from",
                    PictureTakeFragment.getSourceName(fragment.menuId)
                )
                // A detached fragment has no context, so in that case the album click only
                // reports.
                fragment.context?.let {
                    val list = mutableListOf<PermissionRequest>()
                    PermissionHelper.getMediaPermissions().forEach { p ->
                        list.add(PermissionRequest(p))
                    }
                    // The context must be Hilt's fragment context wrapper; the cast throws
                    // ClassCastException for any other context.
                    val wrapper = it as ViewComponentManager.FragmentContextWrapper
                    PermissionHelper.requestPermissionsWithCallbacks(
                        fragment,
                        list,
                        MediaPermissionGrantedCallback(wrapper, fragment),
                        MediaPermissionDeniedCallback(wrapper, fragment),
                        MediaPermissionExtInfoProvider(wrapper)
                    )
                }
            }
        }
    }
}
