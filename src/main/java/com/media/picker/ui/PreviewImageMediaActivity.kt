/*
 * Pages through a list handed over in the companion medias list and lets the user check or uncheck
 * the image on screen. onCreate reads the start position from the intent. It then reuses a
 * restored PreviewImageMediaFragment, or copies medias into that fragment's allMedias and adds a
 * new one. It then wires a page listener that updates the "n/total" counter and the checkbox from
 * ImageMediaGlobalData.
 */
package com.media.picker.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.media.picker.R
import com.media.picker.bean.ImageMedia
import com.media.picker.databinding.ActivityPreviewImageMediaBinding
import com.media.picker.manager.ImageMediaGlobalData
import com.media.picker.utils.AppBarUtil

internal class PreviewImageMediaActivity : AppCompatActivity() {

    lateinit var viewBinding: ActivityPreviewImageMediaBinding

    var previewFragment: PreviewImageMediaFragment? = null

    private var position: Int = 0

    companion object {
        /**
         * Filled by the caller just before this activity starts; shared by every instance.
         */
        val medias = arrayListOf<ImageMedia>()
    }

    val limitCount: Lazy<Int> = lazy {
        // Read on first access, with 20 used when the caller passed no limit.
        intent.getIntExtra("limit_count", 20)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppBarUtil.setupStatusBar(this)

        viewBinding = ActivityPreviewImageMediaBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        position = intent.getIntExtra("position", 0)

        if (previewFragment == null) {
            previewFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? PreviewImageMediaFragment
        }

        if (previewFragment == null) {

            previewFragment = PreviewImageMediaFragment().apply {
                // Must be filled before the fragment's own onCreate runs, because that is where it
                // copies the list.
                PreviewImageMediaFragment.allMedias.clear()
                PreviewImageMediaFragment.allMedias.addAll(medias)
                arguments = bundleOf("position" to this@PreviewImageMediaActivity.position)
            }
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, previewFragment!!).commit()
        }

        // A restored fragment instance comes back without this lambda, so it is set again on every
        // onCreate.
        previewFragment!!.apply {
            // The index is 0-based, so the first of 5 pages shows "1/5".
            pageSelectedListener = { media, index ->
                this@PreviewImageMediaActivity.viewBinding.index.text = "${index + 1}/${pagerAdapter?.itemCount ?: 0}"
                this@PreviewImageMediaActivity.viewBinding.checkbox.isSelected = ImageMediaGlobalData.selectedMedia.contains(media)
            }
        }
        viewBinding.apply {
            // The counter is hidden when there is only one image.
            index.visibility = if (medias.size > 1){
                View.VISIBLE
            }else{
                View.GONE
            }
            // position must index into medias; an empty list or an out-of-range position would
            // throw here.
            checkbox.isSelected = ImageMediaGlobalData.selectedMedia.contains(medias[position])
            back.setOnClickListener(MultiActionClickListener(this@PreviewImageMediaActivity, MultiActionClickListener.BACK))
            checkbox.setOnClickListener(MultiActionClickListener(this@PreviewImageMediaActivity, MultiActionClickListener.CHOOSE))
        }

    }


}
