/*
 * Lists bodyguards in a paged, pull-to-refresh recycler and opens BodyguardDetailsActivity for a
 * tapped row. The page counter is shared by the refresh and load-more listeners, onRestart and
 * loadData. Each caller sets page before calling loadData, which fetches that page on an IO
 * thread. On the main thread loadData then replaces or extends bodyguardsList, which the adapter
 * reads directly. A loading dialog covers the first load and each return to the screen.
 */
package com.mimetec.org.cn.ui.bodyguards;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.BodyguardsAdapter;
import com.mimetec.org.cn.bean.BodyguardBean;
import com.mimetec.org.cn.bean.BodyguardsListBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BodyguardListActivity extends BaseActivity {
    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    @BindView(R.id.recycler_bodyguards)
    XRecyclerView recyclerBodyguards;
    /**
     * Built around the same bodyguardsList instance, so changing the list and calling
     * notifyDataSetChanged is enough to redraw.
     */
    private BodyguardsAdapter adapter;
    /**
     * 1-based page number read by loadData. A value of 1 means the fetched results replace the
     * list instead of being appended.
     */
    private int page = 1;
    private List<BodyguardBean> bodyguardsList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bodyguards_list);
        ButterKnife.bind(this);
        initUI();
        // The dialog is shown only here and in onRestart. Refresh and load-more rely on the
        // recycler's own indicators.
        UIHelper.showDialogForLoading(BodyguardListActivity.this, "数据加载中,请稍后……", false);
        loadData();
    }

    private void initUI() {
        tvHeadMiddle.setText("特卫列表");
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerBodyguards
                .getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerBodyguards.setLayoutManager(layoutManager);
        recyclerBodyguards.setPullRefreshEnabled(true);
        recyclerBodyguards.setLoadingMoreEnabled(true);
        adapter = new BodyguardsAdapter(bodyguardsList, this);
        recyclerBodyguards.setAdapter(adapter);
        recyclerBodyguards.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onNext clear the list before adding the fresh first page.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2 are shown, page becomes 3 and that page's results
                // are appended to the existing rows.
                page++;
                loadData();
            }
        });

        adapter.setOnItemClickLitener(new BodyguardsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(BodyguardListActivity.this,
                        BodyguardDetailsActivity.class);
                Bundle bundle = new Bundle();
                // The user id is sent as a string under "userId", the key BodyguardDetailsActivity
                // reads. The position indexes bodyguardsList directly.
                bundle.putString("userId", bodyguardsList.get(position).getUser_id() + "");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void loadData() {
        Observable.create(new Observable.OnSubscribe<BodyguardsListBean>() {
            @Override
            public void call(Subscriber<? super BodyguardsListBean> subscriber) {
                // page is read on the IO thread when the request starts, so it uses whatever value
                // the caller just set.
                BodyguardsListBean bodyguardsListBean = HttpUrls.getBodyguards(String.valueOf(page));
                if (bodyguardsListBean == null) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(bodyguardsListBean);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Subscriber<BodyguardsListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.hideDialogForLoading();
                        T.showShort(BodyguardListActivity.this, e.getMessage());
                        // Both indicators are stopped because the callback does not track whether
                        // a refresh or a load-more started the request.
                        recyclerBodyguards.loadMoreComplete();
                        recyclerBodyguards.refreshComplete();
                        // A failed load-more asks for the same page again next time.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onNext(BodyguardsListBean bodyguardsListBean) {
                        UIHelper.hideDialogForLoading();
                        // The clear runs before the code check. A non-200 reply for page 1
                        // therefore leaves the list empty and shows the server message.
                        if (page == 1) {
                            bodyguardsList.clear();
                        }
                        if (bodyguardsListBean.getCode() == 200) {
                            if (bodyguardsListBean.getData() != null && bodyguardsListBean
                                    .getData().getBodyguards() != null) {
                                bodyguardsList.addAll(bodyguardsListBean.getData()
                                        .getBodyguards());
                            }
                        } else {
                            T.showShort(BodyguardListActivity.this, bodyguardsListBean.getMessage
                                    ());
                            if (page > 1) {
                                page--;
                            }
                        }
                        // Called on every reply, including failures, so the list always matches
                        // bodyguardsList.
                        adapter.notifyDataSetChanged();
                        recyclerBodyguards.loadMoreComplete();
                        recyclerBodyguards.refreshComplete();
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the details page, reloads from the first
        // page under a dialog.
        page = 1;
        UIHelper.showDialogForLoading(BodyguardListActivity.this, "数据加载中,请稍后……", false);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any dialog still showing so it does not outlive the activity.
        UIHelper.hideDialogForLoading();
    }
}
