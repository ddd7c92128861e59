/*
 * Drag-to-select for a RecyclerView driven by touch events. While isDragging is set and the
 * adapter has items, onInterceptTouchEvent claims every event, resetting state on a down event and
 * recomputing the auto-scroll bands from the list height. On each move, onTouchEvent finds the
 * child under or beyond the finger, and updateSelection sends only the changed part of the range
 * to the listener, which must be a DragSelectionProcessor. A finger inside or past the top or
 * bottom band starts an OverScroller whose ScrollRunnable scrolls each animation frame and
 * reapplies the selection at the last touch point. Up, cancel and pointer-up events reset
 * everything.
 */
package com.telrifen.cjsbds.ixrozo.selections.listener

import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.OverScroller

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.talmevan.kitcommon.utils.DimensionUtil

import kotlin.math.max
import kotlin.math.min

/**
 * Touch listener for drag selection in RecyclerView lists.
 *
 * This class implements [RecyclerView.OnItemTouchListener]
 *
 * **How to use:**
 *
 * ```
 * // to enable or disable the drag selection
 * if (enabled) {
 *     touchListener.isDragging = true
 * } else {
 *     touchListener.isDragging = false
 * }
 * ```
 */
class DragSelectTouchListener : RecyclerView.OnItemTouchListener {
    // Start, last, and range ends are adapter positions
    private var startIndex = 0
    /**
     * Last adapter position the finger resolved to; updateSelection does nothing while the
     * position stays the same.
     */
    private var lastIndex = 0
    /**
     * Bounds of the range last sent to the processor, so the next move sends only the difference;
     * NO_POSITION means no range has been sent yet.
     */
    private var rangeStart = 0
    private var rangeEnd = 0

    /**
     * Must be a DragSelectionProcessor at runtime, because updateSelection casts it without
     * checking.
     */
    var listener: OnDragSelectListener? = null

    // Flag to mark if the process is active
    var isDragging = false

    /**
     * Kept so that ScrollRunnable can scroll the list and resetState can remove posted callbacks
     * outside a touch callback.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Height in pixels of the bands at the top and bottom of the list that start auto-scrolling.
     */
    private val autoScrollZone = DimensionUtil.dpToPx(100)
    /**
     * Pixels per frame for ScrollRunnable, from -32 to 32; negative scrolls up.
     */
    private var scrollVelocity = 0
    private val scrollUpEnabled = true
    private val scrollDownEnabled = true

    /**
     * While either flag is set, move events skip the direct selection update and ScrollRunnable
     * updates from the last touch point instead.
     */
    private var isScrollingUp = false
    private var isScrollingDown = false

    /**
     * Set on every intercepted event; for a list 2000px high with a 300px zone, topEdge is 300 and
     * bottomEdge is 1700.
     */
    private var topEdge = 0
    private var bottomEdge = 0
    private var viewHeight = 0

    /**
     * Float.MIN_VALUE marks "no stored point", which ScrollRunnable checks before reapplying the
     * selection.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * Created lazily in startAutoScroll; only whether it is still running matters, since the step
     * size comes from scrollVelocity.
     */
    private var scroller: OverScroller? = null
    private val scrollRunnable = ScrollRunnable(this)

    companion object {
        private fun findChildAtOrBelow(
            manager: RecyclerView.LayoutManager,
            x: Float,
            y: Float,
        ): View? {
            // Walks children from last to first and returns the first one containing the point or
            // lying wholly above it, so a touch below every child returns the last child.
            for (i in manager.childCount - 1 downTo 0) {
                val child: View = manager.getChildAt(i) ?: continue

                if ((x >= child.left && x <= child.right &&
                            (y >= child.top && y <= child.bottom)) ||
                    y >= child.bottom
                ) {
                    return child
                } else {
                    continue
                }
            }

            return null
        }

        private fun findChildAtOrAbove(
            manager: RecyclerView.LayoutManager,
            x: Float,
            y: Float,
        ): View? {
            val childCount = manager.childCount

            // Walks children from first to last and returns the first one containing the point or
            // lying wholly below it, so a touch above every child returns the first child.
            for (i in 0..<childCount) {
                val child: View = manager.getChildAt(i) ?: continue

                if ((x >= child.left && x <= child.right &&
                            (y >= child.top && y <= child.bottom)) ||
                    y <= child.top
                ) {
                    return child
                } else {
                    continue
                }
            }

            return null
        }
    }

