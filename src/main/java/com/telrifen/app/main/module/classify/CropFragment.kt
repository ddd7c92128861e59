/*
 * Shows a crop screen for an image passed in the fragment arguments and writes the crop to a temp
 * file named after the current epoch second. It rescales that file to 1080 px wide as JPEG on an
 * IO thread, then navigates to a classify screen chosen by `menu`. `onCreate` reads the arguments
 * and finishes the host activity when the path or Uri is missing. `onCreateView` creates the temp
 * file, gives the source and destination Uris to the `UCropView` and wires the crop button.
 * `CropCallback` reads the fragment's `savedPath`, `menu`, `photoFrom` and `bitmap`, so it depends
 * on `onCreateView` having set `savedPath` first.
 */
package com.telrifen.app.main.module.classify

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import callback.BitmapCropCallback
import com.bumptech.glide.Glide
import com.telrifen.app.R
import com.telrifen.cjsbds.base.report.ReporterHelper
import com.telrifen.cjsbds.main.ClassifyActivity
import com.telrifen.cjsbds.main.exception.NavigationException
import com.telrifen.media.picker.LoadingDialog
import com.tencent.bugly.crashreport.CrashReport
import com.yalantis.ucrop.view.UCropView
import dagger.hilt.android.AndroidEntryPoint
import databinding.CropFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import navigation.NavControllerHelper
import app.tasks.TaskRunnable
import util.ImageSizeHelper
import util.TempFileHelper
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@AndroidEntryPoint
class CropFragment : Hilt_CropFragment() {

