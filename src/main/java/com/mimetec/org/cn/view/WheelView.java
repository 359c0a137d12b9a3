// A one-column wheel of strings: a ScrollView of TextViews that settles on the item in the middle.
package com.mimetec.org.cn.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

	public interface OnWheelViewListener {
		void onSelected(int selectedIndex, String item);
	}

	private LinearLayout views;
	private List<String> items = new ArrayList<String>();
	/**
	 * offset blank rows sit above and below the items so that the first and last items can reach
	 * the middle; with offset 1 the wheel shows 3 rows.
	 */
	private int offset = 1;
	/**
	 * 40 dp per row; with scrollY equal to index times itemHeight, item index sits in the middle
	 * row, because the top blanks shift every item down by exactly offset rows.
	 */
	private int itemHeight;
	private int selectedIndex;
	private boolean touching;
	/**
	 * Set when the scroll position must be moved onto selectedIndex at the next layout, since
	 * before layout there is no content height to scroll within.
	 */
	private boolean scrollPending;
	private OnWheelViewListener onWheelViewListener;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVerticalScrollBarEnabled(false);
		itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics());
		views = new LinearLayout(context);
		views.setOrientation(LinearLayout.VERTICAL);
		addView(views);
	}

	/**
	 * The blank rows are built in setItems from the offset current at that time, so a new offset
	 * changes the height at once but the rows only on the next setItems.
	 */
	public void setOffset(int offset) {
		this.offset = offset;
		requestLayout();
	}

	/** Keeps the index until the items arrive. */
	public void setSeletion(int position) {
		// Until the items arrive, onLayout skips the scroll and scrollPending stays set.
		selectedIndex = position;
		scrollPending = true;
		requestLayout();
	}

	public void setItems(List<String> list) {
		items = new ArrayList<String>(list);
		// Clamps a selection that the new list is too short for: index 5 with 3 items becomes 2,
		// and with an empty list it becomes 0.
		if (selectedIndex >= items.size()) {
			selectedIndex = Math.max(0, items.size() - 1);
		}
		views.removeAllViews();
		for (int i = 0; i < offset; i++) {
			views.addView(itemView("", -1));
		}
		for (int i = 0; i < items.size(); i++) {
			views.addView(itemView(items.get(i), i));
		}
		for (int i = 0; i < offset; i++) {
			views.addView(itemView("", -1));
		}
		// Only the colours change now; the scroll itself waits for onLayout.
		scrollPending = true;
		showSelection();
	}

	public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
		this.onWheelViewListener = onWheelViewListener;
	}

	private TextView itemView(String text, final int index) {
		TextView tv = new TextView(getContext());
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tv.setText(text);
		// Blank padding rows get index -1 and no click listener.
		if (index >= 0) {
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Scrolls the tapped item into the middle while select reports it at once; the
					// settle that follows the scroll then finds that item already selected and
					// stays quiet.
					smoothScrollTo(0, index * itemHeight);
					select(index, true);
				}
			});
		}
		return tv;
	}

	/** A tap is reported whichever item it is; a scroll only when it settles on another item. */
	private void select(int index, boolean tapped) {
		if (index == selectedIndex && !tapped) {
			return;
		}
		selectedIndex = index;
		showSelection();
		if (onWheelViewListener != null) {
			onWheelViewListener.onSelected(index, items.get(index));
		}
	}

	/**
	 * Colours the row at offset plus i, skipping the top blanks, black when selected and grey
	 * otherwise.
	 */
	private void showSelection() {
		for (int i = 0; i < items.size(); i++) {
			((TextView) views.getChildAt(offset + i)).setTextColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
		}
	}

	/**
	 * Runs 100 ms after the last scroll change or finger lift. If the wheel is between rows it
	 * first snaps to the nearest one; that scroll schedules it again, and the second run reports
	 * the selection.
	 */
	private final Runnable settle = new Runnable() {
		@Override
		public void run() {
			if (touching || items.isEmpty()) {
				return;
			}
			// Nearest row: scrollY 130 with 80 px rows gives round(1.625) = 2, and min keeps a
			// scroll past the end from giving an index beyond the list.
			int index = Math.min(items.size() - 1, Math.round(getScrollY() / (float) itemHeight));
			if (getScrollY() != index * itemHeight) {
				smoothScrollTo(0, index * itemHeight);
			} else {
				select(index, false);
			}
		}
	};

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Exactly 2 times offset plus 1 rows tall: with offset 1 and 40 dp rows, that is 120 dp.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (scrollPending && !items.isEmpty()) {
			scrollPending = false;
			scrollTo(0, selectedIndex * itemHeight);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Every scroll step pushes the settle back, so it runs only after scrolling has paused for
		// 100 ms, including at the end of a fling.
		removeCallbacks(settle);
		postDelayed(settle, 100);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		// While a finger is down, settle returns without acting; on up or cancel it is scheduled
		// here, which covers a release with no further scrolling.
		touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		if (!touching) {
			removeCallbacks(settle);
			postDelayed(settle, 100);
		}
		return super.onTouchEvent(ev);
	}
}
