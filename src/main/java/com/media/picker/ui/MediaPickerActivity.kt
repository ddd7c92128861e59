/*
 * Hosts the image-picking fragment in a container and reacts to its callbacks by updating the
 * title, a bottom bar with a strip of chosen images, and the fragment's bottom padding. onCreate
 * reuses a fragment that the fragment manager restored or creates a new one. Only in the new case
 * does it clear the shared selection in ImageMediaGlobalData. Previews hand the current list to
 * PreviewImageMediaActivity through that class's companion list before starting it. The lazy
 * folder popup reads its folders from the fragment's view module and turns a folder choice into a
 * SelectMediaAction posted back to that view module.
 */
package com.media.picker.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.picker.listeners.PickerClickListener
import app.picker.listeners.PopupDismissListener
import com.media.picker.ImagePickListener
import com.media.picker.R
import com.media.picker.adapter.SelectGalleryAdapter
import com.media.picker.bean.ImageMedia
import com.media.picker.bean.MediaFolder
import com.media.picker.databinding.ActivityMediaPickerBinding
import com.media.picker.manager.ImageMediaGlobalData
import com.media.picker.utils.AppBarUtil
import com.media.picker.widget.divider.LinearLayoutDivider

class MediaPickerActivity : AppCompatActivity() {

    lateinit var viewBinding: ActivityMediaPickerBinding

    /**
     * Set once in onCreate, and read by the popup and all callbacks afterwards.
     */
    var pickFragment: ImageMediaFragment? = null

    private var selectAdapter: SelectGalleryAdapter? = null

    /**
     * The popup is built on first access, so folders are captured at that moment; if pickFragment
     * were still null then, the popup would get null folders.
     */
    val popupWindow: Lazy<FolderPopupWindow> = lazy {
        FolderPopupWindow(this).apply {
            setOnDismissListener(PopupDismissListener(this@MediaPickerActivity))
            folders = pickFragment?.viewModule?.folders
            onFolderSelected = { mediaFolder ->
                val fragment = pickFragment
                if (fragment != null) {
                    val context: Context? = fragment.context
                    if (context != null) {
                        val mediaViewModule = fragment.viewModule
                        // Choosing the folder that is already selected posts nothing, so the view
                        // module only sees real switches.
                        if (mediaViewModule.selectedFolder == null || mediaViewModule.selectedFolder != mediaFolder) {
                            mediaViewModule.selectedFolder = mediaFolder
                            // The "all pictures" folder is recognised by comparing its name with
                            // the localized string, and it gets the whole selection instead of a
                            // filtered one.
                            val isAllPicture: Boolean = TextUtils.equals(mediaFolder.name, context.resources.getString(R.string.mp_string_all_picture))
                            val selectedMedias: MutableList<ImageMedia>
                            if (isAllPicture) {
                                selectedMedias = mediaViewModule.selectedMedias
                            } else {
                                // Only the medias that belong to the chosen folder
                                selectedMedias = mutableListOf<ImageMedia>()
                                for (media in mediaViewModule.selectedMedias) {
                                    // For example, with A selected from Camera and B from
                                    // Screenshots, choosing Camera passes [A].
                                    if (media.folderName == mediaFolder.name) {
                                        selectedMedias.add(media)
                                    }
                                }
                            }
                            mediaViewModule.mutableActions.value = ImageMediaViewModule.Action.SelectMediaAction(selectedMedias, mediaFolder)
                        }

                    }
                }
            }

        }
    }