    /**
     * Resolves the finger position to an adapter position and turns the move into selectRange
     * calls that add or remove only the edges where the range grew or shrank.
     */
    private fun updateSelection(
        view: RecyclerView,
        manager: RecyclerView.LayoutManager,
        firstVisible: Int,
        lastVisible: Int,
        mStartView: View?,
        x: Float,
        y: Float,
    ) {
        val child: View? = if (mStartView == null) {
            // The start item's view is not attached: if the first visible position is at or past
            // startIndex the start lies above, so search downward; if the last visible is at or
            // before it, search upward; otherwise no child is chosen.
            if (firstVisible >= startIndex) {
                findChildAtOrBelow(manager, x, y)
            } else if (lastVisible <= startIndex)
                findChildAtOrAbove(manager, x, y)
            else
                null
        } else {
            // The start view is attached, so the direction follows whether the finger is above its
            // top edge.
            if (mStartView.top > y)
                findChildAtOrAbove(manager, x, y)
            else
                findChildAtOrBelow(manager, x, y)
        }

        if (child != null) {
            val position = view.getChildAdapterPosition(child)

            if (position != RecyclerView.NO_POSITION && lastIndex != position) {
                lastIndex = position
                if ((listener != null) &&
                    (startIndex != RecyclerView.NO_POSITION) &&
                    (position != RecyclerView.NO_POSITION)
                ) {
                    val minPos = min(startIndex, position)
                    // Here lastIndex already equals position, so minPos..maxPos is the span
                    // between the start and the finger.
                    val maxPos = max(startIndex, lastIndex)

                    val processor = listener as DragSelectionProcessor

                    // Example: the previous range is 5..9 and the new one is 5..7, so minPos
                    // matches and selectRange(8, 9, false) drops the tail; a new range of 3..9
                    // instead calls selectRange(3, 4, true).
                    if (rangeStart != RecyclerView.NO_POSITION && rangeEnd != RecyclerView.NO_POSITION) {
                        if (minPos > rangeStart) {
                            processor.selectRange(rangeStart, minPos - 1, false)
                        } else if (minPos < rangeStart) {
                            processor.selectRange(minPos, rangeStart - 1, true)
                        }

                        if (maxPos > rangeEnd) {
                            processor.selectRange(rangeEnd + 1, maxPos, true)
                        } else if (maxPos < rangeEnd) {
                            processor.selectRange(maxPos + 1, rangeEnd, false)
                        }
                    } else if ((maxPos - minPos) == 1) {
                        processor.selectRange(minPos, minPos, true)
                    } else {
                        processor.selectRange(minPos, maxPos, true)
                    }

                    rangeStart = minPos
                    rangeEnd = maxPos
                }
            }
        }
    }

    private fun resetState() {
        // Clearing isDragging here means the caller must set it to true again before further
        // touches are handled.
        isDragging = false
        this.listener.let { listener ->
            (listener as? OnAdvancedDragSelectListener)?.let {
                val processor = it as DragSelectionProcessor

                // Runs only when the listener is an OnAdvancedDragSelectListener, and the inner
                // cast then requires it to be a DragSelectionProcessor.
                processor.selectedPositions.clear()
            }
        }
        startIndex = RecyclerView.NO_POSITION
        lastIndex = RecyclerView.NO_POSITION
        rangeStart = RecyclerView.NO_POSITION
        rangeEnd = RecyclerView.NO_POSITION
        isScrollingUp = false
        isScrollingDown = false
        lastTouchX = Float.MIN_VALUE
        lastTouchY = Float.MIN_VALUE
        // Stops the frame loop only if a scroll is running; ScrollRunnable stops reposting once
        // the scroller has finished.
        if (scroller?.isFinished == false) {
            recyclerView?.removeCallbacks(scrollRunnable)
            scroller?.abortAnimation()
        }
    }

    /**
     * Starts the frame loop only when the scroller is idle, so repeated calls while in a band
     * don't restart it; startScroll's dy of 5000 over 100000 ms only keeps computeScrollOffset
     * returning true.
     */
    private fun startAutoScroll() {
        recyclerView?.let { recyclerView ->
            if (scroller == null) {
                scroller = OverScroller(recyclerView.context, LinearInterpolator())
            }
            scroller?.let {
                if (it.isFinished) {
                    // Removing any pending runnable first keeps a single copy posted.
                    recyclerView.removeCallbacks(scrollRunnable)
                    it.startScroll(0, it.currY, 0, 5000, 100000)
                    recyclerView.postOnAnimation(scrollRunnable)
                }
            }
        }
    }

    private fun updateSelectionAt(rv: RecyclerView, x: Float, y: Float) {
        // For flexbox, the first-visible argument is the first visible position, or NO_POSITION
        // when none is visible. Other layout managers get no selection update.
        if (rv.layoutManager is FlexboxLayoutManager) {
            val manager = rv.layoutManager as FlexboxLayoutManager
            val notRecycled = manager.findFirstVisibleItemPosition()

            updateSelection(
                rv, manager, notRecycled, manager.findLastVisibleItemPosition(),
                manager.findViewByPosition(startIndex), x, y
            )
        }

        // GridLayoutManager extends LinearLayoutManager and takes this branch;
        // FlexboxLayoutManager does not extend it, so at most one branch runs.
        if (rv.layoutManager is LinearLayoutManager) {
            val manager = rv.layoutManager as LinearLayoutManager
            updateSelection(
                rv, manager, manager.findFirstVisibleItemPosition(),
                manager.findLastVisibleItemPosition(), manager.findViewByPosition(startIndex),
                x, y
            )
        }
    }

