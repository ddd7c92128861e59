/*
 * Shows scanned or shared text beside its image and lets the user rename, edit, copy, save to the
 * database or export the text. inflateBinding stores the binding and the fromDocumentList flag,
 * which onCreate then uses to pick a path: either loadScanData or reading the intent extras and
 * calling initViews. The loaded entity is shared through ScanResultDataManager.scanData. initViews
 * snapshots its topic and content so that the back button and saveEditedDocument can detect edits,
 * and onDestroy clears that shared entity.
 */
package com.telrifen.cjsbds.ixrozo.scanresult

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.ixrozo.pay.PayHelper
import com.bumptech.glide.Glide
import com.pellenor.manager.charging.permission.PermissionRequest
import com.telrifen.cjsbds.R
import com.telrifen.cjsbds.ixrozo.utils.TimeUtils
import com.telrifen.cjsbds.databinding.ActivityScanResultBinding
import com.telrifen.cjsbds.permission.PermissionHelper
import com.telrifen.cjsbds.repository.db.DbManager
import com.telrifen.cjsbds.repository.db.entity.ScanDataEntity
import com.talmevan.kitcommon.base.ActivityView
import com.talmevan.kitcommon.base.KeyboardUtils
import com.talmevan.kitcommon.log.LogHelper
import com.talmevan.kitcommon.utils.ResourceUtil
import com.talmevan.kitcommon.utils.onClick
import com.talmevan.kitcommon.utils.showToast
import kotlinx.coroutines.launch

@Deprecated("use ScanMultiResultView instead")
class ScanResultView : ActivityView() {
    /**
     * Assigned inside inflateBinding, so any use before inflation throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityScanResultBinding
    /**
     * Read from the "is_form_document_list" extra; it selects both the loading path in onCreate
     * and the back-button behaviour.
     */
    internal var fromDocumentList: Boolean = false
    internal var sharedText: String? = null
    var sharedImagePath: String? = null
    internal var imageUri: Uri? = null

    internal var isDirty = false
    private var autoSave = true

    /**
     * Changes only through setTitle, which also writes the value into tvFileName.
     */
    internal var title = ""
        private set

    /**
     * Snapshot of the entity taken in initViews when opened from the document list; otherwise both
     * stay "", so any non-empty text counts as changed.
     */
    private var originalTopic = ""
    private var originalContent = ""

    /**
     * Each dialog is built only on the first access of value.
     */
    internal val cancelDialog = lazy(CancelDialogFactory(this))
    internal val renameDialog = lazy(RenameDialogFactory(this))

    /**
     * 申请存储权限后保存文档 (toSaveMode false: export the PDF)
     */
    internal fun requestWritePermission(toSaveMode: Boolean) {
        // Builds one request per storage permission with empty per-permission callbacks; only the
        // overall success callback acts, and denial does nothing.
        val requests = ArrayList<PermissionRequest>()
        for (permission in PermissionHelper.getStoragePermissions()) {
            requests.add(PermissionRequest(permission, { }, { }))
        }
        PermissionHelper.requestPermissions(
            activity,
            requests,
            { if (toSaveMode) toSave(activity) else activity.lifecycleScope.launch { savePdf() } },
            { }
        )
    }

    /**
     * 保存文档
     */
    private fun toSave(context: Context) {
        activity.lifecycleScope.launch {
            updateDocument(context)
        }
    }

    internal fun getTopicOrDefault(): String {
        // A non-empty name is returned as it is; an empty one becomes scan_file_name_format filled
        // with the current date and time.
        return binding.tvFileName.text.toString().ifEmpty {
            val dateTimeStr = TimeUtils.getDefaultDate(System.currentTimeMillis())
            ResourceUtil.getString(R.string.scan_file_name_format, dateTimeStr)
        }
    }

    internal suspend fun saveEditedDocument(): ScanDataEntity? {
        // With no entity loaded, nothing is written and null is returned.
        val scanData = ScanResultDataManager.scanData ?: return null

        val topic = binding.tvFileName.text.toString()
        val content = binding.etContent.text.toString()
        // cleanPdfPath is called only when the raw name or text differs from the snapshot; an
        // unchanged document skips it.
        if (!TextUtils.equals(originalTopic, topic) ||
            !TextUtils.equals(originalContent, content)
        ) {
            scanData.cleanPdfPath()
        }
        scanData.content = content
        // Unlike the comparison above, the stored topic goes through getTopicOrDefault, so a
        // cleared name is saved as the dated default.
        scanData.topic = getTopicOrDefault()
        scanData.modifyTime = System.currentTimeMillis()

        LogHelper.log("ScanResultView", "entity ${scanData.id} , ${scanData.topic}")
        DbManager.getScanDataDao().update(scanData)
        // updateDocument runs the UI refresh on the main thread, whatever thread the update finished on.
        return scanData
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityScanResultBinding.inflate(inflater).apply {
            binding = this
            fromDocumentList = activity.intent.getBooleanExtra("is_form_document_list", false)
        }
    }

