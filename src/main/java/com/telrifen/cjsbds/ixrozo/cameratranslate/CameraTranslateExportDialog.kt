/*
 * Shows the image paths of a TranslateExportBean as a horizontal strip in a bottom sheet, lets the
 * user set a file name, and offers five export rows that pass the dialog, that name and a type
 * code to onExport. The name starts as bean.name or a time-stamped default, and a lazily built
 * RenameDialog replaces it. When a current scan entity exists, the new name is also written to
 * that entity, updated through DbManager and announced over EventBus. binding stays null until
 * onCreate runs, so the rename path reaches the views through null-safe calls.
 */
package com.telrifen.cjsbds.ixrozo.cameratranslate

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.dialog.RenameDialog
import com.telrifen.cjsbds.ixrozo.dialog.share.ItemShareImageBinder
import com.telrifen.cjsbds.ixrozo.eventbus.EventEmptyMsg
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.ixrozo.widget.adapter.itembinder2.ItemAdapter
import com.telrifen.cjsbds.databinding.DialogCameraTranslateExportLayoutBinding
import com.telrifen.cjsbds.repository.db.DbManager
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.ScreenUtil
import com.talmevan.kitcommon.utils.onClick
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CameraTranslateExportDialog(
    context: Activity,
    private val bean: TranslateExportBean,
    private val onExport: (CameraTranslateExportDialog, String, Int) -> Unit
) : Dialog(context, R.style.BaseDialogStyle) {

    var binding: DialogCameraTranslateExportLayoutBinding? = null

    /**
     * Built on the first tap of the name or the rename icon, then reused. The positive button is
     * labelled cancel and does nothing, while the negative button, labelled sure, applies the
     * typed name.
     */
    private val renameDialog: Lazy<RenameDialog> = lazy {
        RenameDialog(context).apply {
            title = ResourceUtil.getString(R.string.rename)
            positiveText = ResourceUtil.getString(com.telrifen.cjsbds.R.string.cancel)
            negativeText = ResourceUtil.getString(com.telrifen.cjsbds.R.string.sure)
            onPositiveCallback = {

            }
            onNegativeCallback = {
                if (text.isNotBlank()) {
                    val newName = text
                    CameraTranslateResultDataManager.currentScanData?.also { entity ->
                            (context as? CameraTranslateResultActivity)?.lifecycleScope?.launch {
                                LogHelper.log("CameraTranslateExportDialog", "newName $newName")
                                binding?.tvFileName?.setText(newName)
                                entity.topic = newName
                                entity.modifyTime = System.currentTimeMillis()
                                DbManager.getScanDataDao().update(entity)
                                // Posted in the same coroutine after the update call.
                                EventBus.getDefault().post(EventEmptyMsg(4))
                            }
                        } ?: run {
                        binding?.tvFileName?.setText(newName)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DialogCameraTranslateExportLayoutBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        window?.setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(false)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The sheet takes 90% of the screen height, truncated. For example, a 2340 px screen gives
        // 2106 px.
        window?.attributes?.height = (ScreenUtil.getScreenHeight() * 0.9).toInt()
        window?.attributes?.windowAnimations = com.talmevan.kitcommon.R.style.BasePopupAnim_BottomToTop

        binding.tvImageCount.text =
            context.getString(R.string.select_ppt_image_num, bean.imgPathList.size.toString())
        binding.ivClose.onClick {
            dismiss()
        }
        binding.rvImages.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = ItemAdapter<Any>().apply {
                register(String::class.java, ItemShareImageBinder())
                setItems(ArrayList<Any>(bean.imgPathList))
            }
        }
        // Each row sends the label text as it is at tap time and a fixed code. The codes follow
        // the row ids, so the code differs from the row's position in the layout.
        binding.llExportType1.onClick {
            onExport.invoke(this, binding.tvFileName.text.toString(), 1)
        }
        binding.llExportType5.onClick {
            onExport.invoke(this, binding.tvFileName.text.toString(), 5)
        }
        binding.llExportType2.onClick {
            onExport.invoke(this, binding.tvFileName.text.toString(), 2)
        }
        binding.llExportType3.onClick {
            onExport.invoke(this, binding.tvFileName.text.toString(), 3)
        }
        binding.llExportType4.onClick {
            onExport.invoke(this, binding.tvFileName.text.toString(), 4)
        }
        binding.tvFileName.run {
            // The default name formats the current time into R.string.ppt. It is used whenever
            // bean.name is empty or whitespace.
            val name = if (bean.name.isNotBlank()) bean.name else {
                context.getString(
                    R.string.ppt,
                    TimeUtils.formatDateTime(System.currentTimeMillis())
                )
            }
            setText(name)
        }
        // The label and the icon both seed the rename dialog with the current name before showing
        // it.
        binding.tvFileName.onClick {
            renameDialog.value.text = binding.tvFileName.text.toString()
            renameDialog.value.show()
        }
        binding.ivRename.onClick {
            renameDialog.value.text = binding.tvFileName.text.toString()
            renameDialog.value.show()
        }
    }
}
