/*
 * Shares the Excel files of the chosen documents. For each bean, it looks up the scan record by
 * id, copies that record's .xlsx into Downloads on the IO dispatcher, and collects the resulting
 * uris. It then closes the loading dialog and starts a share based on how many uris it collected.
 * Any exception closes the dialog and shows a failure toast.
 */
package com.telrifen.cjsbds.ixrozo.document

import android.content.Intent
import android.net.Uri
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.share.DocumentShareDialog
import com.telrifen.cjsbds.ixrozo.utils.PoiHelper
import com.telrifen.cjsbds.ixrozo.utils.UriWrapper
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream

internal class ShareExcelCoroutine(
	private val dialog: DocumentShareDialog,
	private val fragmentView: IxrozoDocumentFragmentView,
	private val documentList: List<DocumentFileBean>
) {
	suspend operator fun invoke() {
		// 将生成耗时操作放到 协程
		// todo 分享 excel 不存在，可生成的问题，确保 excel 可生成
		return try {
			val context = fragmentView.fragment.context
			// A fragment that is not attached has no context, so the dialog is closed and the
			// share ends here.
			if (context == null) {
				dialog.hideLoading()
				dialog.dismiss()
				showToast(R.string.share_failed)
				return
			} else {
				val excelUriList = mutableListOf<Uri>()
				for (fileItem in documentList) {

					val dao = DbManager.getScanDataDao()
					// A bean without an entity is looked up with id 0. A missing record skips only
					// that bean, so the other documents still go out.
					val entity = dao.getById(fileItem.entity?.id ?: 0L) ?: continue

					LogHelper.d("IxrozoDocument_FV", "ScanDataEntity content => ${entity.content}")

					// excelUriFor reads and copies files, so it runs on the IO dispatcher. A null
					// result skips this record.
					val uriWrapper = withContext(Dispatchers.IO) {
						excelUriFor(entity)
					} ?: continue
					val uri = uriWrapper.uri
					// A wrapper with a null uri is dropped without a message, so the list can end
					// up shorter than documentList.
					if (uri != null) {
						val file = uriWrapper.file
						LogHelper.d("IxrozoDocument_FV", "分享的名字: ${file?.name}")
						excelUriList.add(uri)
					}
				}
				dialog.hideLoading()
				// todo 为什么要写两次，不能直接消失么？
				dialog.dismiss()
				// todo 分享类型应该是 excel，不能是本子软件的类型
				LogHelper.d("IxrozoDocument_FV", "分享的 Excel 数量为 = " + excelUriList.size)
				// Exactly one uri goes through PoiHelper; a larger count uses a multi-send
				// chooser, and none reports a failure.
				if (excelUriList.isEmpty()) {
					showToast(R.string.share_failed)
				} else if (excelUriList.size == 1) {
					PoiHelper.shareFile(fragmentView.fragment.activity, excelUriList.first(), false)
				} else {
					val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
						type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
						// EXTRA_STREAM requires an ArrayList. The read-permission flag lets the
						// receiving app open the Downloads uris.
						putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(excelUriList))
						addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
					}
					// If no installed app handles the multi-send intent, a no-app toast is shown
					// instead of the chooser.
					if (intent.resolveActivity(fragmentView.fragment.requireActivity().packageManager) != null) {
						context.startActivity(Intent.createChooser(intent, ResourceUtil.getString(R.string.share_chooser_title)))
					} else {
						showToast(R.string.share_no_app)
					}
				}
			}
		} catch (t: Throwable) {
			// The catch covers database, IO and intent failures alike, so the dialog never stays
			// open after an error.
			LogHelper.d("IxrozoDocument_FV", "分享异常: ${t.message}")
			dialog.hideLoading()
			dialog.dismiss()
			showToast(R.string.share_failed)
		}
	}

	// The table's .xlsx (t_data excel_path) is copied into Downloads; a record without one is
	// skipped.
	private fun excelUriFor(entity: ScanDataEntity): UriWrapper? {
		// A record with no excel path returns null before a File is created.
		val file = File(entity.excelPath ?: return null)
		// isFile is false both for a missing path and for a directory.
		if (!file.isFile) return null
		// use closes the input stream even when the copy throws.
		return FileInputStream(file).use { PoiHelper.saveStreamToDownloads(it, file.name, false) }
	}
}
