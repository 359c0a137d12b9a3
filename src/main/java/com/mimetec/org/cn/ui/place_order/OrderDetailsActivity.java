/*
 * Shows one order's details: the order id comes from the launching Intent, the order is fetched
 * off the main thread, and up to two bodyguards are listed through OrderDetailsAdapter above a
 * footer view. The footer holds a progress timeline and the pay, renew and comment buttons.
 * onCreate binds the views and builds the footer in intiUI, then check decides whether checkedPay
 * runs before loadData, and onRestart repeats check so the screen reloads when the user comes back
 * to it. bodyguards backs the list, body_above holds the full server list, and name, price and
 * order_id feed the pay chooser. A non-empty Constants.PAYWAY at launch is kept in payWay, and
 * back navigation then reopens HomeActivity with CLEAR_TOP.
 */
package com.mimetec.org.cn.ui.place_order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.OrderDetailsAdapter;
import com.mimetec.org.cn.bean.CutomerPhoneBean;
import com.mimetec.org.cn.bean.OrderDeatilsBean;
import com.mimetec.org.cn.bean.UserBean;
import com.mimetec.org.cn.bean.WXBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.HomeActivity;
import com.mimetec.org.cn.ui.pay.WeixinPay;
import com.mimetec.org.cn.ui.pay.ZfbPay;
import com.mimetec.org.cn.utils.Constants;
import com.mimetec.org.cn.view.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**订单详情
 */

