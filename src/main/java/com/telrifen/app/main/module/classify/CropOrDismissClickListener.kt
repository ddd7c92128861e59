/*
 * The code given at construction, not the target's runtime type, picks the branch. A caller must
 * pair 0 with a CropFragment and any other value with a ConfirmDialog, or the cast throws
 * ClassCastException. The crop branch needs a non-null view for its context. It starts work only
 * when some network is connected and the loading dialog is not already showing, so repeated taps
 * during a crop do nothing.
 */
package com.telrifen.app.main.module.classify

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import android.view.View
import android.widget.Toast
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.ixrivia.pay.base.ui.ConfirmDialog

/**
 * Click listener shared by two owners.
 *
 * <p>For a [CropFragment] it reports the click, checks the network and crops the image.
 *
 * <p>For a [ConfirmDialog] it dismisses the dialog.
 */
class CropOrDismissClickListener(listener: View.OnCreateContextMenuListener, which: Int) : View.OnClickListener {
  val target: View.OnCreateContextMenuListener
  val defaultCode: Int

  init {
    this.target = listener
    this.defaultCode = which
  }

  public override fun onClick(view: View?) {
    when (defaultCode) {
      0 -> {
        val fragment = target as CropFragment
        when (fragment.sourceType) {
          0 -> ReporterHelper.report(
            "ck_identify_st", null, ReporterHelper.Type.ALL
          )
          1 -> ReporterHelper.report(
            "ck_numeracy_st", null, ReporterHelper.Type.ALL
          )
          else -> ReporterHelper.reportKeyValue(
            "click",
            "ck_classify",
            when (fragment.sourceType) {
              // Other source types report a ck_classify click with a readable name. For example, 3
              // gives "animal" and 9 gives "unknown".
              0 -> "identify"
              1 -> "numeracy"
              2 -> "fruit"
              3 -> "animal"
              4 -> "plant"
              5 -> "dishes"
              else -> "unknown"
            }
          )
        }
        val context = view!!.getContext()
        // Active network first, otherwise any connected one.
        var info: NetworkInfo? = null
        try {
          // The literal "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A null
          // service leaves info null, which the check below treats as offline.
          val systemService = context.getSystemService("connectivity") as ConnectivityManager?
          if (systemService == null) {
            Log.w("efs.base", "get CONNECTIVITY_SERVICE is null")
            info = null
          } else {
            info = systemService.activeNetworkInfo
            if (info == null || !info.isConnected) {
              // Falls back to the first connected entry in allNetworkInfo, so a disconnected
              // active network does not block the crop while another network is up.
              val allNetworkInfo = systemService.allNetworkInfo
              if (allNetworkInfo != null) {
                for (networkInfo in allNetworkInfo) {
                  if (networkInfo != null && networkInfo.isConnected) {
                    info = networkInfo
                    break
                  }
                }
              }
            }
          }
        } catch (e: Throwable) {
          // A failure is only logged. info keeps whatever was read before the throw, and the check
          // below decides from that value.
          Log.e("efs.base", "get network info error", e)
        }
        val connected = info != null && info.isConnected && info.state == NetworkInfo.State.CONNECTED
        // The failure key carries the source type. For example, sourceType 2 reports
        // "qry_data_fl_2" with the value "no_net".
        if (!connected) {
          // Report the failure and tell the user there is no network.
          ReporterHelper.reportKeyValue(
            "fail",
            "qry_data_fl_" + fragment.sourceType.toString(),
            "no_net"
          )
          Toast.makeText(
            fragment.getContext(),
            R.string.str_qry_data_fl_net_msg,
            Toast.LENGTH_SHORT
          ).show()
        } else if (!fragment.loadingDialog.value.isShowing()) {
          // Show search loading dialog until result view displays.
          fragment.loadingDialog.value.show()
          // Initiate image crop operation
          fragment.binding.cropView.getCropImageView().k(
            Bitmap.CompressFormat.PNG,
            100,
            CropFragmentCallback(fragment)
          )
        }
      }
      else -> {
        // Any code other than 0 lands here, and nothing is reported for the dialog.
        val dialog = target as ConfirmDialog
        dialog.dismiss()
      }
    }
  }
}
