/*
 * Drives an auto-scrolling banner on a ViewPager2 whose adapter must be a BannerAdapter. attach()
 * registers a page-change callback and an adapter data observer, jumps to a start position and
 * posts a delayed main-looper message. When that message fires, advanceToNextItem moves the pager
 * forward one page by fake-dragging it with a one-second ValueAnimator. Each time scrolling
 * returns to idle, the page-change callback posts the next message, so each advance chains the
 * next one. Lifecycle events pause, resume or detach the loop; attach throws if called twice
 * without a detach in between.
 */
package com.lib.banner

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.Keep
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lib.banner.indictor.BaseBannerIndicator
import com.base.subscribe.R
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

@Keep()
class BannerDriver(
    val mViewPager2: ViewPager2
) {

    companion object {
        const val TAG = "BannerMediator"

        /**
         * 轮播时长
         */
        const val LOOP_INTERVAL_TIME: Long = 3000

        /**
         * 需要预加载的Item数量
         */
        const val PRELOAD_SPACE_COUNT = 2

        /**
         * Every loop message uses this what, so removeMessages with it cancels any pending
         * advance.
         */
        const val LOOP_MESSAGE_WHAT = 0

        /**
         * Handler callback for the loop message. It never posts the next message itself; the next
         * one is posted when the fake drag settles and onPageScrollStateChanged sees
         * SCROLL_STATE_IDLE. Returning true marks the message as handled.
         */
        private fun advanceToNextItem(
            driver: BannerDriver,
            adapter: BannerAdapter<*>,
            msg: Message
        ): Boolean {
            val nextItem: Int = driver.mViewPager2.currentItem + 1
            // On the last adapter position nothing moves and no drag starts.
            if (nextItem < adapter.itemCount) {
                val viewPager = driver.mViewPager2
                // The running animator is stored as a tag on the pager, so a new advance cancels
                // one still in flight; its cancel listener ends the fake drag.
                val oldAnimator = viewPager.getTag(R.id.banner_driver_adapter_animator)
                if (oldAnimator is ValueAnimator) {
                    oldAnimator.cancel()
                }
                val currentItem = viewPager.currentItem
                // 如果当前位置和目标位置相等，则不进行滑动
                if (currentItem != nextItem) {
                    // 计算需要滑动的距离
                    val pageWidth: Int  = viewPager.width
                    // Before layout the width is 0 and an animated drag would cover 0 px, so the
                    // pager jumps without animation instead.
                    if (pageWidth <= 0) {
                        viewPager.setCurrentItem(nextItem, false)
                        return true
                    }
                    val previousValue = Ref.IntRef()
                    // Example: width 1080 moving from item 5 to 6 animates 0 to 1080; the update
                    // listener drags by the change in this value on each frame.
                    val pagesAnimator = ValueAnimator.ofInt(0, (nextItem - currentItem) * pageWidth)
                    // 监听动画的执行
                    pagesAnimator.addUpdateListener(DurationUpdateListener(previousValue, viewPager, pagesAnimator))
                    // 监听动画的开启和结束
                    pagesAnimator.addListener(SetCurrentItemAnimatorListener(previousValue, driver, viewPager))
                    pagesAnimator.interpolator = AccelerateDecelerateInterpolator()
                    pagesAnimator.duration = 1000
                    viewPager.setTag(R.id.banner_driver_adapter_animator, pagesAnimator)
                    pagesAnimator.start()
                }
            }
            // 恒为true
            return true
        }
    }

    /**
     * The observers are created lazily and kept, so the same instances can later be unregistered.
     */
    private var lifecycleObserver: BannerLifecycleObserver? = null
    private var onPagerChangeCallback: BannerOnPagerChangeCallback? = null
    private var pagerAdapterObserver: PagerAdapterObserver? = null

    private var mAdapter: BannerAdapter<*>? = null
    private var mBannerHandler: Handler? = null

    /**
     * Set by attach and cleared by detach; attach refuses to run while it is true.
     */
    private var attached = false

    /**
     * The setter pushes the flag into the callback and then schedules or cancels the pending
     * advance; scheduling only happens once attach has created the handler.
     */
    var isAutoLoop = true
        set(value) {
            field = value
            onPagerChangeCallback?.isAutoLoop = value
            if (isAutoLoop) {
                onStart()
            } else {
                onPause()
            }
        }

    /**
     * 回调事件
     */
    var onBannerChangeCallback: ((position: Int) -> Unit)? = null

    /**
     * 需要预加载的Item数量
     */
    var preLoadSpaceCount = PRELOAD_SPACE_COUNT
        set(value) {
            // Clamped to the real item count when an adapter is known, e.g. realCount 1 turns a
            // value of 2 into 1.
            field = value
            val adapter = mAdapter
            if (adapter != null && field > adapter.getRealCount()) {
                field = adapter.getRealCount()
            }
            onPagerChangeCallback?.preLoadSpaceCount = preLoadSpaceCount
        }

    /**
     * 轮播时长
     */
    var loopIntervalTime: Long = LOOP_INTERVAL_TIME
        set(value) {
            field = value
            // A new interval applies from the next scheduled message; a message already queued
            // keeps its old delay.
            onPagerChangeCallback?.loopIntervalTime = value
        }

    /**
     * 指示器UI
     */
    var indicator: BaseBannerIndicator? = null
        set(value) {
            field = value
            // The indicator is bound here, but the callback receives it only when attach creates
            // the callback.
            value?.bindViewPager(mViewPager2)
        }

    /**
     * A missing adapter is accepted here and looked up again in attach; any other adapter type is
     * rejected.
     */
    init {
        val mAdapter = mViewPager2.adapter
        if (mAdapter != null && mAdapter !is BannerAdapter<*>) {
            throw IllegalArgumentException("ViewPager2 adapter must be extend BannerAdapter")
        }
        this.mAdapter = mAdapter as BannerAdapter<*>?
    }

    /**
     * With several real items it starts at realCount, whose modulo is 0, so the first real item is
     * shown and there are items to swipe back to; e.g. realCount 4 gives position 4. With one real
     * item it uses position 1 only if at least 3 items exist, else NO_POSITION.
     */
    private fun calculateStartPosition(): Int {
        val mAdapter = mAdapter
        var startPosition = RecyclerView.NO_POSITION
        if (mAdapter != null) {
            val realCount = mAdapter.getRealCount()
            val count = mAdapter.itemCount
            if (count <= 0) {
                return startPosition
            }
            if (realCount == 1) {
                startPosition = if (count >= 3) 1 else RecyclerView.NO_POSITION
            } else {
                // 1 ~ N
                startPosition = realCount
            }
        }
        return startPosition
    }

    fun attach() {
        check(!attached) { "BannerMediator is already attached" }
        if (this.mAdapter == null) {
            // Picks up an adapter set on the pager after construction.
            this.mAdapter = mViewPager2.adapter as? BannerAdapter<*>
        }
        val mAdapter: BannerAdapter<*> = this.mAdapter
            ?: throw IllegalStateException("BannerMediator attached before ViewPager2 has an adapter")
        attached = true
        val realCount = mAdapter.getRealCount()
        // Goes through the setter, so the clamped value also reaches an existing callback.
        if (preLoadSpaceCount > realCount) {
            preLoadSpaceCount = realCount
        }
        if (mBannerHandler == null) {
            // The handler posts to the main looper and captures the adapter resolved above.
            mBannerHandler = Handler(Looper.getMainLooper()) { msg ->
                advanceToNextItem(this, mAdapter, msg)
            }
        }
        if (onPagerChangeCallback == null) {
            // Settings are copied into the callback once, when it is created; later changes to
            // onBannerChangeCallback or indicator are not forwarded.
            onPagerChangeCallback = BannerOnPagerChangeCallback(mAdapter, mBannerHandler).also {
                it.isAutoLoop = isAutoLoop
                it.loopIntervalTime = loopIntervalTime
                it.preLoadSpaceCount = preLoadSpaceCount
                it.onBannerChangeCallback = onBannerChangeCallback
                it.callbackIndicator = indicator
            }
        }
        onPagerChangeCallback?.let {
            mViewPager2.registerOnPageChangeCallback(it)
        }
        if (pagerAdapterObserver == null) {
            pagerAdapterObserver = PagerAdapterObserver()
        }
        pagerAdapterObserver?.let {
            mAdapter.registerAdapterDataObserver(it)
        }
        // 开始滚动到什么位置
        val startPosition = calculateStartPosition()
        // Jumps to the start position without animation before the first scheduled advance.
        this.mViewPager2.setCurrentItem(startPosition, false)
        onStart()
    }

    /**
     * The observer is created once and reused; onDestroy of the owner detaches the driver.
     */
    fun bindLifecycleOwner(owner: LifecycleOwner) {
        if (lifecycleObserver == null) {
            lifecycleObserver = BannerLifecycleObserver()
        }
        lifecycleObserver?.let {
            owner.lifecycle.addObserver(it)
        }
    }

    /**
     * Unregisters the callback before cancelling messages, so no later idle state can post again;
     * with the handler and adapter cleared, onStart does nothing until the next attach.
     */
    fun detach() {
        onPagerChangeCallback?.let {
            mViewPager2.unregisterOnPageChangeCallback(it)
        }
        mBannerHandler?.removeMessages(LOOP_MESSAGE_WHAT)
        mBannerHandler = null
        pagerAdapterObserver?.let {
            mAdapter?.unregisterAdapterDataObserver(it)
        }
        mAdapter = null
        attached = false
    }

    /**
     * Cancels only the pending advance; an animation already running keeps going.
     */
    fun onPause() {
        mBannerHandler?.removeMessages(LOOP_MESSAGE_WHAT)
    }

    fun onResume() {
        onStart()
    }

    fun onStart() {
        // Schedules only when attached, looping is on and the adapter has more than one item.
        // Removing first ensures repeated calls never queue two advances.
        if (mBannerHandler != null && isAutoLoop && mAdapter != null && !mAdapter!!.isSingleItem()) {
            mBannerHandler?.let {
                it.removeMessages(LOOP_MESSAGE_WHAT)
                it.sendEmptyMessageDelayed(LOOP_MESSAGE_WHAT, loopIntervalTime)
            }
        }
    }

    /**
     * Holds the adapter weakly and receives its settings from the driver when attach creates it.
     */
    @Keep
    class BannerOnPagerChangeCallback constructor(
        adapter: BannerAdapter<*>,
        var bannerHandler: Handler? = null,
    ) : ViewPager2.OnPageChangeCallback() {

        val adapterRef: WeakReference<BannerAdapter<*>> = WeakReference(adapter)

        var isAutoLoop = true

        /**
         * 需要预加载的Item数量
         */
        var preLoadSpaceCount = PRELOAD_SPACE_COUNT

        /**
         * 轮播时长
         */
        var loopIntervalTime: Long = LOOP_INTERVAL_TIME

        var callbackIndicator: BaseBannerIndicator? = null

        /**
         * 回调事件
         */
        var onBannerChangeCallback: ((position: Int) -> Unit)? = null


        /**
         * Any scroll state change cancels the pending advance, and only IDLE posts it again. A
         * user drag therefore postpones the loop, and the interval counts from when the page
         * settles.
         */
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            val bannerHandler = bannerHandler
            if (bannerHandler != null && isAutoLoop) {
                val adapter = adapterRef.get()
                if (adapter != null && !adapter.isSingleItem()) {
                    bannerHandler.removeMessages(LOOP_MESSAGE_WHAT)
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        bannerHandler.sendEmptyMessageDelayed(
                            LOOP_MESSAGE_WHAT,
                            loopIntervalTime
                        )
                    }
                }
            }
        }

        /**
         * Example: realCount 3 and position 7 reports real index 1 to the callback.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val adapter = adapterRef.get()
            if (adapter != null) {
                if (adapter.getRealCount() != 0) {
                    // position对realCount取余即可转换成真实的坐标
                    onBannerChangeCallback?.invoke(position % adapter.getRealCount())
                    callbackIndicator?.updateIndicator()
                }
                when {
                    // Near the start, e.g. position 1 with preLoadSpaceCount 2, it raises minCount
                    // to pageCount + 1 (at least 2) and reports realCount items inserted at the
                    // front.
                    position < preLoadSpaceCount -> {
                        if (!adapter.isSingleItem()) {
                            adapter.minCount = adapter.getPageCount() + 1
                            if (adapter.minCount < 2) {
                                adapter.minCount = 2
                            }
                            adapter.notifyItemRangeInserted(0, adapter.getRealCount())
                        }
                    }

                    // Near the end, e.g. itemCount 12 with preLoadSpaceCount 2 for positions 10
                    // and 11, it raises minCount the same way and reports realCount items inserted
                    // before the last realCount.
                    position >= adapter.itemCount - preLoadSpaceCount -> {
                        if (!adapter.isSingleItem()) {
                            adapter.minCount = adapter.getPageCount() + 1
                            if (adapter.minCount < 2) {
                                adapter.minCount = 2
                            }
                            adapter.notifyItemRangeInserted(adapter.itemCount - adapter.getRealCount(), adapter.getRealCount())
                        }
                    }
                }

            }
        }
    }

    /**
     * Only onChanged resets the position and restarts the loop; the range insertions reported by
     * the page-change callback do not trigger it.
     */
    @Keep
    inner class PagerAdapterObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            val startPosition = calculateStartPosition()
            mViewPager2.setCurrentItem(startPosition, false)
            onStart()
        }
    }

    /**
     * Maps owner lifecycle events onto the driver's pause, resume, start and detach.
     */
    @Keep
    inner class BannerLifecycleObserver : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            this@BannerDriver.onResume()
        }

        override fun onPause(owner: LifecycleOwner) {
            this@BannerDriver.onPause()
        }

        override fun onStart(owner: LifecycleOwner) {
            this@BannerDriver.onStart()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            this@BannerDriver.detach()
        }
    }
}
