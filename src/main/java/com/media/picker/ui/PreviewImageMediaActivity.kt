package com.media.picker.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.media.picker.R
import com.media.picker.bean.ImageMedia
import com.media.picker.databinding.ActivityPreviewImageMediaBinding
import com.media.picker.manager.ImageMediaGlobalData
import com.media.picker.utils.AppBarUtil

internal class PreviewImageMediaActivity : AppCompatActivity() {

    lateinit var viewBinding: ActivityPreviewImageMediaBinding

    private var previewFragment: PreviewImageMediaFragment? = null

    private var position: Int = 0

    companion object {
        /**
         * Shared list that must be filled before this activity starts; it is read directly in
         * onCreate.
         */
        val medias = arrayListOf<ImageMedia>()
    }

    private val limitCount: Int by lazy {
        // Falls back to 20 when the extra is missing.
        intent.getIntExtra("limit_count", 20)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppBarUtil.setupStatusBar(this)

        viewBinding = ActivityPreviewImageMediaBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // medias must hold an entry at this index, or the lookup for the checkbox throws.
        position = intent.getIntExtra("position", 0)

        if (previewFragment == null) {

            // The fragment reads allMedias in its own onCreate, so the copy is made before the
            // fragment is added.
            previewFragment = PreviewImageMediaFragment().apply {
                allMedias.clear()
                allMedias.addAll(medias)
                pageSelectedListener = { _, index ->
                    this@PreviewImageMediaActivity.viewBinding.index.text = "${index}/${pagerAdapter?.medias?.size ?: 0}"
                }
            }
        }

        supportFragmentManager.beginTransaction().add(R.id.fragment_container, previewFragment!!).commit()
        viewBinding.apply {
            // The counter is hidden when there is only one media.
            index.visibility = if (medias.size > 1){
                View.VISIBLE
            }else{
                View.GONE
            }
            checkbox.isSelected = ImageMediaGlobalData.selectedMedia.contains(medias[position])
            back.setOnClickListener(PreviewClickListener(this@PreviewImageMediaActivity, 0))
            checkbox.setOnClickListener(PreviewClickListener(this@PreviewImageMediaActivity, 1))
        }

    }


}
