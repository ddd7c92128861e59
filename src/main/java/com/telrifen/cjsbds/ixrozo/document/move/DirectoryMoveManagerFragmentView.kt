/*
 * Shows a directory's contents as a pick-a-target list and lets the user create a folder there or
 * move the selected files into it. On view creation, the directory path is read from the fragment
 * arguments. One item adapter is then wired with a file binder and a folder binder, and the
 * directory listing is loaded through the fragment view model. The create and move buttons route
 * through the same view model, and a DirectoryMoveDialogTask is posted on the UI thread around
 * each load or move. Move data is kept in DirectoryMoveDataManager, and the activity-scoped view
 * model holds currentFile; onResume reads both to enable or disable the move button.
 */
package com.telrifen.cjsbds.ixrozo.document.move

import app.document.move.DirectoryMoveDialogTask
import app.document.move.MoveItemClickListener
import app.document.move.MoveItemTypeResolver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.ixrozo.pay.ui.LoadingProgressDialog
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.bean.DocumentFileBean
import com.telrifen.cjsbds.ixrozo.dialog.CreateDirDialog
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.eventbus.EventMsg
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.Register
import com.telrifen.cjsbds.databinding.FragmentDirectoryMoveManagerLayoutBinding
import com.talmevan.kitcommon.base.FragmentView
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.UiRunner
import com.talmevan.kitcommon.utils.click
import com.talmevan.kitcommon.utils.toast
import org.greenrobot.eventbus.EventBus

class DirectoryMoveManagerFragmentView : FragmentView() {

	var binding: FragmentDirectoryMoveManagerLayoutBinding? = null

	var loadingDialog: LoadingProgressDialog? = null

	override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {

		val newBinding = FragmentDirectoryMoveManagerLayoutBinding.inflate(inflater, container, false)
		binding = newBinding
		return newBinding
	}

	override fun onViewCreated(lifecycleOwner: LifecycleOwner) {
		super.onViewCreated(lifecycleOwner)
		// The early return happens only when the arguments bundle is absent; a missing key yields
		// the "" default instead.
		val directoryPath = fragment.arguments?.getString("fragment_directory_path", "") ?: return

		binding?.let {
			it.recyclerView?.run {
				layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)

				val itemBinder = ItemMoveDocumentBinder(R.layout.item_document_binder_layout)
				val dirBinder = ItemMoveDocumentDirBinder(R.layout.item_document_dir_binder_layout)

				// The adapter is lazily created and outlives a single view, so any earlier
				// DocumentFileBean registration is dropped before the two binders are registered
				// again.
				itemAdapter.unregisterType(DocumentFileBean::class.java)
				val register = Register(itemAdapter.typePools)
				register.targetClass = DocumentFileBean::class.java
				register.addBinders(itemBinder, dirBinder)
				register.registerTypeCallback(MoveItemTypeResolver(dirBinder, itemBinder, 0))

				itemAdapter.setOnItemListener(MoveItemClickListener(this@DirectoryMoveManagerFragmentView))
				adapter = itemAdapter
			}
		}
		// A confirmed folder name is created under directoryPath. The new path is posted as event
		// 8, the new folder's listing is loaded, and then the empty layout and the adapter items
		// are refreshed from that list.
		binding?.createDirButton?.click {
			CreateDirDialog(it.context) { dirName ->
				(viewModel as DirectoryMoveManagerFragmentVM?)?.createRealNewDirectory(directoryPath, dirName) { newPath ->
					EventBus.getDefault().post(EventMsg(8, newPath))
					(viewModel as DirectoryMoveManagerFragmentVM?)?.showNewCreateTargetDirectory(newPath) { list ->
						binding?.emptyLayout?.contentLayout?.visibility =
							if (list.isEmpty()) View.VISIBLE else View.GONE
						itemAdapter.replaceItems(ArrayList<Any>(list))
					}
				}
			}.show()
		}

