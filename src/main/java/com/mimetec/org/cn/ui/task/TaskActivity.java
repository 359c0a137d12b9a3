/*
 * Shows a paged list of tasks that can be pulled to refresh and scrolled to load more. loadData
 * fetches page `page` with the saved token on an IO thread, then handles the result on the main
 * thread. There it adds orders to the list that the TaskAdapter also holds. Refresh sets page back
 * to 1 and load-more adds one, so each request fetches exactly one page. A 401 code opens the
 * login screen, and any other code except 200 shows the server message.
 */
package com.mimetec.org.cn.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.TaskAdapter;
import com.mimetec.org.cn.bean.OrdersBean;
import com.mimetec.org.cn.bean.TaskBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskActivity extends BaseActivity {

    @BindView(R.id.recycle_task)
    XRecyclerView recycleTask;
    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;

    private TaskAdapter adapter;
    private List<OrdersBean> orders;
    /**
     * The current page number, starting at 1. After a refresh and two load-more calls it is 3.
     */
    public int page=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acvityty_task);
        ButterKnife.bind(this);
        initUI();
        loadData();

    }

    private void initUI() {
        tvHeadMiddle.setText("任务");
        LinearLayoutManager layoutManager=new LinearLayoutManager(recycleTask.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleTask.setLayoutManager(layoutManager);
        // The adapter keeps this same list instance, so the list is only cleared and added to,
        // never replaced, or the adapter would show stale rows.
        orders=new ArrayList<>();
        // The "task" mode and null last argument make this adapter differ from the one used by
        // TaskFragment.
        adapter=new TaskAdapter(this,orders,"task",null);
        recycleTask.setAdapter(adapter);
        recycleTask.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The reset must come before loadData, because the request reads page when it
                // runs.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData();
            }
        });
    }
    public void loadData(){
        Observable.create(new Observable.OnSubscribe<TaskBean>() {
            @Override
            public void call(Subscriber<? super TaskBean> subscriber) {
                // Runs on the IO thread. A null result is turned into an error, so onNext never
                // gets null.
                TaskBean taskBean = HttpUrls.getTaskList(String.valueOf(page), SharedPreferencesUtil.getString(TaskActivity.this,"token"));
                if (taskBean == null) {
                    // The error text comes from the string resource and is later shown as a toast
                    // by onError.
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(taskBean);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both calls are made because the failure may come from a refresh or from
                        // a load-more, and either indicator could be spinning.
                        recycleTask.loadMoreComplete();
                        recycleTask.refreshComplete();
                        T.showShort(TaskActivity.this,e.getMessage());
                        // A failed load-more asks for the same page again next time.
                        if (page>1){
                            page--;
                        }
                    }

                    @Override
                    public void onNext(TaskBean taskBean) {
                        // The list is cleared before the code is checked, so a first-page response
                        // with any code leaves the list empty unless it brings orders.
                        if (page==1){
                            orders.clear();
                        }
                        if (taskBean.getCode()==200){
                            if(taskBean.getData()!=null&&taskBean.getData().getOrders()!=null){
                                // Pages are appended in the order they arrive. With page at 3, page
                                // 3's orders go after those of pages 1 and 2.
                                orders.addAll(taskBean.getData().getOrders());

                            }else {
                                // A 200 response with no data or no orders is shown as the end of
                                // the list, and the list is left as it was.
                                T.showShort(TaskActivity.this, "没有更多的数据了");
                            }
                        }else if (taskBean.getCode()==401){
                            // The login screen is opened on top, and this activity stays in the
                            // back stack.
                            startActivity(new Intent(TaskActivity.this,LoginActivity.class));
                        }else {
                            T.showShort(TaskActivity.this, taskBean.getMessage());
                        }
                        if (taskBean.getCode()!=200&&page>1){
                            page--;
                        }
                        // Runs for every response code, so the list redraws and both loading
                        // indicators stop in every branch.
                        adapter.notifyDataSetChanged();
                        recycleTask.loadMoreComplete();
                        recycleTask.refreshComplete();

                    }
                });
    }

}