    /**
     * Chooses the screen opened after a crop (0 goes to object classify, 2 to 5 to common
     * classify, anything else to multi classify) and is appended to every failure report key.
     */
    var menu = 0
    /**
     * Absolute path of the crop temp file; it stays null when no context was available in
     * `onCreateView`, which the callback reports as "NullPath".
     */
    var savedPath: String? = null
    var photoFrom: String = "photo"
    var imagePath: String? = null
    var imageUri: Uri? = null
    lateinit var binding: CropFragmentBinding
    /**
     * Created lazily, so `requireActivity` runs only on first use; touches outside cannot cancel
     * it, and both callback methods dismiss it.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireActivity()).also { it.setCanceledOnTouchOutside(false) }
    }
    /**
     * Holds the bitmap decoded from the temp file first, then the Glide-scaled one that is written
     * back.
     */
    var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            imagePath = it.getString("image_path")
            // API 33 and later use the typed `getParcelable`; older versions fall back to the
            // deprecated untyped call.
            imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "image_uri",
                    Uri::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("image_uri")
            }
            menu = it.getInt("menu")
            photoFrom = it.getString("photo_from", "photo")
        }
        // A blank path, a null Uri and `Uri.EMPTY` all count as missing input and close the whole
        // host activity, not just this fragment.
        if (TextUtils.isEmpty(imagePath) || imageUri == null || imageUri == Uri.EMPTY) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CropFragmentBinding.inflate(inflater)

        // Seconds-based name, so a crop made at epoch second N is written to "Crop-N.tmp" in the
        // "crop" temp folder.
        val iName = "Crop-" + System.currentTimeMillis() / 1000
        val output = context?.let {
            File(
                TempFileHelper.getFolder(it, "crop"),
                "$iName.tmp"
            )
        }
        if (output != null) {
            savedPath = output.absolutePath
        }

        val destinationUri = Uri.fromFile(output)
        val contentView: UCropView = binding.cropView
        // The activity is passed to `TaskRunnable` inside a `Ref` holder, and posting to the
        // toolbar runs it on a later main-thread message.
        val activityRef = Ref.ObjectRef<FragmentActivity?>()
        activityRef.element = activity
        val hostActivity = activityRef.element
        if (hostActivity is ClassifyActivity) {
            hostActivity.toolbar.post(
                TaskRunnable(1, contentView, activityRef)
            )
        }
        // The image loads into the crop view only when a destination file exists, so a finished
        // crop always has a path to write to.
        if (output != null) {
            imageUri?.let {
                contentView.cropImageView.setImageUri(it, destinationUri)
            }
        }
        binding.cropButton.setOnClickListener(CropOrDismissClickListener(this, 0))
        return binding.rootView
    }

    override fun onResume() {
        super.onResume()
        // Reports a screen show on every resume, with the menu value as the reported value.
        ReporterHelper.reportKeyValue("show", "sw_crop", menu.toString())
    }

    /**
     * Crop result handler that keeps a reference to the fragment and works on its fields directly.
     */
    class CropCallback(
        private val fragment: CropFragment
    ) : BitmapCropCallback {

        override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
            // `lifecycleScope` cancels this coroutine when the fragment is destroyed, which skips
            // navigation and the toast after that point.
            fragment.lifecycleScope.launch {
                // Produces a (success, error code) pair; the code is inserted into the error toast
                // when success is false.
                val result = withContext(Dispatchers.IO) {
                    if (TextUtils.isEmpty(fragment.savedPath)) {
                        Pair(false, "NullPath")
                    } else {
                        try {
                            val path = fragment.savedPath!!
                            fragment.bitmap = BitmapFactory.decodeFile(path)
                            val bmp = fragment.bitmap
                            // A missing or tiny decode (4096 bytes or less, for example 32×32 at 4
                            // bytes per pixel) counts as success and leaves the file unchanged.
                            if (bmp == null || bmp.allocationByteCount <= 4096) {
                                Pair(true, null)
                            } else {
                                val imgSize = ImageSizeHelper.getImageSize(path)
                                // Target height that keeps the aspect ratio at width 1080: a
                                // 3000×4000 image gives 4000 / 3000 × 1080 = 1440.
                                val factor: Number = if (imgSize != null) {
                                    imgSize.height.toFloat() / imgSize.width * 1080f
                                } else {
                                    0
                                }

                                // Int.MIN_VALUE on both sides loads the image at its original size
                                val targetSize = if (factor == 0) {
                                    Size(Int.MIN_VALUE, Int.MIN_VALUE)
                                } else {
                                    // With the 1440 example, Glide loads the image at 1080×1440.
                                    Size(1080, factor.toInt())
                                }

                                // `get()` blocks until Glide finishes, which is allowed here only
                                // because this block runs on `Dispatchers.IO`; a load failure
                                // throws and lands in the outer catch.
                                fragment.bitmap = Glide.with(fragment)
                                    .asBitmap()
                                    .load(path)
                                    .submit(targetSize.width, targetSize.height)
                                    .get()

                                // Overwrite the temp file with the scaled bitmap as JPEG
                                val file = File(path)
                                val scaledBitmap = fragment.bitmap
                                var filePath: String? = null
                                if (scaledBitmap != null) {
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                    // The stream is declared outside the try so `finally` can
                                    // close it even when opening or compressing fails.
                                    var stream: FileOutputStream? = null
                                    try {
                                        stream = FileOutputStream(file)
                                        // JPEG at quality 90; a false return leaves `filePath`
                                        // null, which is reported as "CropSaveFailure".
                                        val compressed = scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                                        stream.flush()
                                        if (compressed) {
                                            filePath = file.absolutePath
                                        }
                                    } catch (e: IOException) {
                                        // On an IO error the partial file is removed and
                                        // `filePath` stays null.
                                        file.delete()
                                    } finally {
                                        try {
                                            // Errors on close are ignored, so they cannot turn a
                                            // completed write into a failure.
                                            stream?.close()
                                        } catch (e: Exception) {
                                        }
                                    }
                                } else {
                                    // No scaled bitmap means nothing to write, so the old file is
                                    // removed and the save counts as failed.
                                    file.delete()
                                }

                                // A null `filePath` covers every failed write path above: compress
                                // returned false, an IO error, or no bitmap.
                                if (filePath == null) {
                                    ReporterHelper.reportKeyValue(
                                        "fail",
                                        "qry_data_fl_" + fragment.menu,
                                        "saveCropFail"
                                    )
                                    Pair(false, "CropSaveFailure")
                                } else {
                                    Pair(true, null)
                                }
                            }
                        } catch (e: Exception) {
                            // Catches decode, size-lookup and Glide errors, reporting the
                            // exception message or "cropException".
                            ReporterHelper.reportKeyValue(
                                "fail",
                                "qry_data_fl_" + fragment.menu,
                                e.message ?: "cropException"
                            )
                            Pair(false, "CropException")
                        }
                    }
                }

                // `withContext` resumes on the scope's main dispatcher, so navigation and the
                // toast run on the UI thread.
                if (result.first) {
                    try {
                        // Every destination gets the same four arguments: menu, the temp path
                        // (empty when null), the crop result Uri and the photo source.
                        when (fragment.menu) {
                            0 -> {
                                NavControllerHelper.findNavController(fragment).navigate(
                                    CropToObjectClassifyAction(
                                        fragment.menu,
                                        fragment.savedPath ?: "",
                                        resultUri,
                                        fragment.photoFrom
                                    )
                                )
                            }

                            2, 3, 4, 5 -> {
                                NavControllerHelper.findNavController(fragment).navigate(
                                    ActionCropFragmentToCommonClassifyFragment(
                                        fragment.menu,
                                        fragment.savedPath ?: "",
                                        resultUri,
                                        fragment.photoFrom
                                    )
                                )
                            }

                            else -> {
                                NavControllerHelper.findNavController(fragment).navigate(
                                    CropToMultiClassifyAction(
                                        fragment.menu,
                                        fragment.savedPath ?: "",
                                        resultUri,
                                        fragment.photoFrom
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Navigation errors are sent both to the reporter and to Bugly as a
                        // `NavigationException`, and the user stays on the crop screen.
                        ReporterHelper.reportKeyValue("fail", "qry_data_fl_" + fragment.menu, "nav_fail")
                        CrashReport.postCatchedException(
                            NavigationException("nav_to_classify_${fragment.menu}", e)
                        )
                    }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.img_process_error, result.second),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                // Runs after both the success and the failure branch, so the dialog closes
                // whatever the outcome.
                fragment.loadingDialog.dismiss()
            }
        }

        /**
         * Reports the throwable's message (or "cropFailure"), shows the same error toast with code
         * "CropFailure" and closes the dialog; no navigation happens.
         */
        override fun onCropFailure(t: Throwable) {
            ReporterHelper.reportKeyValue(
                "fail",
                "qry_data_fl_" + fragment.menu,
                t.message ?: "cropFailure"
            )
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(R.string.img_process_error, "CropFailure"),
                Toast.LENGTH_SHORT
            ).show()
            fragment.loadingDialog.dismiss()
        }
    }
}