    /**
     * Every event is claimed while dragging on a non-empty adapter, so the list's own scrolling
     * and child clicks get no events.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val adapter = rv.adapter ?: return false

        if (!isDragging || adapter.itemCount == 0) {
            return false
        }

        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                resetState()
            }
        }

        this.recyclerView = rv

        val listHeight = rv.height
        // Recomputed each event so that a change in list height moves the bands.
        topEdge = this.autoScrollZone
        bottomEdge = listHeight - this.autoScrollZone
        viewHeight = listHeight

        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (!isDragging) {
            return
        }

        if (recyclerView == null) {
            this.recyclerView = rv
        }

        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // While auto-scrolling, ScrollRunnable updates the selection after each scroll
                // step instead.
                if (!isScrollingDown && !isScrollingUp) {
                    updateSelectionAt(rv, e.x, e.y)
                }

                // Top band: with topEdge 300 and y 75, the ratio is 0.75 and the velocity is -24;
                // at y 0 it reaches -32.
                if ((e.y >= 0) && (e.y <= topEdge)) {
                    lastTouchX = e.x
                    lastTouchY = e.y

                    // Closer to the top, faster the scroll
                    val ratio = (topEdge - (e.y - 0f)) / (topEdge - 0f)
                    scrollVelocity = ((32 * ratio) * -1).toInt()
                    if (!isScrollingUp) {
                        isScrollingUp = true
                        startAutoScroll()
                    }
                } else if (scrollUpEnabled && e.y < 0) {
                    lastTouchX = e.x
                    lastTouchY = e.y
                    scrollVelocity = -32
                    if (!isScrollingUp) {
                        isScrollingUp = true
                        startAutoScroll()
                    }
                } else if (e.y >= bottomEdge && e.y <= viewHeight) {
                    lastTouchX = e.x
                    lastTouchY = e.y

                    // Closer to the bottom, faster the scroll
                    val ratio = (e.y - bottomEdge) / (viewHeight - bottomEdge)
                    scrollVelocity = (32 * ratio).toInt()
                    if (!isScrollingDown) {
                        isScrollingDown = true
                        startAutoScroll()
                    }
                } else if (scrollDownEnabled && e.y > viewHeight) {
                    lastTouchX = e.x
                    lastTouchY = e.y
                    scrollVelocity = 32
                    if (!isScrollingDown) {
                        isScrollingDown = true
                        startAutoScroll()
                    }
                } else {
                    // In the middle of the list, both flags and the stored point are cleared and
                    // any running scroll is aborted.
                    isScrollingDown = false
                    isScrollingUp = false
                    lastTouchX = Float.MIN_VALUE
                    lastTouchY = Float.MIN_VALUE

                    if (scroller?.isFinished == false) {
                        recyclerView?.removeCallbacks(scrollRunnable)
                        scroller?.abortAnimation()
                    }
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                resetState()
            }
        }
    }

    /**
     * Requests from children to stop interception are ignored.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    /**
     * Per-frame auto-scroll step; a nested class, so it can read and write the listener's private
     * fields.
     */
    private class ScrollRunnable(private val touchListener: DragSelectTouchListener) : Runnable {
        override fun run() {
            // When the scroller has finished or been aborted, the runnable does not repost and the
            // loop ends.
            if (touchListener.scroller != null && touchListener.scroller?.computeScrollOffset() == true) {
                val maxScroll = 32
                val offset =
                    if (touchListener.scrollVelocity > 0) {
                        // Clamps the step to 32 pixels per frame either way; for example a
                        // velocity of -40 would give -32.
                        min(touchListener.scrollVelocity.toDouble(), maxScroll.toDouble()).toInt()
                    } else {
                        max(touchListener.scrollVelocity.toDouble(), (-maxScroll).toDouble()).toInt()
                    }

                if (touchListener.recyclerView != null) {
                    touchListener.recyclerView?.scrollBy(0, offset)
                    // Reapplying the selection at the stored point adds items scrolled under a
                    // still finger.
                    if (touchListener.lastTouchX != Float.MIN_VALUE && touchListener.lastTouchY != Float.MIN_VALUE) {
                        touchListener.recyclerView?.let {
                            touchListener.updateSelectionAt(
                                it,
                                touchListener.lastTouchX,
                                touchListener.lastTouchY
                            )
                        }
                    }
                }

                // Reposts for the next animation frame while the scroller is running.
                touchListener.recyclerView?.postOnAnimation(this)
            }
        }
    }
}