public class OrderDetailsActivity extends Activity {
    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;
    @BindView(R.id.recycle_order_details)
    XRecyclerView recycleOrderDetails;
    /**
     * Footer widgets, found in the foot_order_details view inside intiUI and filled by setFootUI;
     * they stay null until intiUI has run.
     */
    private TextView tv_above, tvOrderSubmit, tvSubmitTime, tvOrderNumber, tvOrderDetailsPaid, tvPaidTime, tvOrderMoney, tvOrderBodyguards, tvOrderPay,
            tvBeginservice, tvOrderBeginServiceTime, tvOrderContract, tvOrderBodyguardsTime, tvOrderComplete, tvOrderCompleteTime, tvOrderEvaluation, tvOrderEvaluationDescribe;
    /**
     * Step icons of the timeline; setFootUI swaps their drawables to mark the current step.
     */
    private ImageView ivOrderSubmit, ivOrderPaid, ivOrderBodyguards, ivOrderBeginService, ivOrderComplete;
    /**
     * Step indicator views that setFootUI shows or hides depending on order_status and payment
     * state.
     */
    private View viewOrderSubmit, viewOrderPaid, viewOrderBodyguards, viewOrderBeginService;
    /**
     * popMenu is the header drop-down and mPopupWindow is the payment chooser; both are built
     * again each time they are opened.
     */
    private PopupWindow popMenu, mPopupWindow;
    /**
     * Timeline rows that setFootUI makes visible once the order has reached that step.
     */
    private RelativeLayout layoutPaid, layoutBodyguards, layoutService, layoutCompleted;
    /**
     * Backing list of the adapter, handed to it in intiUI; the code only clears and refills this
     * same object and then calls notifyDataSetChanged, so the list shows the new rows.
     */
    private List<UserBean> bodyguards = new ArrayList<UserBean>();
    /**
     * Full bodyguard list from the last successful load, replaced on each reload; it feeds the
     * renewal count and the comment screen.
     */
    private List<UserBean> body_above = new ArrayList<UserBean>();
    /**
     * Declared as ArrayList so it can go through Bundle.putSerializable when the comment screen is
     * opened.
     */
    private ArrayList<UserBean> body_comment = new ArrayList<UserBean>();
    private OrderDetailsAdapter adapter;
    /**
     * name is the bodyguard level and price the order price as text, both set by loadData and
     * passed to the pay chooser; they are null until a load succeeds.
     */
    private String name, price, order_id;
    /**
     * Stays empty unless Constants.PAYWAY held a value at launch; when non-empty, leaving this
     * screen also starts HomeActivity.
     */
    private String payWay = "";
    /**
     * Value of the "pay_type" extra, or null when the extra is absent; check uses it to decide
     * whether checkedPay runs first.
     */
    private String payType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        intiUI();
        check();
    }

    /**
     * With a pay_type extra, HttpUrls.checkedPay runs on an IO thread with the stored token and
     * loadData follows on the main thread when it emits; the returned string is ignored. Without
     * the extra, loadData runs at once.
     */
    private void check() {
        if (!TextUtils.isEmpty(payType)) {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    // The session token is read from SharedPreferences under the key "token".
                    String ss = HttpUrls.checkedPay(SharedPreferencesUtil.getString(OrderDetailsActivity.this, "token"));
                    subscriber.onNext(ss);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {
                    // loadData is started only from onNext; onError and onCompleted do nothing.
                    loadData();
                }
            });
        } else {
            loadData();
        }
    }

    /**
     * Shows a loading dialog ("Loading data, please wait"), fetches the order on an IO thread and
     * handles the result on the main thread. Every path hides the dialog: a null bean becomes
     * onError with the R.string.error text, a code other than 200 shows the server message, and
     * code 200 refills the list and the footer.
     */
    private void loadData() {
        UIHelper.showDialogForLoading(this, "数据加载中,请稍后……", false);
        Observable.create(new Observable.OnSubscribe<OrderDeatilsBean>() {
            @Override
            public void call(Subscriber<? super OrderDeatilsBean> subscriber) {
                OrderDeatilsBean bean = null;
                bean = HttpUrls.getOrderDetails(order_id, SharedPreferencesUtil.getString(OrderDetailsActivity.this, "token"));
                if (bean == null) {
                    // A null response counts as failure, and its message is the one shown in the
                    // toast.
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(bean);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderDeatilsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.hideDialogForLoading();
                        T.showShort(OrderDetailsActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(OrderDeatilsBean orderDeatilsBean) {
                        UIHelper.hideDialogForLoading();
                        if (orderDeatilsBean.getCode() == 200) {
                            // Clearing first keeps a reload started from onRestart from adding the
                            // same rows twice.
                            bodyguards.clear();
                            if (orderDeatilsBean.getData() != null) {
                                if (orderDeatilsBean.getData().getOrder() != null) {
                                    name = orderDeatilsBean.getData().getOrder().getBodyguard_level();
                                    price = orderDeatilsBean.getData().getOrder().getPrice() + "";
                                    body_above = orderDeatilsBean.getData().getOrder().getBodyguards();
                                    // Only the first two bodyguards are listed at first. With five
                                    // returned, two rows show and setFootUI offers the full five;
                                    // with two or fewer, all of them show.
                                    if (body_above.size() > 2) {
                                        bodyguards.add(body_above.get(0));
                                        bodyguards.add(body_above.get(1));
                                    } else {
                                        bodyguards.addAll(body_above);
                                    }
                                }
                            }

                            // Called even when data or order is null, so the list then shows
                            // empty.
                            adapter.notifyDataSetChanged();
                            // The footer is only refreshed when an order is present; otherwise it
                            // keeps the values of the last load.
                            if (orderDeatilsBean.getData() != null && orderDeatilsBean.getData().getOrder() != null) {
                                setFootUI(orderDeatilsBean.getData().getOrder());
                            }
                        } else {
                            T.showShort(OrderDetailsActivity.this, orderDeatilsBean.getMessage());
                        }
                    }
                });
    }

    /**
     * Requires launch extras holding Constants.ORDERID, because getExtras() is dereferenced
     * directly. Builds the list, the footer and the adapter before any data arrives.
     */
    private void intiUI() {
        tvHeadMiddle.setText("订单详情");
        tvHeadRight.setVisibility(View.VISIBLE);
        order_id = getIntent().getExtras().getString(Constants.ORDERID);
        // Constants.PAYWAY is a static value read once: it is copied into payWay and reset to "",
        // so screens opened later do not see it.
        if (!TextUtils.isEmpty(Constants.PAYWAY)) {
            payWay = Constants.PAYWAY;
            Constants.PAYWAY = "";
        }
        // Defaults to null when the extra is missing, and check then skips checkedPay.
        payType=getIntent().getExtras().getString("pay_type",null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(recycleOrderDetails.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleOrderDetails.setLayoutManager(layoutManager);
        // Pull-to-refresh and load-more are off, so reloads happen only through check, in onCreate
        // and onRestart.
        recycleOrderDetails.setPullRefreshEnabled(false);
        recycleOrderDetails.setLoadingMoreEnabled(false);
        // Inflated without a parent and added as the list footer, so the timeline scrolls below
        // the bodyguard rows.
        View view = LayoutInflater.from(this).inflate(R.layout.foot_order_details, null);
        recycleOrderDetails.addFootView(view);
        //展开
        tv_above = (TextView) view.findViewById(R.id.tv_order_details_above);
        //订单提交
        tvOrderSubmit = (TextView) view.findViewById(R.id.tv_order_details_submit);
        tvSubmitTime = (TextView) view.findViewById(R.id.tv_order_details_submit_time);
        tvOrderNumber = (TextView) view.findViewById(R.id.tv_order_details_number);
        ivOrderSubmit = (ImageView) view.findViewById(R.id.iv_order_details_submit);
        viewOrderSubmit = view.findViewById(R.id.view_order_details_submit);

        //订单已支付
        tvOrderDetailsPaid = (TextView) view.findViewById(R.id.tv_order_details_paid);
        layoutPaid = (RelativeLayout) view.findViewById(R.id.layout_order_details_paid);
        tvPaidTime = (TextView) view.findViewById(R.id.tv_order_details_paid_time);
        tvOrderMoney = (TextView) view.findViewById(R.id.tv_order_details_money);
        ivOrderPaid = (ImageView) view.findViewById(R.id.iv_order_details_paid);
        tvOrderPay = (TextView) view.findViewById(R.id.tv_order_details_pay);
        viewOrderPaid = view.findViewById(R.id.view_order_details_paid);

        //订单特卫
        layoutBodyguards = (RelativeLayout) view.findViewById(R.id.layout_order_details_bodyguards);
        tvOrderBodyguards = (TextView) view.findViewById(R.id.tv_order_details_bodyguards);
        ivOrderBodyguards = (ImageView) view.findViewById(R.id.iv_order_details_bodyguards);
        viewOrderBodyguards = view.findViewById(R.id.view_order_details_bodyguards);
        tvOrderBodyguardsTime = (TextView) view.findViewById(R.id.tv_order_details_bodyguards_times);

        //订单开始服务
        layoutService = (RelativeLayout) view.findViewById(R.id.layout_order_details_begin_service);
        tvBeginservice = (TextView) view.findViewById(R.id.tv_order_details_begin_service);
        ivOrderBeginService = (ImageView) view.findViewById(R.id.iv_order_details_begin_service);
        viewOrderBeginService = view.findViewById(R.id.view_order_details_begin_service);
        tvOrderBeginServiceTime = (TextView) view.findViewById(R.id.tv_order_details_begin_service_time);
        //订单合约
        tvOrderContract = (TextView) view.findViewById(R.id.tv_order_details_contract);

        //订单完成
        layoutCompleted = (RelativeLayout) view.findViewById(R.id.layout_order_details_complete);
        tvOrderComplete = (TextView) view.findViewById(R.id.tv_order_details_complete);
        ivOrderComplete = (ImageView) view.findViewById(R.id.iv_order_details_complete);
        tvOrderCompleteTime = (TextView) view.findViewById(R.id.tv_order_details_complete_time);

        //订单评价
        tvOrderEvaluationDescribe = (TextView) view.findViewById(R.id.tv_order_details_evaluation_describe);
        tvOrderEvaluation = (TextView) view.findViewById(R.id.tv_order_details_evaluation);

        // Created last, after the footer exists, around the still-empty bodyguards list that
        // loadData fills.
        adapter = new OrderDetailsAdapter(bodyguards, this);
        recycleOrderDetails.setAdapter(adapter);

    }

    /**
     * Runs after every successful load and sets every footer widget and click listener again,
     * replacing the ones from the previous load. The listeners capture this order, so they use the
     * data of the latest load.
     */
    private void setFootUI(final OrderDeatilsBean.DataBean.OrderBean order) {
        //订单特卫
        if (order.getBodyguards().size() > 2) {
            tv_above.setText("显示全部" + order.getBodyguards().size() + "位特卫");
            tv_above.setVisibility(View.VISIBLE);
        }
        // Expanding puts the full list in place of the two-row preview and hides the link.
        tv_above.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bodyguards.clear();
                bodyguards.addAll(order.getBodyguards());
                tv_above.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }
        });
        //订单提交时间
        if (TextUtils.isEmpty(order.getCreated_at())) {
            tvSubmitTime.setText("");
        } else {
            tvSubmitTime.setText(order.getCreated_at());
        }
        //支付时间
        if (TextUtils.isEmpty(order.getPaid_at())) {
            tvPaidTime.setText("");
        } else {
            tvPaidTime.setText(order.getPaid_at());
        }
        //订单号
        if (TextUtils.isEmpty(order.getId() + "")) {
            tvOrderNumber.setText("");
        } else {
            // The id is formatted into the R.string.order_details_number template.
            tvOrderNumber.setText(String.format(getString(R.string.order_details_number), order.getId()));
        }
        //订单支付价格
        if (TextUtils.isEmpty(order.getCurrent_price())) {
            tvOrderMoney.setText("");
        } else {
            // The current price is formatted into the R.string.total_money template.
            tvOrderMoney.setText(String.format(getString(R.string.total_money), order.getCurrent_price()));
        }
        //服务开始时间
        if (TextUtils.isEmpty(order.getService_at())) {
            tvOrderBeginServiceTime.setText("");
        } else {
            tvOrderBeginServiceTime.setText(order.getService_at());
        }
        //服务结束时间完成
        if (TextUtils.isEmpty(order.getFinish_at())) {
            tvOrderCompleteTime.setText("");
        } else {
            tvOrderCompleteTime.setText(order.getFinish_at());
        }
        //配备特卫完成时间
        if (TextUtils.isEmpty(order.getRecommended_at())) {
            tvOrderBodyguardsTime.setText("");
        } else {
            tvOrderBodyguardsTime.setText(order.getRecommended_at());
        }
        //是否可以评价
        if (order.isCan_comment()) {
            tvOrderEvaluation.setVisibility(View.VISIBLE);
        } else {
            tvOrderEvaluation.setVisibility(View.INVISIBLE);
            tvOrderEvaluationDescribe.setText("非常感谢，期待下次为您服务");
        }
        //是否可以续约
        if (order.isRenewable()) {
            tvOrderContract.setVisibility(View.VISIBLE);
            tvOrderContract.setText("续约");
            tvOrderContract.setBackgroundResource(R.drawable.tv_bg_order);
            tvOrderContract.setClickable(true);
        } else {
            tvOrderContract.setClickable(false);
            if (order.isRenewed()) {
                tvOrderContract.setVisibility(View.VISIBLE);
                tvOrderContract.setText("已续约");
                tvOrderContract.setBackgroundResource(R.drawable.tv_bg_complete_order);
            } else {
                tvOrderContract.setVisibility(View.INVISIBLE);
            }
        }
        // The first switch marks the current step with its active icon and colorMoney text. Status
        // 1 is submitted, 2 is awaiting bodyguards, 3 is awaiting service start and 4 is awaiting
        // completion. Any other value, such as 5, changes nothing here.
        switch (order.getOrder_status()) {
            //订单状态 1:已提交订单
            case 1:
                ivOrderSubmit.setImageResource(R.drawable.ic_submiting);
                tvOrderSubmit.setTextColor(getResources().getColor(R.color.colorMoney));
                viewOrderPaid.setVisibility(View.GONE);
                break;
            //2:待安排特卫
            case 2:
                ivOrderBodyguards.setImageResource(R.drawable.ic_waitting_order);
                tvOrderBodyguards.setTextColor(getResources().getColor(R.color.colorMoney));
                viewOrderSubmit.setVisibility(View.VISIBLE);
                viewOrderPaid.setVisibility(View.VISIBLE);
                break;
            //3:待开始服务
            case 3:
                ivOrderBeginService.setImageResource(R.drawable.ic_servicing);
                tvBeginservice.setTextColor(getResources().getColor(R.color.colorMoney));
                viewOrderSubmit.setVisibility(View.VISIBLE);
                viewOrderPaid.setVisibility(View.VISIBLE);
                viewOrderBodyguards.setVisibility(View.VISIBLE);
                viewOrderBeginService.setVisibility(View.GONE);
                break;
            //4:待结束服务
            case 4:
                ivOrderComplete.setImageResource(R.drawable.ic_completing);
                tvOrderComplete.setTextColor(getResources().getColor(R.color.colorMoney));
                viewOrderSubmit.setVisibility(View.VISIBLE);
                viewOrderBodyguards.setVisibility(View.VISIBLE);
                viewOrderPaid.setVisibility(View.VISIBLE);
                viewOrderBeginService.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        //后续状态会同时显示之前各步骤
        switch (order.getOrder_status()) {
            case 4:
                layoutCompleted.setVisibility(View.VISIBLE);
                viewOrderBeginService.setVisibility(View.VISIBLE);
            case 3:
                layoutService.setVisibility(View.VISIBLE);
            case 2:
                layoutPaid.setVisibility(View.VISIBLE);
                layoutBodyguards.setVisibility(View.VISIBLE);
            default:
                break;
        }

        //判断订单是否支付
        if (order.getHas_paid() == 0 && order.getOrder_status() == 1) {
            layoutPaid.setVisibility(View.VISIBLE);
            tvOrderPay.setVisibility(View.VISIBLE);
            viewOrderSubmit.setVisibility(View.VISIBLE);
            ivOrderPaid.setImageResource(R.drawable.ic_paying);
            tvOrderDetailsPaid.setTextColor(getResources().getColor(R.color.colorMoney));
            viewOrderPaid.setVisibility(View.GONE);
            ivOrderSubmit.setImageResource(R.drawable.ic_order);
            tvOrderSubmit.setTextColor(getResources().getColor(R.color.color_48));
            tvOrderDetailsPaid.setText("订单待支付");
        } else {
            tvOrderPay.setVisibility(View.GONE);
            tvOrderDetailsPaid.setText("订单已支付");
        }
        // Runs after the payment block, so a cancelled order (status 5) ends with the payment row
        // labelled "订单已取消" (cancelled). The pay button stays hidden because status 5 took the else
        // branch above.
        if (order.getOrder_status() == 5) {
            layoutPaid.setVisibility(View.VISIBLE);
            viewOrderSubmit.setVisibility(View.VISIBLE);
            ivOrderPaid.setImageResource(R.drawable.ic_paying);
            tvOrderDetailsPaid.setTextColor(getResources().getColor(R.color.colorMoney));
            viewOrderPaid.setVisibility(View.GONE);
            ivOrderSubmit.setImageResource(R.drawable.ic_order);
            tvOrderSubmit.setTextColor(getResources().getColor(R.color.color_48));
            tvOrderDetailsPaid.setText("订单已取消");
        }
        //跳转支付
        tvOrderPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPopuptWindow();
                View views = new View(OrderDetailsActivity.this);
                mPopupWindow.showAtLocation(views, Gravity.CENTER, 0, 0);
            }
        });
        // Renewal gets the number of bodyguards from the last load, or the order's people_count
        // when none are assigned yet. For example, 3 assigned guards pass 3, and none passes
        // people_count. The order id is passed along too.
        tvOrderContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailsActivity.this, ContractActivity.class);
                Bundle bundle = new Bundle();
                if (body_above.size() == 0) {
                    bundle.putInt(Constants.NUMBER, order.getPeople_count());
                } else {
                    bundle.putInt(Constants.NUMBER, body_above.size());
                }
                bundle.putString(Constants.ORDERID, order_id);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Setting the listener made the button clickable again; only a renewable order keeps it so.
        tvOrderContract.setClickable(order.isRenewable());
        // The comment screen gets the full bodyguard list, copied into the ArrayList field so it
        // can be passed as a Serializable.
        tvOrderEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                body_comment.clear();
                body_comment.addAll(body_above);
                Intent intent = new Intent(OrderDetailsActivity.this, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(Constants.ORDERID, order_id);
                bundle.putSerializable(Constants.BODYGUARDS, body_comment);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    //支付
    private void initPopuptWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.item_pays, null);
        mPopupWindow = new PopupWindow(popupView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        popupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
                // Any key event on the content, including back, dismisses the chooser; returning
                // false leaves the event unconsumed.
                mPopupWindow.dismiss();
                return false;
            }
        });
        //初始化组件
        TextView item_price = (TextView) popupView.findViewById(R.id.item_pay_price);
        //支付宝支付
        RelativeLayout itemZfb = (RelativeLayout) popupView.findViewById(R.id.item_pay_zfb);
        //微信支付
        RelativeLayout itemWx = (RelativeLayout) popupView.findViewById(R.id.item_pay_wx);
        itemZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.d("name:" + name + "--price--" + price + "--order_id--" + order_id);
                // Uses the name and price saved by the last successful loadData, so the chooser
                // should only be opened after a load.
                ZfbPay.getInstance().zfbPay(name, price, order_id, OrderDetailsActivity.this);
                mPopupWindow.dismiss();
            }
        });
        itemWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WXPay();
                mPopupWindow.dismiss();
            }
        });
        RelativeLayout item_rl_close = (RelativeLayout) popupView.findViewById(R.id.item_pay_close);
        item_rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mPopupWindow.dismiss();
            }
        });

        item_price.setText(price);
    }

    //微信支付
    private void WXPay() {
        Observable.create(new Observable.OnSubscribe<WXBean>() {
            @Override
            public void call(Subscriber<? super WXBean> subscriber) {
                WXBean bean = null;
                bean = HttpUrls.getwxParameter(order_id, HttpUrls.WXID,
                        SharedPreferencesUtil.getString(OrderDetailsActivity.this, "token"));
                if (bean != null) {
                    subscriber.onNext(bean);
                } else {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WXBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(OrderDetailsActivity.this, e.getMessage());
            }

            @Override
            public void onNext(WXBean wxBean) {
                // order_id is stored in the static Constants.WXORDERID before the hand-off, where
                // code outside this class can read it.
                Constants.WXORDERID = order_id;
                WeixinPay.getInstance().weixinPay(OrderDetailsActivity.this, wxBean);
            }
        });
    }

    /**
     * Calling check again reloads the order whenever the user comes back to this screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        check();
    }

    /**
     * The left header icon closes the screen; when payWay is set it first starts HomeActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, which removes the activities above an existing HomeActivity. The
     * right header area opens a new menu below tvHeadRight.
     */
    @OnClick({R.id.iv_head_left, R.id.layout_head_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_left:
                if (!TextUtils.isEmpty(payWay)) {
                    Intent intent = new Intent(this, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.layout_head_right:
                setMenu();
                popMenu.showAsDropDown(tvHeadRight);
                break;
        }
    }

    /**
     * Builds a wrap-content, white, focusable menu that closes on an outside touch. Its
     * customer-service entry fetches the phone number on an IO thread and offers to dial it.
     */
    private void setMenu() {

        popMenu = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_menu, null);

        popMenu.setBackgroundDrawable(new ColorDrawable(
                Color.WHITE));
        popMenu.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenu.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popMenu.setFocusable(true);
        popMenu.setOutsideTouchable(true);
        popMenu.setContentView(view);
        TextView tvPhoneCustomer = (TextView) view
                .findViewById(R.id.tv_order_phone_customer);
        tvPhoneCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Observable.create(new Observable.OnSubscribe<CutomerPhoneBean>() {
                    @Override
                    public void call(Subscriber<? super CutomerPhoneBean> subscriber) {
                        CutomerPhoneBean bean = null;
                        bean = HttpUrls.getPhone();
                        if (bean == null) {
                            subscriber.onError(new Throwable(getString(R.string.error)));
                        } else {
                            subscriber.onNext(bean);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CutomerPhoneBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(OrderDetailsActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(final CutomerPhoneBean cutomerPhoneBean) {
                        // A code of 200 with an empty number shows "暂无法获取客服电话" (the service number
                        // is unavailable) instead of the dialog.
                        if (cutomerPhoneBean.getCode() == 200) {
                            if (TextUtils.isEmpty(cutomerPhoneBean.getData().getCustomer())) {
                                T.showShort(OrderDetailsActivity.this, "暂无法获取客服电话");
                            } else {
                                // The positive callback only dismisses the dialog; dialing happens
                                // in the negative callback.
                                CustomDialog.showYesNoDialog(
                                        "拨打电话\n" + cutomerPhoneBean.getData().getCustomer(),
                                        OrderDetailsActivity.this,
                                        new CustomDialog.DialogPositiveListener() {
                                            @Override
                                            public void positiveButtonClicked(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }, new CustomDialog.DialogNegtiveListener() {
                                            @Override
                                            public void negativeButtonClick(Dialog dialog) {
                                                try {
                                                    // ACTION_DIAL opens the dialer with the number
                                                    // filled in and does not place the call, so no call
                                                    // permission is used. Any exception from
                                                    // startActivity shows the "invalid number or no
                                                    // usable SIM" toast.
                                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cutomerPhoneBean.getData().getCustomer()));
                                                    startActivity(intent);
                                                } catch (Exception e) {
                                                    T.showLong(OrderDetailsActivity.this, "号码失效或无有效手机卡");
                                                }

                                            }
                                        });
                            }

                        } else {
                            T.showShort(OrderDetailsActivity.this, cutomerPhoneBean.getMessage());
                        }
                    }
                });

            }
        });
        popMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popMenu.dismiss();
            }
        });

    }

    /**
     * super finishes the activity first; then, as with the header back icon, a non-empty payWay
     * also starts HomeActivity with CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!TextUtils.isEmpty(payWay)) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics sessions are paired: onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the loading dialog so it is not left showing when the screen is destroyed while a
        // load is still running.
        UIHelper.hideDialogForLoading();
    }
}
