/*
 * Shows one tab of orders, filtered by the "type" argument, as a pull-to-refresh, load-more list.
 * loadData fetches a page on an io thread and, on the main thread, replaces (page 1) or appends to
 * ordersBeanList, which the adapter shares directly. page and status are fields read by loadData,
 * so callers set them before calling it. The refreshOnResume flag, set when opening an order with status 1 or
 * starting a payment, makes onResume reload from page 1. Payment is offered through a full-screen
 * popup with Alipay and WeChat options.
 */
package com.mimetec.org.cn.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.OrderAdapter;
import com.mimetec.org.cn.bean.OrderListBean;
import com.mimetec.org.cn.bean.OrdersBean;
import com.mimetec.org.cn.bean.WXBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.ui.pay.WeixinPay;
import com.mimetec.org.cn.ui.pay.ZfbPay;
import com.mimetec.org.cn.ui.place_order.OrderDetailsActivity;
import com.mimetec.org.cn.utils.Constants;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 订单的每一个碎片布局
 **/

public class OrderFragment extends Fragment {


    /**
     * Bound in onCreateView before initUI configures it.
     */
    @BindView(R.id.recycle_order)
    XRecyclerView recycleOrder;

    /**
     * The adapter wraps ordersBeanList itself, so changes to that list show after
     * notifyDataSetChanged.
     */
    private OrderAdapter adapter;
    private List<OrdersBean> ordersBeanList;
    /**
     * The 1-based page requested by the next loadData call; refresh resets it and load-more
     * increments it.
     */
    private int page=1;
    /**
     * Order filter sent to the server, taken from the fragment arguments.
     */
    private int status=0;
    /**
     * Set when the user leaves for an order that may change; onResume consumes it to refresh.
     */
    private boolean refreshOnResume=false;
    /**
     * The latest list request; released when the fragment is destroyed, so no answer reaches it after.
     */
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order,container,false);
        ButterKnife.bind(this,view);
        initUI();
        UIHelper.showDialogForLoading(getActivity(),"数据加载中...",false);
        loadData();

        return view;
    }

    private void initUI() {
        // Reads the "type" argument, falling back to 100 when absent. getArguments() must be
        // non-null or this throws.
        status=getArguments().getInt("type",100);
        ordersBeanList=new ArrayList<>();
        LinearLayoutManager layout=new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        recycleOrder.setLayoutManager(layout);
        recycleOrder.setPullRefreshEnabled(true);
        recycleOrder.setLoadingMoreEnabled(true);
        adapter = new OrderAdapter(ordersBeanList, getActivity());
        recycleOrder.setAdapter(adapter);
        recycleOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the request; a failed load-more rolls it back.
                page=page+1;
                loadData();
            }
        });

        adapter.setOnItemClickLitener(new OrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only status 1 orders trigger a refresh on return; opening other orders leaves
                // the list as is.
                if (ordersBeanList.get(position).getOrder_status()==1){
                    refreshOnResume=true;
                }
                Intent intent=new Intent(getActivity(), OrderDetailsActivity.class);
                Bundle bundle=new Bundle();
                // The order id is passed as a string extra under Constants.ORDERID.
                bundle.putString(Constants.ORDERID,ordersBeanList.get(position).getId()+"");
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }


    private void loadData() {
        subscription=Observable.create(new Observable.OnSubscribe<OrderListBean>() {
            @Override
            public void call(Subscriber<? super OrderListBean> subscriber) {
                // page and status are read when the request runs on the io thread; a null result
                // becomes an error with R.string.error.
                OrderListBean orderListBean=HttpUrls.getOrders(page+"",status+"",SharedPreferencesUtil.getString(getActivity(),"token"));
                if (orderListBean==null){

                    subscriber.onError(new Throwable(getString(R.string.error)));
                }else {
                    subscriber.onNext(orderListBean);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OrderListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Both refresh and load-more spinners are ended, because either one may have
                // started this request.
                UIHelper.hideDialogForLoading();
                recycleOrder.loadMoreComplete();
                recycleOrder.refreshComplete();
                T.showShort(getActivity(),e.getMessage());
                if (page>1){
                    page--;
                }
            }

            @Override
            public void onNext(OrderListBean orderListBean) {
                UIHelper.hideDialogForLoading();
                // Page 1 clears the list before the response code is checked, so a 401 or an error
                // on refresh leaves an empty list.
                if (page==1){
                    ordersBeanList.clear();
                }
                // Every branch ends the spinners and redraws; a refused load-more rolls the page back.
                if (orderListBean.getCode()!=200&&page>1){
                    page--;
                }
                if (orderListBean.getCode()==401) {
                    //登录过期
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    recycleOrder.loadMoreComplete();
                    recycleOrder.refreshComplete();
                    adapter.notifyDataSetChanged();
                }else if (orderListBean.getCode()==200){
                    // A 200 with null data or null orders adds nothing but still ends the
                    // spinners.
                    if (orderListBean.getData()!=null&&orderListBean.getData().getOrders()!=null){
                        ordersBeanList.addAll(orderListBean.getData().getOrders());
                    }
                    recycleOrder.loadMoreComplete();
                    recycleOrder.refreshComplete();
                    adapter.notifyDataSetChanged();
                }else {
                    T.showShort(getActivity(),orderListBean.getMessage());
                    recycleOrder.loadMoreComplete();
                    recycleOrder.refreshComplete();
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }



    /**
     * Created anew by each initPopuptWindow call, which replaces the previous window reference.
     */
    private PopupWindow mPopupWindow;
    /**
     * 初始化PopupWindow
     */
    private void initPopuptWindow(final OrdersBean bean) {
        // 获取自定义布局文件的视图
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.item_pays,null);

        // Full-screen and focusable, so the popup takes touches and key events away from the
        // fragment.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//窗口布满全屏
        // 点击其他地方消失
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);//设置PopupWindow可获得焦点
        popupView.setFocusable(true);//设置popupView可获取焦点
        popupView.setFocusableInTouchMode(true);
        // Any key event, including the down and up of a single press, dismisses the popup;
        // returning false lets the event continue to other handlers.
        popupView.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                mPopupWindow.dismiss();
                return false;
            }
        });
        TextView item_price=(TextView)popupView.findViewById(R.id.item_pay_price);
        RelativeLayout itemZfb = (RelativeLayout) popupView.findViewById(R.id.item_pay_zfb);
        RelativeLayout itemWx = (RelativeLayout) popupView.findViewById(R.id.item_pay_wx);
        itemZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Alipay takes the bodyguard level, price and order id; refreshOnResume is set so the list
                // refreshes once the user returns.
                ZfbPay.getInstance().zfbPay(bean.getBodyguard_level(),bean.getPrice()+"",bean.getId()+"",getActivity());
                refreshOnResume=true;
                mPopupWindow.dismiss();
            }
        });
        itemWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WeChat needs server-issued parameters first, so WXPay fetches them
                // asynchronously before launching payment.
                WXPay(bean.getId()+"");
                refreshOnResume=true;
                mPopupWindow.dismiss();
            }
        });

        RelativeLayout item_rl_close = (RelativeLayout) popupView.findViewById(R.id.item_pay_close);
        item_rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        item_price.setText(""+bean.getPrice());
    }

    private void WXPay(String order_id) {
        Observable.create(new Observable.OnSubscribe<WXBean>() {
            @Override
            public void call(Subscriber<? super WXBean> subscriber) {
                // Fetches WeChat pay parameters for the order using the stored token; a null
                // result becomes an error toast.
                WXBean wxBean=HttpUrls.getwxParameter(order_id,"203.0.113.11",SharedPreferencesUtil.getString(getActivity(),"token"));
                if (wxBean!=null){
                    subscriber.onNext(wxBean);
                }else {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WXBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(getActivity(),e.getMessage());
            }

            @Override
            public void onNext(WXBean wxBean) {
                // Hands the server parameters to WeixinPay on the main thread.
                WeixinPay.getInstance().weixinPay(getActivity(),wxBean);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the flag before reloading, so the refresh happens once per return rather than on
        // every resume.
        if (refreshOnResume){
            refreshOnResume=false;
            UIHelper.showDialogForLoading(getActivity(),"数据加载中...",false);
            page=1;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if this fragment is destroyed while a request is still
        // pending, and drops that request's answer.
        UIHelper.hideDialogForLoading();
        if (subscription!=null){
            subscription.unsubscribe();
        }
    }
}
