/*
 * Shows images in a ViewPager2 backed by the companion allMedias list, opening at the page given
 * in its arguments. Each time a page is selected, it records the position and passes the image and
 * its index to pageSelectedListener, which the hosting activity sets.
 */
package com.media.picker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.media.picker.adapter.PreviewPagerAdapter
import com.media.picker.bean.ImageMedia
import com.media.picker.databinding.FragmentPreviewImageMediaBinding

internal class PreviewImageMediaFragment : Fragment() {

    lateinit var viewBinding: FragmentPreviewImageMediaBinding

    val mediaList = arrayListOf<ImageMedia>()

    var pagerAdapter: PreviewPagerAdapter? = null

    /**
     * Starts from the "position" argument and then follows the pager, so a view rebuilt within the
     * same fragment reopens at the last page.
     */
    var position: Int = 0

    var pageSelectedListener: ((ImageMedia, Int) -> Unit)? = null

    companion object{
        /**
         * Filled by PreviewImageMediaActivity before the fragment is created.
         */
        val allMedias = arrayListOf<ImageMedia>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaList.clear()
        mediaList.addAll(allMedias)
        arguments?.let {
            position = it.getInt("position", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPreviewImageMediaBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is kept when only the view is rebuilt, so the pages are not rebuilt from
        // scratch.
        if (pagerAdapter == null) {
            pagerAdapter = PreviewPagerAdapter(allMedias)
        }

        viewBinding.viewPager2.apply {
            // Keeps up to three pages on each side of the current one laid out, so nearby images
            // are ready before they are swiped to.
            offscreenPageLimit = 3
            adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    this@PreviewImageMediaFragment.position = position
                    // Looks the image up in allMedias at the same index the pager reports.
                    pageSelectedListener?.invoke(allMedias[position], position)
                }
            })
            // Jumps straight to the starting page without a scroll animation.
            setCurrentItem(position, false)
        }
    }

}
