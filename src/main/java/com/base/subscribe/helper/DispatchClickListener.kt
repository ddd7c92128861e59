/*
 * Routes a click to one of several handlers, picked by the integer type given at construction. The
 * target and over fields hold whatever two objects that branch needs, and they are cast to the
 * expected types only when the click arrives. A wrong pairing of type and objects therefore fails
 * with a ClassCastException at click time, not when the listener is built.
 * SubDiscountHelper.bindData creates it with type 0, passing the renewal check box as target and
 * itself as over.
 */
package com.base.subscribe.helper

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

import androidx.core.content.FileProvider

import com.telrifen.cjsbds.StartupActivity
import com.telrifen.cjsbds.ixrozo.dialog.BottomItemDialog
import com.telrifen.cjsbds.identify.base.config.AIIdentifyConfig
import com.telrifen.cjsbds.identify.base.ui.AIDialog
import com.telrifen.cjsbds.main.network.api.response.PlantHelpResponse
import com.telrifen.cjsbds.identify.main.module.plant.PlantHelpAdapter
import com.telrifen.cjsbds.identify.picker.MediaPickerActivity
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.norronia.report.sdk.AppUpgradeActivity
import com.norronia.report.sdk.ReportSdkCore

import java.io.File

import phone.login.FragmentViews

import kotlin.jvm.internal.Ref

class DispatchClickListener(
    private val target:Any?,
    private val over:Any?,
    private val type:Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            0 -> {
                 // Type 0: target is the renewal check box, which may be null, and over is the
                 // discount helper. The helper uses the box state to decide whether to pay
                 // directly.
                 SubDiscountHelper.onPayClick((target as View?),(over as SubDiscountHelper),v)
            }
            1 -> {
                  // Snackbar's action: the listener runs, then the bar goes away.
                  (over as View.OnClickListener).onClick(v)
                  (target as com.google.android.material.snackbar.Snackbar).dismiss()
            }

            2 -> {

                val activity = target as StartupActivity
                val dialog: AIDialog = over as AIDialog
                // The flag is written only when a config is returned. Startup continues and the
                // dialog is dismissed either way.
                val manager = AIIdentifyConfig.Companion.getConfig(activity)
                if (manager != null) {
                    manager.putBoolean("k_i_p_c", true)
                }
                activity.continueStartup()
                dialog.dismiss()
            }

            3 -> {

                val thiz = target as BottomItemDialog.BottomItemAdapter
                val item = over as BottomItemDialog.ItemData
                val listener = thiz.listener
                // Type 3 passes the bound item to the listener held by the adapter.
                listener.onItemClick(item)
            }

            4 -> {
                val thiz = target as PlantHelpAdapter
                val ref = over as Ref.ObjectRef<*>
                // over is a Ref.ObjectRef, so the article is read from element at click time.
                // Whatever the ref holds then is what gets passed.
                val item = ref.element as PlantHelpResponse.Article
                thiz.onClickListener(item)
            }

            5 -> {
                val mediaPickerVH = target as MediaPickerActivity.MediaPickerVH
                val thiz = over as MediaPickerActivity.MediaPickerAdapter
                val index = mediaPickerVH.adapterPosition
                // The position can be negative or stale while the holder is detached or being
                // rebound. The range check skips such clicks instead of indexing out of bounds:
                // with 5 items, index 5 or -1 is ignored.
                if (index >= 0 && index < thiz.dataList.size) {
                    val data = thiz.dataList[index]
                    thiz.onItemClick(index, data)
                }

            }

            6 -> {
                val thiz = target  as FragmentViews
                val plPhoneInputFrag = over as PlPhoneInputFrag
                PlPhoneInputFrag.onViewClick(thiz, plPhoneInputFrag, v)
            }
            else -> {
                val resouirce = target as AppUpgradeActivity
                val path = over as String
                val intent = Intent("android.intent.action.VIEW")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val apkUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val packageName = resouirce.packageName
                    FileProvider.getUriForFile(
                        resouirce,
                        "$packageName.IxriviaFileProvider",
                        File(path.toString())
                    )
                } else {
                    // Older releases accept a plain file URI.
                    Uri.fromFile(File(path.toString()))
                }

                // This MIME type routes the VIEW intent to the system package installer.
                intent.setDataAndType(
                    apkUri,
                    "application/vnd.android.package-archive"
                )
                resouirce.startActivity(intent)
                // The event is reported once the installer has been started, whether or not the
                // user goes on to install.
                ReportSdkCore.report("xh_ubc", null, false)
            }

        }
    }
}