    companion object{

        /**
         * Used as a count threshold: the bottom bar shows only when more than 0 images are
         * selected.
         */
        const val defaultIndex = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppBarUtil.setupStatusBar(this)
        viewBinding = ActivityMediaPickerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val intentParams = intent.extras
        // Non-null after the activity is recreated, because the fragment manager brings back
        // fragments it already holds.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? ImageMediaFragment
        if (pickFragment == null) {
            val fragment = restoredFragment ?: ImageMediaFragment()
            if (restoredFragment == null) {
                // A fresh start drops any earlier selection; a restored fragment keeps the
                // selection it was showing.
                ImageMediaGlobalData.selectedMedia.clear()
                ImageMediaGlobalData.mediaChangeListener?.refreshAdapter()
            }

            // A restored fragment keeps its own saved arguments, so the intent extras go only to a
            // new one.
            if (intentParams != null && restoredFragment == null){
                fragment.arguments = intentParams
            }
            pickFragment = fragment

            fragment.pickListener = object : ImagePickListener{
                override fun onSelectionChanged(imageMedia: ImageMedia) {
                    // If the fragment has no config yet, a selection change leaves the bar
                    // untouched.
                    fragment.config?.let { config ->
                        if (config.showCamera){
                            viewBinding.bottomView.visibility = View.GONE
                        }else{
                            selectAdapter?.notifyDataSetChanged()
                            val selectCount = ImageMediaGlobalData.selectedMedia.size
                            if (selectCount > defaultIndex){
                                viewBinding.bottomView.visibility = View.VISIBLE
                                // The label gets the selected count and the config's rows, with 3
                                // as the fallback; for example, 2 selected with rows 9 formats
                                // with (2, 9).
                                viewBinding.confirm.text = fragment.getString(R.string.string_select_done, selectCount, fragment.config?.rows ?: 3)
                                // While the bar is visible, the content is padded by mp_dp_140 so
                                // it can scroll past the bar; when hidden, the padding drops back
                                // to mp_dp_12.
                                val dimension = fragment.resources.getDimension(R.dimen.mp_dp_140)
                                pickFragment?.let { imageMediaFragment ->
                                    imageMediaFragment.viewBinding.content.setPadding(0, 0, 0, dimension.toInt())
                                }
                            }else{
                                viewBinding.bottomView.visibility = View.GONE
                                val dimension = fragment.resources.getDimension(R.dimen.mp_dp_12)
                                pickFragment?.let { imageMediaFragment ->
                                    imageMediaFragment.viewBinding.content.setPadding(0, 0, 0, dimension.toInt())
                                }
                            }
                        }
                    }

                }

                override fun onFolderSwitched(folder: MediaFolder, medias: List<ImageMedia>) {
                    viewBinding.title.text = folder.getName(this@MediaPickerActivity)
                }

                // Opens the shown album at the tapped image; the preview may select up to
                // limitCount images.
                override fun onPreview(imageMedia: ImageMedia, limitCount: Int) {
                    // Without an adapter there is no list to page through, so no preview starts.
                    val medias = fragment.adapter?.mediaList ?: return
                    // The preview reads this companion list in its onCreate, so it must be filled
                    // before startActivity.
                    PreviewImageMediaActivity.medias.clear()
                    PreviewImageMediaActivity.medias.addAll(medias)
                    startActivity(
                        Intent(this@MediaPickerActivity, PreviewImageMediaActivity::class.java)
                            .putExtra("position", medias.indexOf(imageMedia).coerceAtLeast(0))
                            .putExtra("limit_count", limitCount)
                    )
                }

            }
        }

        if (restoredFragment == null) {
            // A restored fragment is already in the container; adding it again would create a
            // second copy.
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, pickFragment!!).commit()
        }

        selectAdapter = SelectGalleryAdapter().apply {
            // A tap in the strip removes that image from the shared selection.
            onItemClick = { index, media ->
                ImageMediaGlobalData.deselect(media)
            }
        }

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL

        val builder = LinearLayoutDivider.Builder(this)
        builder.orientation = LinearLayout.HORIZONTAL
        builder.divider = ColorDrawable(Color.TRANSPARENT)
        // Converts 2dp to pixels for the gap between items; at a density of 3 this gives 6 px.
        builder.dividerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics).toInt()
        val divider = LinearLayoutDivider(builder)

        viewBinding.apply {
            selectList.layoutManager = layoutManager
            selectList.addItemDecoration(divider)
            selectList.adapter = selectAdapter
            // The index tells the listener which view was clicked
            ivBack.setOnClickListener(PickerClickListener(this@MediaPickerActivity, 0))
            title.setOnClickListener(PickerClickListener(this@MediaPickerActivity, 1))
            confirm.setOnClickListener(PickerClickListener(this@MediaPickerActivity, 2))
            // Takes taps on the bar so they don't reach the grid below (no action).
            bottomView.setOnClickListener { }
        }
    }

}
