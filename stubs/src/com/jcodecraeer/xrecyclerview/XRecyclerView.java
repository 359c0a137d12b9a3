// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview): a RecyclerView that refreshes when pulled down at the top and loads more at its end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_MORE = Integer.MIN_VALUE, TYPE_FOOT_VIEW = Integer.MIN_VALUE + 1;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true;
    private boolean refreshing, loadingMore;
    private TextView moreView;
    private View footView;
    private WrapAdapter wrapAdapter;
    private float downY;
    private int pullDistance;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = dp(60);
        moreView = new TextView(context);
        moreView.setGravity(Gravity.CENTER);
        moreView.setPadding(0, dp(12), 0, dp(12));
        moreView.setText("加载更多");
        moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Puts a view of the caller's below the rows, in place of the load-more row; it stays shown. */
    public void addFootView(View view) {
        footView = view;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
        moreView.setText("加载更多");
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private void startLoadMore() {
        if (loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        moreView.setText("正在加载...");
        loadingListener.onLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // scrolled to the end: the last row shown is the load-more row
        if (state == SCROLL_STATE_IDLE && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == wrapAdapter.getItemCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Pull-to-refresh is judged only by the finger's travel from down to up: more than 60 dp
        // while the list is already at its top. No refresh header is drawn while pulling or
        // refreshing, unlike XRecyclerView, which shows one.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP && !canScrollVertically(-1)
                && e.getY() - downY > pullDistance && pullRefreshEnabled && !refreshing && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        }
        return super.onTouchEvent(e);
    }

    /** The caller's rows, then the footer row. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private View footer() {
            return footView != null ? footView : loadingMoreEnabled ? moreView : null;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (footer() != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions match the caller's rows one to one because no refresh-header row is added.
            // XRecyclerView puts its refresh header at position 0 of its wrapping adapter.
            if (position < adapter.getItemCount()) {
                return adapter.getItemViewType(position);
            }
            return footView != null ? TYPE_FOOT_VIEW : TYPE_MORE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_MORE || viewType == TYPE_FOOT_VIEW) {
                View footer = footer();
                if (footer.getParent() != null) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                if (footer.getLayoutParams() == null) {
                    footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new ViewHolder(footer) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, position);
            }
        }
    }
}
