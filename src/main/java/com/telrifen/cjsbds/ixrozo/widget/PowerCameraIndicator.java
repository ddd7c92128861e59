/*
 * Shows text tabs in a horizontal strip with the selected tab centered, and slides the strip when
 * the selection changes. setTabs builds one TextView per tab, and the first onLayout afterwards
 * places them around currentIndex. Taps and horizontal swipes of over 50 pixels go to
 * scrollToView, which starts a Scroller animation, restyles the old and new tabs and sets
 * currentIndex at once. computeScroll steps the animation each frame and reports the index to the
 * listener when it ends.
 */
package com.telrifen.cjsbds.ixrozo.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PowerCameraIndicator extends LinearLayout {
	public final ArrayList<Tab> tabs;
	public OnSelectedChangedListener listener;
	public int currentIndex;
	/**
	 * True from the start of a tab animation until computeScroll sees it finish; it blocks
	 * overlapping scrolls and gates the listener call.
	 */
	public boolean scrolling;
	public final Scroller scroller;
	public int duration;
	public int selectedTextColor;
	public int normalTextColor;
	/**
	 * 0 until children have been placed after setTabs, then 1; onLayout places children only while
	 * it is 0.
	 */
	public int layoutDone;
	/**
	 * X of the last ACTION_DOWN in pixels, compared with the ACTION_UP X to detect a swipe.
	 */
	public float downX;
	public static final int defaultState = 0;
	public int selectedBackgroundColor;
	public Drawable selectedBackgroundDrawable;
	public int selectedBackgroundResId;

	public interface OnSelectedChangedListener {
		void onTabSelected(int index);
	}

	public interface Tab {
		String getText();
	}

	/**
	 * Defaults are a 300 ms animation and white text in both states, so the selected tab differs
	 * only by bold type until the setters run.
	 */
	public PowerCameraIndicator(Context context, AttributeSet attributeSet) {
		super(context, attributeSet, 0);
		tabs = new ArrayList<>();
		duration = 300;
		selectedTextColor = Color.WHITE;
		normalTextColor = Color.WHITE;
		scrolling = false;
		layoutDone = 0;
		downX = 0.0F;
		scroller = new Scroller(context);
	}

	/**
	 * Returns the left, top, right and bottom margins; the cast requires
	 * LinearLayout.LayoutParams.
	 */
	public static ArrayList<Integer> getMargins(View view) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
		ArrayList<Integer> arrayList = new ArrayList<>();
		arrayList.add(layoutParams.leftMargin);
		arrayList.add(layoutParams.topMargin);
		arrayList.add(layoutParams.rightMargin);
		arrayList.add(layoutParams.bottomMargin);
		return arrayList;
	}

	/**
	 * Backgrounds are applied in the order drawable, color, resource, so a later one that is set
	 * replaces an earlier one; a color or resource ID of 0 counts as unset.
	 */
	public final void applySelectedStyle(TextView textView) {
		textView.setTextColor(selectedTextColor);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		if (selectedBackgroundDrawable != null)
			textView.setBackground(selectedBackgroundDrawable);
		if (selectedBackgroundColor != defaultState)
			textView.setBackgroundColor(selectedBackgroundColor);
		if (selectedBackgroundResId != defaultState)
			textView.setBackgroundResource(selectedBackgroundResId);
	}

	@Override
	public final void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			// a finished scroll reports its tab once; a redraw without one reports nothing
			if (listener != null && scrolling) {
				tabs.get(currentIndex);
				listener.onTabSelected(currentIndex);
			}
			scrolling = false;
		}

		super.computeScroll();
	}

	public static int dpToPx(Context context, float dp) {
		// Rounds to the nearest pixel: 15dp at density 2.75 is 41.25 + 0.5, truncated to 41.
		return (int) (0.5F + (dp * context.getResources().getDisplayMetrics().density));
	}

	public final void scrollToView(View tabView) {

		// A scroll starts only for a child other than the current one, and only when no animation
		// is running.
		for (int i = 0; i < getChildCount(); i++) {

			if (tabView == getChildAt(i) && i != currentIndex) {

				if (i < currentIndex) {
					if (!scrolling) {
						scrolling = true;
						// Mirror of the rightward case, negated so the strip moves left.
						int leftDiff = getChildAt(currentIndex).getLeft() - tabView.getLeft();
						int widthDiff = (getChildAt(currentIndex).getMeasuredWidth() - tabView.getMeasuredWidth()) / 2;
						scroller.startScroll(getScrollX(), 0, -(widthDiff + leftDiff), 0, duration);
						// Restyling runs before currentIndex changes because it needs the old
						// index to reset the previous tab.
						updateTextStyles(currentIndex, i);
						setCurrentIndex(i);
						invalidate();
					}
				} else {
					if (!scrolling) {
						scrolling = true;
						// This is the gap between the tab centers: a current tab at left 450 with
						// width 100 and a target at left 580 with width 60 give 130 + (60 - 100) /
						// 2 = 110 pixels of rightward scroll, and integer division truncates odd
						// halves.
						int leftDiff = tabView.getLeft() - getChildAt(currentIndex).getLeft();
						int widthDiff = (tabView.getMeasuredWidth() - getChildAt(currentIndex).getMeasuredWidth()) / 2;
						scroller.startScroll(getScrollX(), 0, leftDiff + widthDiff, 0, duration);
						updateTextStyles(currentIndex, i);
						setCurrentIndex(i);
						invalidate();
					}
				}
			}
		}
	}

	public void setCurrentIndex(int index) {
		currentIndex = index;
	}

	public final void updateTextStyles(int oldIndex, int newIndex) {
		// getChildAt returns null for an index outside the children, so either tab may be skipped;
		// the old tab loses its color, bold type and background.
		TextView textView = (TextView) getChildAt(oldIndex);

		if (textView != null) {
			textView.setTextColor(normalTextColor);
			textView.setTypeface(Typeface.DEFAULT);
			textView.setBackground(null);
		}
		textView = (TextView) getChildAt(newIndex);
		if (textView != null) {
			applySelectedStyle(textView);
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public int getTabSize() {
		return this.tabs.size();
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			downX = motionEvent.getX();
		}

		// A release more than 50 pixels from the press is treated as a swipe and passed to
		// onTouchEvent, while returning the super result still lets taps reach the tab views.
		if (motionEvent.getAction() == MotionEvent.ACTION_UP && Math.abs(downX - motionEvent.getX()) > 50.0F) {
			onTouchEvent(motionEvent);
		}
		return super.onInterceptTouchEvent(motionEvent);
	}

	public final void scrollToNext() {
		if ((this.currentIndex + 1) >= getTabSize())
			return;
		scrollToView(getChildAt(this.currentIndex + 1));
	}

	public final void scrollToPrevious() {
		if ((this.currentIndex - 1) < 0)
			return;
		scrollToView(getChildAt(this.currentIndex - 1));
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// children are placed only once, with the selected tab centered
		if (layoutDone <= 0) {

			// Setting the flag makes every later layout pass leave the children in place until
			// setTabs clears it.
			int count = layoutDone + 1;
			layoutDone = count;
			int childCount = getChildCount();
			int offset = 0;
			// offset is the horizontal space taken by the tabs before the selected one, margins
			// included.
			for (int index = 0; index < currentIndex; index++) {
				View child = getChildAt(index);
				int leftMargin = getMargins(child).get(0);
				int rightMargin = getMargins(child).get(2);
				int width = child.getMeasuredWidth();
				offset += leftMargin + width + rightMargin;
			}
			for (int index = 0; index < childCount; index++) {
				View child = getChildAt(index);
				int childLeft = 0;

				if (index != 0) {
					View previous = getChildAt(index - 1);
					int previousRight = previous.getRight();
					int previousRightMargin = getMargins(previous).get(2);
					int leftMargin = getMargins(child).get(0);
					childLeft = previousRight + previousRightMargin + leftMargin;
				} else {
					// The first child starts where the selected tab ends up centered. For example,
					// a width of 1000 and a selected width of 100 give 450, minus offset. With one
					// 80-pixel tab with 15-pixel margins before it, offset is 110, child 0 spans
					// 340 to 420, and child 1 starts at 420 + 15 + 15 = 450.
					int width = getWidth();
					int selectedWidth = getChildAt(currentIndex).getMeasuredWidth();
					childLeft = (width - selectedWidth) / 2;
					childLeft -= offset;
				}
				int childRight = childLeft + child.getMeasuredWidth();
				int childTop = getPaddingTop();
				int paddingTop = getPaddingTop();
				int childHeight = child.getMeasuredHeight();
				child.layout(childLeft, childTop, childRight, childHeight + paddingTop);
			}

			if (getChildAt(currentIndex) != null)
				applySelectedStyle((TextView) getChildAt(currentIndex));
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		int childCount = getChildCount();
		int index = 0;
		// Integer.MIN_VALUE is MeasureSpec.AT_MOST. A wrap-content width is the sum of child
		// widths without margins, a wrap-content height is the tallest child plus vertical
		// padding, and any other mode uses the given size.
		if (childCount == 0)
			setMeasuredDimension(0, 0);
		else if (widthMode == Integer.MIN_VALUE && heightMode == Integer.MIN_VALUE) {
			int width = 0;
			int height = 0;
			while (index < getChildCount()) {
				View view = getChildAt(index);
				int childWidth = view.getMeasuredWidth();
				int childHeight = view.getMeasuredHeight();
				int paddingTop = getPaddingTop();
				int paddingBottom = getPaddingBottom();
				index++;
				width += childWidth;
				height = Math.max(height, childHeight + paddingTop + paddingBottom);
			}
			setMeasuredDimension(width, height);
		} else if (widthMode == Integer.MIN_VALUE) {
			int width = 0;
			while (index < getChildCount()) {
				View view = getChildAt(index);
				int childWidth = view.getMeasuredWidth();
				index++;
				width += childWidth;
			}
			setMeasuredDimension(width, heightSize);
		} else if (heightMode == Integer.MIN_VALUE) {
			int height = 0;

			while (index < getChildCount()) {
				View view = getChildAt(index);
				int childHeight = view.getMeasuredHeight();
				int paddingTop = getPaddingTop();
				int paddingBottom = getPaddingBottom();
				index++;
				height = Math.max(height, childHeight + paddingTop + paddingBottom);
			}
			setMeasuredDimension(widthSize, height);
		} else {
			setMeasuredDimension(widthSize, heightSize);
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			downX = motionEvent.getX();
		}

		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			float x = motionEvent.getX();
			// A rightward swipe of over 50 pixels moves to the previous tab, and a leftward one
			// moves to the next.
			if (x - downX > 50.0F && currentIndex > 0) {
				scrollToPrevious();
			}
			if (downX - x > 50.0F && currentIndex < getChildCount() - 1) {
				scrollToNext();
			}
		}
		return true;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setNormalTextColor(int color) {
		normalTextColor = color;
	}


	public void setOnSelectedChangedListener(OnSelectedChangedListener listener) {
		// A null listener is ignored, so this method cannot clear a listener once it is set.
		if (listener != null)
			this.listener = listener;
	}

	public void setSelectedTextBackgroundColor(int color) {
		selectedBackgroundColor = color;
	}

	public void setSelectedTextBackgroundDrawable(Drawable drawable) {
		selectedBackgroundDrawable = drawable;

	}

	public void setSelectedTextBackgroundResources(int resId) {
		this.selectedBackgroundResId = resId;

	}
	public void setSelectedTextColor(int color) {
		selectedTextColor = color;

	}

	public void setTabs(List<? extends Tab> tabList) {
		// currentIndex is not reset, and onLayout centers the child at that index, so the index
		// needs to fall within the new list.
		tabs.clear();
		tabs.addAll(tabList);
		// Clearing the flag lets the next layout pass place and center the new tabs.
		layoutDone = 0;
		if (getChildCount() > 0)
			removeAllViews();
		Iterator<? extends Tab> iterator = tabList.iterator();
		while (true) {
			if (!iterator.hasNext())
				return;
			Tab tab = iterator.next();
			TextView textView = new TextView(getContext());
			textView.setText(tab.getText());
			// The text is 14dp and does not follow font scaling.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
			textView.setTextColor(normalTextColor);
			textView.setPadding(dpToPx(getContext(), 5.0F), dpToPx(getContext(), 2.0F), dpToPx(getContext(), 5.0F),
					dpToPx(getContext(), 2.0F));
			// The 15dp side margins count toward the centering offset in onLayout.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.rightMargin = dpToPx(getContext(), 15.0F);
			layoutParams.leftMargin = dpToPx(getContext(), 15.0F);
			textView.setLayoutParams(layoutParams);
			textView.setOnClickListener(this::scrollToView);
			addView(textView);
		}
	}

}
