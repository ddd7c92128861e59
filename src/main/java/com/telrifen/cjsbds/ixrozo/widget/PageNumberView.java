/*
 * Page indicator that shows "current/total" with previous and next buttons. The zero-based index
 * and page count are public fields that the two click handlers change directly. Each handler then
 * calls updateText and updateButtons so the label and button states follow the index. The setters
 * do the same refresh but, unlike the click handlers, do not notify the listener.
 */
package com.telrifen.cjsbds.ixrozo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.telrifen.cjsbds.R;
import com.telrifen.cjsbds.databinding.ViewPageNumberBinding;

public class PageNumberView extends FrameLayout {
	public int pageCount,current;
	public final ViewPageNumberBinding binding;
	public Listener listener;

	public PageNumberView(@NonNull final Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		View root = LayoutInflater.from(context).inflate(R.layout.view_page_number, this, false);
		// id reported when a required child view is missing
		int missingId = R.id.next_button;
		// Required children are looked up in order, and missingId is advanced before each lookup,
		// so a failure reports the first view that is missing.
		AppCompatImageView nextButton = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.next_button);
		if (nextButton != null) {
			missingId = R.id.previous_button;
			AppCompatImageView previousButton = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.previous_button);
			if (previousButton != null) {
				missingId = R.id.page_text;
				TextView pageText = (TextView) ViewBindings.findChildViewById(root, R.id.page_text);
				if (pageText != null) {
					LinearLayout layout = (LinearLayout) root;
					binding = new ViewPageNumberBinding(layout, nextButton, previousButton, pageText);
					addView(layout);
					// Both buttons stay disabled until setPageCount or setCurrent runs
					// updateButtons.
					binding.previousButton.setEnabled(false);
					binding.nextButton.setEnabled(false);
					binding.previousButton.setOnClickListener(new PreviousPageClick(this));
					binding.nextButton.setOnClickListener(new NextPageClick(this));
					return;
				}
			}
		}
		String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public interface Listener {
		void onPageChanged(int current, int previous);

	}

	public void setmListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public final void setPageCount(int count) {
		pageCount = count;
		// Only a count of at least 1 resets the index to 0; with 0 pages, current keeps its old
		// value.
		if (count >= 1) current = 0;
		updateText();
		updateButtons();
	}

	public final void updateText() {
		// The label is one-based: index 0 of 5 pages reads "1/5".
		binding.pageText.setText((current + 1) + "/" + pageCount);
	}

	public final void updateButtons() {
		// With one page or none, both buttons are disabled. Otherwise page 0 enables only next,
		// the last page (or any index beyond it) enables only previous, and a middle page enables
		// both.
		if (pageCount <= 1) {
			binding.previousButton.setEnabled(false);
			binding.nextButton.setEnabled(false);
		} else {
			if (current == 0) {
				binding.previousButton.setEnabled(false);
				binding.nextButton.setEnabled(true);
			} else if (current >= pageCount - 1) {
				binding.previousButton.setEnabled(true);
				binding.nextButton.setEnabled(false);
			} else {
				binding.previousButton.setEnabled(true);
				binding.nextButton.setEnabled(true);
			}
		}
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int index) {
		// The index is not clamped, and the listener is not called.
		current = index;
		updateText();
		updateButtons();
	}

	public final void setPageCountAndCurrent(int count, int index) {
		this.pageCount = count;
		setCurrent(index);
	}
}
