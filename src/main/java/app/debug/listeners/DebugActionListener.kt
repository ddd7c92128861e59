/*
 * Dispatches debug buttons by action. Action 0 opens the scan result with generated text, 1 views
 * and 2 shares a fixed PDF content URI, 3 opens selections, and any other value opens translate.
 */
package app.debug.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.telrifen.cjsbds.ixrozo.scanresult.ScanResultActivity
import com.telrifen.cjsbds.ixrozo.selections.SelectionsActivity
import com.telrifen.cjsbds.ixrozo.translate.TranslateActivity
import com.telrifen.cjsbds.ixrozo.utils.PDFHelper
import com.telrifen.cjsbds.identify.main.debug.DebugActivity

class DebugActionListener(private val activity: DebugActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0 -> {
                val sb = StringBuilder()
                // The range 0..500 is inclusive, so the text has 501 lines, numbered 0 through
                // 500.
                for (i in 0..500) {
                    sb.append(i).append("\n")
                }
                ScanResultActivity.launchWithImage(activity, "", sb.toString())
            }
            1 -> {
                val fileUri = Uri.parse("content://media/external/downloads/1000007420")
                // The URI goes both in the data, typed as a PDF, and in EXTRA_STREAM, with read
                // and write grants for the app that opens it.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                intent.setDataAndType(fileUri, "application/pdf")
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                activity.startActivity(intent)
            }
            2 -> {
                val fileUri = Uri.parse("content://media/external/downloads/1000007420")
                PDFHelper.sharePdf(activity, fileUri)
            }
            3 -> {
                SelectionsActivity.start(activity, 0)
            }
            else -> {
                // The translate screen gets pos 0 and starts with no launch options.
                val intent = Intent(activity, TranslateActivity::class.java)
                intent.putExtra("pos", 0)
                ContextCompat.startActivity(activity, intent, null)
            }
        }
    }
}
