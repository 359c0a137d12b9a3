/*
 * Shows one tab of accepted tasks, picked by the "type" argument, as a paged list with
 * pull-to-refresh and load-more. onCreateView binds the views, calls initView and then loadData,
 * in that order. loadData needs the status and adapter that initView sets up. Each request sends
 * page, status and the saved token on an IO thread, and the main thread then adds the returned
 * orders to ordersBeanList, which the adapter shares. Refresh sets page back to 1 and load-more
 * adds one.
 */
package com.mimetec.org.cn.ui.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TaskFragment extends Fragment {

    @BindView(R.id.recycle_have_task)
    XRecyclerView recyclerTask;

    private TaskAdapter adapter;
    private List<OrdersBean> ordersBeanList=new ArrayList<>();
    /**
     * The page to request, starting at 1. Two load-more calls after the first load make it 3.
     */
    private int page=1;
    /**
     * Stays 0 until initView reads the argument, so a type 1 fragment only asks for status 1 after
     * initView runs.
     */
    private int status=0;
    /**
     * The latest list request; released when the fragment is destroyed, so no answer reaches it after.
     */
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the fragment system, which adds the returned
        // view to the container itself.
        View views= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_task,container,false);
        ButterKnife.bind(this,views);
        // Must come before loadData, because that reads status and uses the adapter and recycler
        // view.
        initView();
        loadData();
        return views;
    }

    private void loadData() {
        subscription=Observable.create(new Observable.OnSubscribe<TaskBean>() {
            @Override
            public void call(Subscriber<? super TaskBean> subscriber) {
                // page and status are sent as decimal strings, so the second tab's first request
                // sends "1" and "1".
                TaskBean taskBean = HttpUrls.getAcceptTaskList(page+"",status+"",SharedPreferencesUtil.getString(getActivity(),"token"));
                if (taskBean == null) {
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
                        T.showShort(getActivity(),e.getMessage());
                        recyclerTask.loadMoreComplete();
                        recyclerTask.refreshComplete();
                        // A failed load-more asks for the same page again next time.
                        if (page>1){
                            page--;
                        }
                    }

                    @Override
                    public void onNext(TaskBean taskBean) {
                        if (taskBean.getCode()==200){
                            // The list is cleared only on a 200 response, so a failed refresh
                            // keeps the rows already shown.
                            if (page==1){
                                ordersBeanList.clear();
                            }
                            if (taskBean.getData()!=null&&taskBean.getData().getOrders()!=null){
                                // Later pages are appended after the earlier ones in the order
                                // they arrive.
                                ordersBeanList.addAll(taskBean.getData().getOrders());
                            }else {
                                // A 200 response with no data or no orders shows the end-of-list
                                // message and leaves the list unchanged.
                                T.showShort(getActivity(), "没有更多的数据了");
                            }

                        }else {
                            // Every code other than 200, 401 included, only shows the server
                            // message. Unlike TaskActivity, it does not open login.
                            T.showShort(getActivity(), taskBean.getMessage());
                            if (page>1){
                                page--;
                            }
                        }
                        // Runs for every response code, so the list redraws and both indicators
                        // stop.
                        adapter.notifyDataSetChanged();
                        recyclerTask.loadMoreComplete();
                        recyclerTask.refreshComplete();
                    }
                });
    }

    private void initView() {
        // The argument is set by AcceptTaskActivity to 0 or 1. If the key is missing, 0 is used.
        status=getArguments().getInt("type",0);
        // The new list is created before the adapter, so the fragment and the adapter share this
        // instance. Replacing it later would leave the adapter on the old list.
        ordersBeanList=new ArrayList<>();
        // status is passed as a string so the adapter gets the same value the request sends.
        adapter=new TaskAdapter(getActivity(),ordersBeanList,"acceptTask",String.valueOf(status));
        LinearLayoutManager layoutManager=new LinearLayoutManager(recyclerTask.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTask.setLayoutManager(layoutManager);
        // Both gestures are turned on here, and the listener below handles them.
        recyclerTask.setPullRefreshEnabled(true);
        recyclerTask.setLoadingMoreEnabled(true);
        recyclerTask.setAdapter(adapter);
        recyclerTask.setLoadingListener(new XRecyclerView.LoadingListener() {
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription!=null){
            subscription.unsubscribe();
        }
    }
}
