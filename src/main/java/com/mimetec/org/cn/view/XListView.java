// A ListView with a header that refreshes when pulled down or tapped and a "more" footer that loads more.
package com.mimetec.org.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The header is list position 0 and the footer follows the last item, so getCount and positions
 * include both; refreshing and loading block repeat requests until stopRefresh or stopLoadMore
 * clears them.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private TextView header, footer;
	private boolean refreshing, loading;
	private boolean pullRefresh = true, pullLoad = true;
	private String refreshTime;
	private float downY;
	/**
	 * Drag length in pixels that a pull must exceed: 60dp, so 120px at density 2.
	 */
	private int pullDistance;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				getResources().getDisplayMetrics());
		// Both rows are added here, before any adapter is set, which ListView requires on older
		// platform versions.
		header = addRow(true);
		header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRefresh();
			}
		});
		footer = addRow(false);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		showState();
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// scrolled to the end: the footer is the last row shown
				if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
					startLoadMore();
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
	}

	/** A row held in a container, so that hiding it leaves no gap in the list. */
	private TextView addRow(boolean head) {
		// Returns the inner TextView, which showState updates and which holds the click listener,
		// since the box is added as not selectable and the list's own item clicks skip it.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				getResources().getDisplayMetrics());
		LinearLayout box = new LinearLayout(getContext());
		TextView tv = new TextView(getContext());
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(pad, pad, pad, pad);
		box.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		if (head) {
			addHeaderView(box, null, false);
		} else {
			addFooterView(box, null, false);
		}
		return tv;
	}

	/**
	 * A null listener is allowed; every start request is then ignored.
	 */
	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
		showState();
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		showState();
	}

	/**
	 * Must be called after each onRefresh, or later refreshes stay blocked.
	 */
	public void stopRefresh() {
		refreshing = false;
		showState();
	}

	public void stopLoadMore() {
		loading = false;
		showState();
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		showState();
	}

	private void startRefresh() {
		if (!pullRefresh || refreshing || listener == null) {
			return;
		}
		// State changes before the listener runs, so a listener that calls stopRefresh at once
		// leaves the idle text shown.
		refreshing = true;
		showState();
		listener.onRefresh();
	}

	private void startLoadMore() {
		if (!pullLoad || loading || listener == null) {
			return;
		}
		loading = true;
		showState();
		listener.onLoadMore();
	}

	private void showState() {
		header.setVisibility(pullRefresh ? VISIBLE : GONE);
		header.setText(refreshing ? "正在刷新..." : refreshTime == null ? "下拉刷新" : "下拉刷新\n最后更新: " + refreshTime);
		footer.setVisibility(pullLoad ? VISIBLE : GONE);
		footer.setText(loading ? "正在加载..." : "查看更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only the down and up points are compared, with nothing tracked between them: down at y
		// 10 and up at y 410 while position 0 is first shown gives 400 > 120 at density 2 and
		// refreshes.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0
				&& ev.getY() - downY > pullDistance) {
			startRefresh();
		}
		// Every event still reaches ListView, so scrolling and taps keep working alongside the
		// pull check.
		return super.onTouchEvent(ev);
	}
}
