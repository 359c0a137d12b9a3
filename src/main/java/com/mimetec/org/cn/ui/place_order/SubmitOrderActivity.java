/*
 * Shows an order summary passed in through the launching Intent, lets the user pick one of two
 * payment options, and submits the order when the pay button is tapped. onCreate binds the views,
 * getData copies the extras into fields, and initUI renders those fields. onClick then calls
 * creatCustom or PlaceOrder depending on the type extra. Both post a form on an IO thread, handle
 * the reply on the main thread, and then go to WXPay or ZfbPay according to pay_type. The static
 * order_id written by those replies is what WXPay later reads.
 */
package com.mimetec.org.cn.ui.place_order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.SubmitOrderBean;
import com.mimetec.org.cn.bean.WXBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.ui.pay.WeixinPay;
import com.mimetec.org.cn.ui.pay.ZfbPay;
import com.mimetec.org.cn.utils.Constants;
import com.umeng.analytics.MobclickAgent;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提交订单
 */
public class SubmitOrderActivity extends BaseActivity {


    /**
     * The view fields below are filled by SubmitOrderActivity_ViewBinding when ButterKnife.bind
     * runs in onCreate, so they are null before that call.
     */
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_time_length)
    TextView tvOrderTimeLength;
    @BindView(R.id.tv_order_people_count)
    TextView tvOrderPeopleCount;
    @BindView(R.id.tv_order_start_time)
    TextView tvOrderStartTime;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_preferential_describe)
    TextView tvOrderPreferentialDescribe;
    @BindView(R.id.tv_order_preferential_price)
    TextView tvOrderPreferentialPrice;
    @BindView(R.id.layout_order_preferential)
    RelativeLayout layoutOrderPreferential;
    @BindView(R.id.iv_order_zfb)
    ImageView ivOrderZfb;
    @BindView(R.id.tv_order_zfb)
    TextView tvOrderZfb;
    @BindView(R.id.iv_order_weixin)
    ImageView ivOrderWeixin;
    @BindView(R.id.tv_order_wx)
    TextView tvOrderWx;
    @BindView(R.id.tv_order_totalMoney)
    TextView tvOrderTotalMoney;
    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    @BindView(R.id.tv_order_note)
    TextView tvOrderNote;
    @BindView(R.id.layout_order_note)
    RelativeLayout layoutOrderNote;
    @BindView(R.id.tv_order_demand)
    TextView tvOrderDemand;
    @BindView(R.id.layout_order_demand)
    RelativeLayout layoutOrderDemand;

    //传递的数据
    private String phone;
    private String duration;
    private String number;
    private String begin_time;
    private String original;
    private String history_id;
    private String describe;
    /**
     * Read with getDouble, so it is 0 when the extra is absent, and 0 hides the discount row in
     * initUI.
     */
    private double diffPrice;
    private String totalMoney;
    private String demand;
    /**
     * Starts empty so initUI hides the note row when no note extra is given; creatCustom also
     * sends it as the labels value.
     */
    private String note = "";
    /**
     * "custom" selects the custom time label and the creatCustom request; any other value,
     * including null, uses the plain order path.
     */
    private String type;
    private String addressId;

    /**
     * Toggled by onClick; any value other than "WeiXin" routes payment to ZfbPay, so the default
     * takes that path.
     */
    private String pay_type = "ZFB";

    //返回数据
    private String names;
    /**
     * names and prices are copied from the server's order reply and passed to ZfbPay as strings.
     */
    private String prices;
    /**
     * Static, so it is shared by all instances and outlives this screen; WXPay reads it instead of
     * taking a parameter, so an order reply must have set it first.
     */
    public static String order_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ButterKnife.bind(this);
        // getData must run before initUI because initUI only reads the fields that getData fills.
        getData();
        initUI();
    }

    /**
     * The time label format depends on type, and the note, demand and discount rows are hidden
     * when their value is empty or zero.
     */
    private void initUI() {
        tvHeadMiddle.setText("提交订单");
        tvOrderPhone.setText(phone);
        if ("custom".equals(type)) {
            tvOrderTimeLength.setText(String.format(getResources().getString(R.string.custom_time), duration));
        } else {
            tvOrderTimeLength.setText(String.format(getResources().getString(R.string.order_time), duration));
        }
        tvOrderPeopleCount.setText(String.format(getString(R.string.order_count), number));
        tvOrderStartTime.setText(begin_time);
        tvOrderPrice.setText(String.format(getString(R.string.order_money), original));
        if (TextUtils.isEmpty(note)) {
            layoutOrderNote.setVisibility(View.GONE);
        } else {
            layoutOrderNote.setVisibility(View.VISIBLE);
            tvOrderNote.setText(note);
        }
        if (TextUtils.isEmpty(demand)) {
            layoutOrderDemand.setVisibility(View.GONE);
        } else {
            layoutOrderDemand.setVisibility(View.VISIBLE);
            tvOrderDemand.setText(demand);
        }
        // Exact comparison with 0: any nonzero discount, including a negative one, shows the row.
        if (diffPrice == 0) {
            layoutOrderPreferential.setVisibility(View.GONE);
        } else {
            layoutOrderPreferential.setVisibility(View.VISIBLE);
            tvOrderPreferentialPrice.setText(String.format(getString(R.string.order_different), diffPrice));
            tvOrderPreferentialDescribe.setText(describe);
        }
        tvOrderTotalMoney.setText(totalMoney);
    }

    /**
     * getExtras returns null when the Intent carries no extras, so the first getString here would
     * throw; callers must always attach a Bundle.
     */
    private void getData() {
        Bundle bundle = getIntent().getExtras();
        phone = bundle.getString("phone");
        begin_time = bundle.getString("begin_time");
        number = bundle.getString("number");
        duration = bundle.getString("duration");
        history_id = bundle.getString("history_id");
        original = bundle.getString("original");
        describe = bundle.getString("describe");
        totalMoney = bundle.getString("totalMoney");
        diffPrice = bundle.getDouble("diffPrice");
        // demand and addressId default to empty instead of null, so initUI hides the demand row
        // and FormBody.Builder.add, which rejects null values, still accepts them.
        demand = bundle.getString("demand", "");
        type = bundle.getString("type");
        addressId = bundle.getString("addressId", "");
        // The last character of a non-empty note is dropped, e.g. "abc" becomes "ab"; a
        // one-character note becomes empty, which hides its row.
        if (!TextUtils.isEmpty(bundle.getString("note", ""))) {
            note = bundle.getString("note");
            note = note.substring(0, note.length() - 1);
        }
    }

    /**
     * 下单接口再支付
     */
    private void PlaceOrder() {
        // history_id, begin_time, phone and totalMoney come straight from the extras; a null in
        // any of them makes FormBody.Builder.add throw here, before any request is sent. Province
        // and city are fixed values.
        final RequestBody body = new FormBody.Builder()
                .add("simple_order[simple_level_history_id]", history_id)
                .add("simple_order[service_at]", begin_time)
                .add("simple_order[people_count]", "" + number)
                .add("simple_order[phone_number]", phone)
                .add("simple_order[frontend_price]", totalMoney)
                .add("simple_order[province]", "北京")
                .add("simple_order[city]", "北京")
                .build();
        // The request runs on Schedulers.io and the callbacks run on the main thread so they may
        // touch views; a null reply is turned into onError with the R.string.error text.
        Observable.create(new Observable.OnSubscribe<SubmitOrderBean>() {
            @Override
            public void call(Subscriber<? super SubmitOrderBean> subscriber) {
                // The token stored in SharedPreferences under "token" is sent along with the form.
                SubmitOrderBean postData = HttpUrls.SubmitOrder(body, SharedPreferencesUtil.getString(SubmitOrderActivity.this, "token"));
                if (postData == null) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(postData);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SubmitOrderBean>() {
            // The source never calls onCompleted, so nothing arrives here.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(SubmitOrderActivity.this, e.getMessage());
            }

            @Override
            public void onNext(SubmitOrderBean submitOrderBean) {
                // Payment only starts on code 200 with non-null data and order; a 200 reply
                // without an order does nothing visible, and any other code passes the server
                // message to T.showShort.
                if (submitOrderBean.getCode() == 200) {
                    if (submitOrderBean.getData() != null) {
                        if (submitOrderBean.getData().getOrder() != null) {
                            names = submitOrderBean.getData().getOrder().getBodyguard_level();
                            prices = submitOrderBean.getData().getOrder().getPrice() + "";
                            order_id = submitOrderBean.getData().getOrder().getId() + "";
                            // A price of 0 skips payment and opens OrderDetailsActivity with the
                            // order id; any other price goes to the option chosen by pay_type.
                            if (submitOrderBean.getData().getOrder().getPrice() == 0) {
                                Constants.PAYWAY = "normal";
                                Intent intent = new Intent(SubmitOrderActivity.this, OrderDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString(Constants.ORDERID, order_id);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else if ("WeiXin".equals(pay_type)) {
                                // WXPay fetches parameters for order_id, which was assigned just
                                // above.
                                WXPay();
                            } else {
                                L.d("name:" + names+"--price--"+ prices+"--order_id--" +order_id);
                                // Constants.PAYWAY is set here after zfbPay returns, whereas the
                                // WXPay path sets it only once its parameters arrive.
                                ZfbPay.getInstance().zfbPay(names, prices, order_id, SubmitOrderActivity.this);
                                Constants.PAYWAY = "normal";
                            }
                        }
                    }
                } else {
                    T.showShort(SubmitOrderActivity.this, submitOrderBean.getMessage());
                }
            }
        });
    }


    /**
     * 定制订单
     */
    private void creatCustom() {
        // Cuts the start time at its last space when it contains 周, e.g. "10:00 周一" becomes
        // "10:00". begin_time itself is overwritten, so a second tap sends the already trimmed
        // value.
        if (begin_time.contains("周")) {
            begin_time = begin_time.substring(0, begin_time.lastIndexOf(' '));
        }
        L.d("定制预约开始时间" + begin_time);
        // Unlike PlaceOrder, this form sends addressId, the note as labels and the demand text,
        // and it has no phone, province or city.
        final RequestBody body = new FormBody.Builder()
                .add("custom_order[simple_level_history_id]", history_id)
                .add("custom_order[address_id]", addressId)
                .add("custom_order[people_count]", number)
                .add("custom_order[service_at]", begin_time)
                .add("custom_order[labels]", note)
                .add("custom_order[words]", demand)
                .add("custom_order[frontend_price]", totalMoney)
                .build();

        Observable.create(new Observable.OnSubscribe<SubmitOrderBean>() {
            @Override
            public void call(Subscriber<? super SubmitOrderBean> subscriber) {
                SubmitOrderBean postData = HttpUrls.CustomOrder(body, SharedPreferencesUtil.getString(SubmitOrderActivity.this, "token"));
                if (postData == null) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(postData);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<SubmitOrderBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(SubmitOrderActivity.this, e.getMessage());
            }

            @Override
            public void onNext(SubmitOrderBean submitOrderBean) {
                L.d("-----下单成功----");
                // Follows the same reply rules as PlaceOrder but has no zero-price branch, so a
                // successful custom order always goes to payment.
                if (submitOrderBean.getCode() == 200) {
                    if (submitOrderBean.getData() != null) {
                        if (submitOrderBean.getData().getOrder() != null) {
                            names = submitOrderBean.getData().getOrder().getBodyguard_level();
                            prices = submitOrderBean.getData().getOrder().getPrice() + "";
                            order_id = submitOrderBean.getData().getOrder().getId() + "";
                            if ("WeiXin".equals(pay_type)) {
                                WXPay();
                            } else {
                                ZfbPay.getInstance().zfbPay(names, prices, order_id, SubmitOrderActivity.this);
                                Constants.PAYWAY = "normal";
                            }
                        }
                    }
                } else {
                    T.showShort(SubmitOrderActivity.this, submitOrderBean.getMessage());
                }
            }
        });
    }

    /**
     * The first two cases only switch which option is highlighted and record pay_type. The pay
     * button submits the order, and each tap starts a new request.
     */
    @OnClick({R.id.tv_order_zfb, R.id.tv_order_wx, R.id.tv_order_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_order_zfb:
                tvOrderZfb.setBackgroundResource(R.drawable.layout_select_bg_order);
                ivOrderZfb.setVisibility(View.VISIBLE);
                tvOrderWx.setBackgroundResource(R.drawable.layout_bg_order);
                ivOrderWeixin.setVisibility(View.GONE);
                pay_type = "ZFB";
                break;
            case R.id.tv_order_wx:
                tvOrderWx.setBackgroundResource(R.drawable.layout_select_bg_order);
                ivOrderWeixin.setVisibility(View.VISIBLE);
                tvOrderZfb.setBackgroundResource(R.drawable.layout_bg_order);
                ivOrderZfb.setVisibility(View.GONE);
                pay_type = "WeiXin";
                break;
            case R.id.tv_order_pay:
                if ("custom".equals(type)) {
                    creatCustom();
                } else {
                    PlaceOrder();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests payment parameters for the static order_id on an IO thread. On success it records
     * PAYWAY and WXORDERID in Constants before passing the reply to WeixinPay, so any later reader
     * of those values sees this order.
     */
    private void WXPay() {
        Observable.create(new Observable.OnSubscribe<WXBean>() {
            @Override
            public void call(Subscriber<? super WXBean> subscriber) {
                WXBean postData = HttpUrls.getwxParameter(order_id, HttpUrls.WXID, SharedPreferencesUtil.getString(SubmitOrderActivity.this, "token"));
                if (postData != null) {
                    subscriber.onNext(postData);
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
                T.showShort(SubmitOrderActivity.this, e.getMessage());
            }

            @Override
            public void onNext(WXBean wxBean) {
                Constants.PAYWAY = "normal";
                Constants.WXORDERID = order_id;
                WeixinPay.getInstance().weixinPay(SubmitOrderActivity.this, wxBean);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are kept paired so each visible period of this screen
        // is reported as a whole.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
