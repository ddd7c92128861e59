/*
 * Shows a row of texts that scrolls sideways without end, driven by frame callbacks. setData
 * installs an adapter that reports Int.MAX_VALUE items and maps each position back onto the data
 * list by modulo. It then jumps to a middle position and starts a Choreographer callback that
 * scrolls scrollSpeed pixels every frame and re-posts itself while scrolling is true. Detaching
 * from the window clears that flag and removes the callback.
 */
package com.ixrozo.pay.view

import android.content.Context
import android.util.AttributeSet
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrozo.pay.R
import com.ixrozo.pay.utils.UiUtils

class MarqueeBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {
    private val recyclerView = RecyclerView(context)
    /**
     * Guards the frame loop; setData posts a new callback only when this is false, so repeated
     * calls never run two loops at once.
     */
    private var scrolling = false
    /**
     * Pixels moved per frame; positive values move toward later items, and a change takes effect
     * on the next frame.
     */
    var scrollSpeed = 2
    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        recyclerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Touches are consumed so the user cannot drag the marquee
        recyclerView.setOnTouchListener { _, _ -> true }
        addView(recyclerView)
    }

    interface FillProxy<Data>

    class MarqueeAdapter<Data>(private val proxy: FillProxy<Data>, private val dataList: List<Data>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private inner class ViewHolder(val contentView: View) : RecyclerView.ViewHolder(contentView)

        // Effectively endless list; positions wrap around the data
        override fun getItemCount(): Int {
            return Int.MAX_VALUE
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as ViewHolder
            // Wraps the huge position onto the list; e.g. with 3 items, position 1073741824 shows
            // item 1.
            val data = dataList[position % dataList.size]
            // Each data element must be a Number holding a string resource id, and the inflated
            // item root must be a TextView, or the casts below throw.
            val view = holder.contentView
            (view as TextView).text = view.context.getString((data as Number).toInt())
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sub_marquee, parent, false)
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            // Adds a 12dp gap after each item so neighbouring texts stay apart while scrolling.
            layoutParams.marginEnd = UiUtils.dpToPx(parent.context, 12f)
            view.layoutParams = layoutParams
            return ViewHolder(view)
        }
    }

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            if (scrolling) {
                recyclerView.scrollBy(scrollSpeed, 0)
                // Re-posting from inside the callback gives one scroll step per frame; once
                // scrolling is false the chain ends by itself.
                Choreographer.getInstance().postFrameCallback(this)
            }
        }
    }

    fun <Data> setData(proxy: FillProxy<Data>, dataList: List<Data>) {
        if (dataList.isEmpty()) return

        // For 3 items, Int.MAX_VALUE / 2 is 1073741823, which divides evenly by 3, so the jump
        // lands on an index showing item 0; for 4 items the remainder is 3 and it lands on
        // 1073741820.
        recyclerView.adapter = MarqueeAdapter(proxy, dataList)
        // Start near the middle, aligned to the first data item, so it can scroll for a long time
        recyclerView.scrollToPosition(Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % dataList.size)
        if (!scrolling) {
            scrolling = true
            // Posting defers the first frame callback to the view's message queue instead of
            // starting it inside this call.
            post { Choreographer.getInstance().postFrameCallback(frameCallback) }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the flag as well as removing the callback stops a frame already running from
        // re-posting; scrolling starts again only through another setData call.
        scrolling = false
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }
}
