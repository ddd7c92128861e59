/*
 * Shows device images in a grid where a tap previews an image and a badge tap toggles its
 * selection, with results reported through ImagePicker's callback. On view creation it builds the
 * adapter around ImagePicker's preselected media and installs a weakly held listener on the shared
 * ImageMediaGlobalData. It then starts an ImageMediaLoader whose callback fills the ViewModel's
 * lists and publishes a SelectMediaAction. The fragment collects that action to tell pickListener
 * about the folder and refill the adapter, while the selection itself lives in the global holder.
 */
package com.media.picker.ui

import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.media.picker.ImagePickListener
import com.media.picker.ImagePicker
import com.media.picker.PickerConfig
import com.media.picker.R
import com.media.picker.adapter.ImageMediaAdapter
import com.media.picker.bean.ImageMedia
import com.media.picker.databinding.FragmentImageMediaBinding
import com.media.picker.loader.ImageMediaLoader
import com.media.picker.manager.ImageMediaGlobalData
import com.media.picker.manager.OnSelectMediaChange
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class ImageMediaFragment : Fragment() {

    lateinit var viewBinding: FragmentImageMediaBinding
    val viewModule by viewModels<ImageMediaViewModule>()
    var config: PickerConfig? = null
    var adapter: ImageMediaAdapter? = null

    var pickListener: ImagePickListener? = null

    fun finishPicking() {
        // Reports a copy of the shared selection, then closes the host activity.
        ImagePicker.callBack?.onPicked(ArrayList(ImageMediaGlobalData.selectedMedia))
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the config parcel stored under the key "config"; when absent it stays null, and
        // the grid then falls back to PickerConfig() defaults and three columns.
        config = arguments?.getParcelable("config")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_image_media, container, false)
        viewBinding = FragmentImageMediaBinding.bind(v)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties ImagePicker's shared preselected list, the same list object handed to the
        // adapter in onViewCreated.
        ImagePicker.preselectedMedia.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observe actions and dispatch by type.
        viewLifecycleOwner.lifecycleScope.launch {
            // The StateFlow starts at null, which reaches the empty else branch;
            // distinctUntilChanged compares SelectMediaAction as a data class, so createTime does
            // not make two equal loads distinct.
            viewModule.actions
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .distinctUntilChanged()
                .buffer(2)
                .collect { action ->
                    when (action) {
                        is ImageMediaViewModule.Action.SelectMediaAction -> {
                            pickListener ?.onFolderSwitched(action.selectFolder, action.imageMedias)
                            adapter?.let {
                                // Replaces the adapter's contents wholesale and redraws every item
                                // rather than diffing.
                                it.mediaList.clear()
                                it.mediaList.addAll(action.imageMedias)
                                it.notifyDataSetChanged()
                            }
                        }

                        else -> {}
                    }
                }
        }


        viewBinding.recyclerView.apply {
            val config = config ?: PickerConfig()
            val pickedMedias = ImagePicker.preselectedMedia
            val imageMediaAdapter = ImageMediaAdapter(
                config,
                pickedMedias
            )
            this@ImageMediaFragment.adapter = imageMediaAdapter
            adapter = imageMediaAdapter.also {
                // Tapping an image previews it; tapping its badge selects or unselects it, up to
                // config.rows images.
                it.onItemClick = { _, imageMedia, _ ->
                    pickListener ?.let { listener ->
                        val limitCount = it.config.rows
                        listener.onPreview(imageMedia, limitCount)
                    }
                }
                // Already-selected media is deselected; otherwise it is added only while fewer
                // than config.rows are selected, e.g. with rows 9 and nine picked, a tenth tap
                // shows the limit toast with "9".
                it.onSelectChanged = { imageMedia, _ ->
                    val limitCount = it.config.rows
                    if (ImageMediaGlobalData.selectedMedia.contains(imageMedia)) {
                        ImageMediaGlobalData.deselect(imageMedia)
                    } else if (ImageMediaGlobalData.selectedMedia.size < limitCount) {
                        ImageMediaGlobalData.selectedMedia.add(imageMedia)
                        // Only additions notify here with added = true, which lets
                        // MyOnSelectMediaChange refresh the grid and possibly finish.
                        ImageMediaGlobalData.mediaChangeListener?.onSelectChanged(imageMedia, true)
                    } else {
                        Toast.makeText(context, getString(R.string.string_limit_hint, limitCount.toString()), Toast.LENGTH_SHORT).show()
                    }
                    // In camera mode MyOnSelectMediaChange finishes picking once the selection
                    // changed.
                }
            }
            // Reads the fragment's config, not the local default, so a null config gives three
            // columns.
            layoutManager = GridLayoutManager(context, this@ImageMediaFragment.config ?.columns ?: 3).also {
                it.orientation = GridLayoutManager.VERTICAL
            }
        }

        ImageMediaGlobalData.selectedMedia
        // Holding the fragment through a WeakReference keeps this global listener from keeping the
        // fragment reachable after it is gone.
        ImageMediaGlobalData.mediaChangeListener = MyOnSelectMediaChange(this)



        context?.let {
            val iam = viewModule

            // From Android Q the external volume is named through getContentUri; older releases
            // use the fixed EXTERNAL_CONTENT_URI.
            ImageMediaLoader(
                it, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
            ).apply {
                projection = arrayOf(
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.MediaColumns.DATA,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_ADDED,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT
                )

                // Newest images come first.
                sortOrder = "${MediaStore.MediaColumns.DATE_ADDED} DESC"

                // Results are copied into the ViewModel on its own scope, so they are kept in the
                // ViewModel rather than the view. folders[0] requires the loader to report at
                // least one folder.
                callback = { list, folders ->
                    // Switch to a coroutine to update ViewModel and emit actions
                    iam.viewModelScope.launch {
                        iam.selectedMedias.clear()
                        iam.selectedMedias.addAll(list)

                        iam.folders.clear()
                        iam.folders.addAll(folders)

                        // Setting value pushes the action to the collector in onViewCreated; an
                        // action equal to the current one is not re-emitted by the StateFlow.
                        iam.mutableActions.value = ImageMediaViewModule.Action.SelectMediaAction(
                            selectFolder = iam.folders[0],
                            imageMedias = iam.selectedMedias
                        )
                    }
                }

                load()
            }
        }
    }

    class MyOnSelectMediaChange(imageMediaFragment: ImageMediaFragment): OnSelectMediaChange{

        val imageMediaFragmentRef = WeakReference(imageMediaFragment)

        override fun onSelectChanged(imageMedia: ImageMedia, added: Boolean) {
            imageMediaFragmentRef.get()?.let {
                // The "notify_select_status" payload asks the adapter for a selection-state update
                // instead of a full rebind.
                it.adapter?.notifyDataDiffChanged(Bundle().apply {
                    putBoolean("notify_select_status", true)
                })
                it.pickListener ?.onSelectionChanged(imageMedia)
                // With showCamera on, any selection change ends picking at once.
                if (it.config?.showCamera == true){
                    it.finishPicking()
                }
            }


        }

        override fun refreshAdapter() {
            // A null payload asks the adapter for a plain refresh.
            imageMediaFragmentRef.get()?.adapter?.notifyDataDiffChanged(null)
        }
    }

}