		binding?.moveButton?.click {
			// This task is posted only when no loadingDialog exists or it is not showing, so a
			// second tap during a visible dialog skips it.
			if (loadingDialog == null || loadingDialog?.isShowing == false) UiRunner.runOnUi(
				DirectoryMoveDialogTask(
					this, 1
				)
			)
			//开始移动，弹出loading
			(viewModel as DirectoryMoveManagerFragmentVM?)?.apply {
				// On success, the code toasts, posts event 9 and runs the dialog task with 0 after
				// 300 ms. On failure, it toasts and runs the task with 2 at once.
				move(directoryPath, {
					toast(R.string.to_moved_success)

					EventBus.getDefault().post(
						EventEmptyMsg(9)
					)
					UiRunner.runOnUiDelayed(
						300,
						DirectoryMoveDialogTask(this@DirectoryMoveManagerFragmentView, 0)
					)
				}) {
					toast(R.string.to_moved_failed)

					UiRunner.runOnUi(DirectoryMoveDialogTask(this@DirectoryMoveManagerFragmentView, 2))
				}
			}
		}

		if (loadingDialog == null || loadingDialog?.isShowing == false) UiRunner.runOnUi(
			DirectoryMoveDialogTask(
				this, 1
			)
		)
		(viewModel as DirectoryMoveManagerFragmentVM?)?.apply {
			findByDirectoryPath(directoryPath) { name, listData ->

				binding?.emptyLayout?.contentLayout?.visibility =
					if (listData.isEmpty()) View.VISIBLE else View.GONE

				binding?.emptyLayout?.contentLayout?.setBackgroundResource(R.color.color_black)

				// An empty result leaves the adapter's current items in place and only reveals the
				// empty layout.
				if (listData.isNotEmpty()) {
					itemAdapter.replaceItems(ArrayList<Any>(listData))
				}
				UiRunner.runOnUi(DirectoryMoveDialogTask(this@DirectoryMoveManagerFragmentView, 2))
			}
		}
	}

	/**
	 * The button state is recomputed on every resume; if currentFile is null, the button keeps its
	 * previous state.
	 */
	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)
		val currentFile = acModel?.currentFile
		if (currentFile != null) {
			var canMove = false
			(viewModel as DirectoryMoveManagerFragmentVM?)?.apply {
				// Moving is allowed only when the target differs from the source location
				if (DirectoryMoveDataManager.moveMode) {
					// For example, if the selected file is /a/b.txt and currentFile is /a, the
					// parent path equals the target, so canMove stays false and the alpha becomes
					// 0.4.
					canMove = DirectoryMoveDataManager.selectedFile?.documentDirBean?.file?.parentFile?.path != currentFile.path
				} else if (DirectoryMoveDataManager.selectedFiles.isNotEmpty()) {
					val bean = DirectoryMoveDataManager.selectedFiles[0]
					LogHelper.log(
						"DirectoryMoveManagerFragmentVM",
						"isCanMove() 要移动的文件路径 = " + bean.documentDirBean?.file?.path
					)
					LogHelper.log(
						"DirectoryMoveManagerFragmentVM",
						"isCanMove() currentFile?.path = " + currentFile.path
					)
					// Only the first selected file is checked, and its own path is compared rather
					// than its parent's.
					canMove = bean.documentDirBean?.file?.path != currentFile.path
				}
			}
			binding?.moveButton?.isEnabled = canMove
			binding?.moveButton?.alpha = if (canMove) 1.0f else 0.4f
		}
	}

	val itemAdapter: ItemAdapter<Any> by lazy {
		ItemAdapter()
	}

	val acModel: DirectoryMoveManagerActivityVM? by lazy {
		// The view model is scoped to the activity. If the fragment has no activity on first
		// access, lazy caches null for the life of this object.
		fragment.activity?.let { ViewModelProvider(it)[DirectoryMoveManagerActivityVM::class.java] }
	}
}