    internal fun initViews() {
        if (fromDocumentList) {
            val scanData = ScanResultDataManager.scanData
            // If no entity is loaded, the title keeps the layout's text and the snapshot stays
            // empty.
            if (scanData != null) {
                val entity = scanData
                LogHelper.log("ScanResultView", "entity ${entity.id} , ${entity.topic}")
                originalTopic = entity.topic
                originalContent = entity.content
                setTitle(entity.topic)
            }
        } else {
            val dateTimeStr = TimeUtils.getDefaultDate(System.currentTimeMillis())
            setTitle(ResourceUtil.getString(R.string.scan_file_name_format, dateTimeStr))
        }
        binding.llFileName.onClick {
            renameDialog.value.show()
        }
        binding.ivBack.onClick {
            // From the list, an unchanged document closes at once and an edited one asks first; a
            // new scan always shows the cancel dialog.
            if (fromDocumentList) {
                val topic = binding.tvFileName.text.toString()
                val content = binding.etContent.text.toString()
                if (!TextUtils.equals(originalTopic, topic) || !TextUtils.equals(
                        originalContent, content
                    )
                ) {
                    cancelDialog.value.show()
                } else {
                    activity.finish()
                }
            }
            else {
                cancelDialog.value.show()
            }
        }

        // A null sharedText leaves the editor empty.
        binding.etContent.setText(sharedText)
        binding.llShowFlag.onClick {
            // The flag row only toggles its own selected state here.
            binding.llShowFlag.isSelected = !binding.llShowFlag.isSelected
        }
        Glide.with(activity)
            .load(sharedImagePath)
            .fitCenter()
            .into(binding.imgScan)

        binding.tvSave.onClick {
            // The permission step depends on the API level: level 28 (P) or lower requests storage
            // permissions before saving, while level 29 and up go straight to the
            // PayHelper.requireFreeOrVip gate.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                requestWritePermission(true)
            } else {
                PayHelper.requireFreeOrVip(activity, "", {
                    toSave(activity)
                })
            }
        }
        binding.llCopy.onClick {
            // 复制文本
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the editor's current text, including unsaved edits.
            val clip = ClipData.newPlainText("label", binding.etContent.text)
            clipboard.setPrimaryClip(clip)
            showToast(R.string.copy_success)
        }
        binding.llChooseText.onClick {
            // 无操作
        }
        binding.llTranslate.onClick {
            // 无操作
        }
        // On old API levels, savePdf runs only after the permission callback with toSaveMode
        // false.
        binding.lltoPdf.onClick {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                requestWritePermission(false)
            } else {
                PayHelper.requireFreeOrVip(activity, "", {
                    activity.lifecycleScope.launch { savePdf() }
                })
            }
        }
        binding.lltoWord.onClick {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                requestWritePermission(false)
            } else {
                PayHelper.requireFreeOrVip(activity, "", {
                    activity.lifecycleScope.launch { saveWord() }
                })
            }
        }
        KeyboardUtils.registerKeyboardListener(activity.window) { _, _ ->

        }
    }

    internal fun setTitle(title: String) {
        // Keeps the field and the visible name in step; later edits to tvFileName do not update
        // title.
        this.title = title
        this.binding.tvFileName.text = this.title
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // From the document list, loadScanData prepares the screen. Otherwise the intent extras
        // are read first because initViews uses sharedText and sharedImagePath.
        if (fromDocumentList) {
            // The coroutine is bound to the owner's lifecycle, so it is cancelled if the screen is
            // destroyed first.
            owner.lifecycleScope.launch {
                loadScanData(this@ScanResultView, owner)
            }
        } else {
            sharedText = activity.intent.getStringExtra("text")
            sharedImagePath = activity.intent.getStringExtra("img")
            initViews()
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clears the shared entity so the next screen does not pick up this document.
        ScanResultDataManager.scanData = null
    }
}
