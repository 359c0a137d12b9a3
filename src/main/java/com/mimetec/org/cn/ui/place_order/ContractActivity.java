/*
 * Shows the renewal ("续约") screen for an existing order, then sends the renewal request and starts
 * payment. onCreate reads the head count and order id from the Intent. It loads the service-length
 * levels on an io thread and fills up to four selectable tiles. It preselects the level flagged as
 * default and computes the total from that level's time_price. Tapping a tile or a payment method
 * changes the shared fields serviceId, total_price and pay_type. The pay button posts these with
 * orderId and then opens order details for a zero price. Otherwise it hands the returned order to
 * ZfbPay, or through WXPay to WeixinPay.
 */
package com.mimetec.org.cn.ui.place_order;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.OrderDeatilsBean;
import com.mimetec.org.cn.bean.ServiceTimeBean;
import com.mimetec.org.cn.bean.SimpleLevelsBean;
import com.mimetec.org.cn.bean.WXBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.ui.pay.WeixinPay;
import com.mimetec.org.cn.ui.pay.ZfbPay;
import com.mimetec.org.cn.utils.Constants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 续约订单
 */
public class ContractActivity extends BaseActivity {
    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;

    @BindView(R.id.tv_order_people_count)
    TextView tvOrderPeopleCount;

    @BindView(R.id.tv_service_time01)
    TextView tvServiceTime01;
    @BindView(R.id.tv_time_price01)
    TextView tvTimePrice01;
    @BindView(R.id.tv_original_price01)
    TextView tvOriginalPrice01;
    @BindView(R.id.layout_service_length01)
    LinearLayout layoutServiceLength01;

    @BindView(R.id.tv_time_price02)
    TextView tvTimePrice02;
    @BindView(R.id.tv_service_time02)
    TextView tvServiceTime02;
    @BindView(R.id.tv_original_price02)
    TextView tvOriginalPrice02;
    @BindView(R.id.layout_service_length02)
    LinearLayout layoutServiceLength02;
    @BindView(R.id.layout_service_length03)
    LinearLayout layoutServiceLength03;
    @BindView(R.id.tv_time_price03)
    TextView tvTimePrice03;
    @BindView(R.id.tv_service_time03)
    TextView tvServiceTime03;
    @BindView(R.id.tv_original_price03)
    TextView tvOriginalPrice03;

    @BindView(R.id.tv_time_price04)
    TextView tvTimePrice04;
    @BindView(R.id.tv_service_time04)
    TextView tvServiceTime04;
    @BindView(R.id.tv_original_price04)
    TextView tvOriginalPrice04;
    @BindView(R.id.layout_service_length04)
    LinearLayout layoutServiceLength04;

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
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    /**
     * Levels from the last successful getServiceTime response. setData and setServiceUI index this
     * list by tile position, so tile N always shows element N.
     */
    private List<SimpleLevelsBean> simple_levels = new ArrayList<>();
    /**
     * Head count from the Intent extras. It multiplies the unit price in setData and is shown
     * unchanged in tvOrderPeopleCount.
     */
    private int number;
    /**
     * Id of the order being renewed, read from the extras and sent as the first argument of
     * getContractOrder.
     */
    private String orderId;
    /**
     * Set only by the two payment-method clicks to "ZFB" or "WeiXin". While it is still null, the
     * pay flow takes the ZfbPay branch.
     */
    private String pay_type;
    /**
     * Level history id of the selected tile, as a string, filled by setData and posted with the
     * renewal.
     */
    private String serviceId ;
    private String unitPrice;
    /**
     * Selected level's time_price multiplied by number, rounded to one decimal place. It is
     * displayed and posted as the renewal amount.
     */
    private Double total_price;
    private String order_price;
    /**
     * name, price and order_id are copied from the renewal response's order. ZfbPay uses all
     * three, and WXPay reads order_id.
     */
    private String name;
    private String price;
    private String order_id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before initUI, because initUI writes
        // to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        ButterKnife.bind(this);
        initUI();
        loadData();
    }

    /**
     * Assumes the launching Intent carries extras. getExtras() returning null would make the
     * getInt call throw.
     */
    private void initUI() {
        tvHeadMiddle.setText("续约订单");
        Bundle bundle = getIntent().getExtras();
        number = bundle.getInt(Constants.NUMBER);
        orderId = bundle.getString(Constants.ORDERID);
        // Appending "" turns the int into text, so setText(CharSequence) is called and not the
        // resource-id overload.
        tvOrderPeopleCount.setText(number+"");
    }

    /**
     * Fetches the renewal levels with the saved token, showing a blocking loading dialog until
     * either callback hides it.
     */
    private void loadData() {
        UIHelper.showDialogForLoading(this, "数据加载中,请稍后……", false);
        Observable.create(new Observable.OnSubscribe<ServiceTimeBean>() {
            @Override
            public void call(Subscriber<? super ServiceTimeBean> subscriber) {
                // Runs on the io scheduler, so the blocking HTTP call stays off the main thread. A
                // null result is turned into an error that carries the generic error string.
                ServiceTimeBean serviceTimeBean=HttpUrls.getServiceTime(SharedPreferencesUtil.getString(ContractActivity.this,"token"));
                if(serviceTimeBean==null){
                    subscriber.onError(new Throwable(getResources().getString(R.string.error)));
                }else{
                    subscriber.onNext(serviceTimeBean);
                }
            }
        }).subscribeOn(Schedulers.io())//把网络请求放在子线程中进行
                .observeOn(AndroidSchedulers.mainThread())//UI线程接收到数据更新UI
                .subscribe(new Subscriber<ServiceTimeBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        UIHelper.hideDialogForLoading();
                        T.showShort(ContractActivity.this, e.getMessage());
                    }
                    @Override
                    public void onNext(ServiceTimeBean serviceTimeBean) {
                        UIHelper.hideDialogForLoading();
                        // Only code 200 fills the tiles. Any other code shows the server message
                        // through T. A 200 response without data or levels leaves the screen
                        // unchanged.
                        if (serviceTimeBean.getCode() == 200) {
                            if (serviceTimeBean.getData() != null&&serviceTimeBean.getData().getSimple_levels()!=null){
                                // Clearing before addAll replaces the list, so a repeated load
                                // never appends duplicate levels.
                                simple_levels.clear();
                                simple_levels.addAll(serviceTimeBean.getData().getSimple_levels());
                                // This local list shadows the field but holds the same elements,
                                // so indexes used below match the field that setUI and setData
                                // read.
                                List<SimpleLevelsBean> simple_levels=serviceTimeBean.getData().getSimple_levels();
                                // Each index fills its own tile. setData runs only for levels
                                // flagged default, so the initial total and serviceId come from
                                // the default level. If several are flagged, the last one wins.
                                for (int i=0;i<simple_levels.size();i++){
                                    setUI(i);
                                    if(simple_levels.get(i).is_default()){
                                        setData(i);
                                    }
                                }
                            }
                        } else {
                            T.showShort(ContractActivity.this,""+serviceTimeBean.getMessage());
                        }
                    }
                });
    }
    /**
     * Makes level position the current selection and recomputes the total. For example, number 3
     * and time_price "19.95" give 59.85, rounded HALF_UP to one decimal as 59.9.
     */
    private void setData(int position){
        // Tiles for positions beyond the loaded list fall through here and change nothing.
        if (position < simple_levels.size()) {
            serviceId = simple_levels.get(position).getSimple_level_history_id() + "";
            unitPrice = simple_levels.get(position).getTime_price();
            // BigDecimal parses time_price exactly, and the rounding happens before conversion to
            // double. A null or non-numeric price would throw here.
            BigDecimal decimal_unitPrice=new BigDecimal(unitPrice);
            BigDecimal decimal_number=new BigDecimal(number);
            total_price=(decimal_number.multiply(decimal_unitPrice)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            tvOrderPrice.setText(String.format(getString(R.string.order_money),String.valueOf(total_price)));
            tvOrderTotalMoney.setText(String.valueOf(total_price));
        }
    }

    /**
     * Maps positions 0–3 to the four tile view groups. Any level at position 4 or higher is not
     * displayed.
     */
    private void setUI(int position) {
        switch (position) {
            case 0:
                setServiceUI(tvServiceTime01, tvTimePrice01, tvOriginalPrice01, layoutServiceLength01, position);
                break;
            case 1:
                setServiceUI(tvServiceTime02, tvTimePrice02, tvOriginalPrice02, layoutServiceLength02, position);
                break;
            case 2:
                setServiceUI(tvServiceTime03, tvTimePrice03, tvOriginalPrice03, layoutServiceLength03, position);
                break;
            case 3:
                setServiceUI(tvServiceTime04, tvTimePrice04, tvOriginalPrice04, layoutServiceLength04, position);
                break;
        }
    }

    /**
     * Fills one tile's length text and price text. If the level is the default, it also highlights
     * that tile.
     */
    private void setServiceUI(TextView tvTime, TextView tvTimePrice, TextView tvOriginalPrice, LinearLayout layout, int position) {
        if (position < simple_levels.size()) {
            // Time length and unit are concatenated with no separator, and the tile is blanked
            // when the unit is empty.
            if (!TextUtils.isEmpty(simple_levels.get(position).getTime_unit()) && !TextUtils.isEmpty(simple_levels.get(position).getTime_length() + "")) {
                tvTime.setText(simple_levels.get(position).getTime_length() + simple_levels.get(position).getTime_unit());
            } else {
                tvTime.setText("");
            }
            // Levels with an empty original_price get no price text and are never highlighted,
            // even if they are the default.
            if (!TextUtils.isEmpty(simple_levels.get(position).getOriginal_price())) {
                //设置价格，判断有没有原价，time_price比较
                //original_price原价；time_price限时价
                if (!TextUtils.isEmpty(simple_levels.get(position).getTime_price()) && !simple_levels.get(position).getOriginal_price().equals(simple_levels.get(position).getTime_price())) {
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    tvOriginalPrice.setText(String.format(getString(R.string.order_money),simple_levels.get(position).getOriginal_price()));
                    tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //设置中划线
                    tvTimePrice.setText("限时￥"+simple_levels.get(position).getTime_price());
                } else {
                    // INVISIBLE, not GONE, keeps the tile's layout size the same whether or not a
                    // discount is shown.
                    tvOriginalPrice.setVisibility(View.INVISIBLE);
                    order_price=(simple_levels.get(position).getOriginal_price());
                    tvTimePrice.setText(String.format(getString(R.string.order_money),order_price));
                }
                if (simple_levels.get(position).is_default()) {
                    // All tiles are reset first, so only the default tile stays highlighted.
                    setInitial();
                    setFocus(layout, tvTime, tvTimePrice);
                }
            }
        }
    }


    /**
     * Marks one tile as selected by giving it the selected background and coloring its length and
     * price text with colorMoney.
     */
    private void setFocus(LinearLayout layout, TextView tvTime, TextView tvTimePrice) {
        layout.setBackgroundResource(R.drawable.layout_select_bg_order);
        tvTime.setTextColor(this.getResources().getColor(R.color.colorMoney));
        tvTimePrice.setTextColor(this.getResources().getColor(R.color.colorMoney));
    }

    /**
     * Returns all four tiles to the unselected background and color_48 text. setFocus then marks a
     * single tile.
     */
    private void setInitial() {
        layoutServiceLength01.setBackgroundResource(R.drawable.layout_bg_order);
        layoutServiceLength02.setBackgroundResource(R.drawable.layout_bg_order);
        layoutServiceLength03.setBackgroundResource(R.drawable.layout_bg_order);
        layoutServiceLength04.setBackgroundResource(R.drawable.layout_bg_order);

        tvServiceTime01.setTextColor(this.getResources().getColor(R.color.color_48));
        tvServiceTime02.setTextColor(this.getResources().getColor(R.color.color_48));
        tvServiceTime03.setTextColor(this.getResources().getColor(R.color.color_48));
        tvServiceTime04.setTextColor(this.getResources().getColor(R.color.color_48));

        tvTimePrice01.setTextColor(this.getResources().getColor(R.color.color_48));
        tvTimePrice02.setTextColor(this.getResources().getColor(R.color.color_48));
        tvTimePrice03.setTextColor(this.getResources().getColor(R.color.color_48));
        tvTimePrice04.setTextColor(this.getResources().getColor(R.color.color_48));

    }

    @OnClick({
            R.id.layout_service_length01, R.id.layout_service_length02, R.id.layout_service_length03, R.id.layout_service_length04,
            R.id.tv_order_zfb, R.id.tv_order_wx, R.id.tv_order_pay
    })
    public void onClick(View view) {
        // For each tile, the highlight order is reset, then focus, then setData with the matching
        // index. A tile with no loaded level still gets highlighted, but setData leaves the
        // previous selection in place.
        switch (view.getId()) {
            case R.id.layout_service_length01:
                setInitial();
                setFocus(layoutServiceLength01, tvServiceTime01, tvTimePrice01);
                setData(0);
                break;
            case R.id.layout_service_length02:
                setInitial();
                setFocus(layoutServiceLength02, tvServiceTime02, tvTimePrice02);
                setData(1);
                break;
            case R.id.layout_service_length03:
                setInitial();
                setFocus(layoutServiceLength03, tvServiceTime03, tvTimePrice03);
                setData(2);
                break;
            case R.id.layout_service_length04:
                setInitial();
                setFocus(layoutServiceLength04, tvServiceTime04, tvTimePrice04);
                setData(3);
                break;

            // The two payment options are mutually exclusive. Choosing one selects it and shows
            // its check icon, and the other is unselected with its icon set to GONE.
            case R.id.tv_order_zfb:
                tvOrderZfb.setBackgroundResource(R.drawable.layout_select_bg_order);
                ivOrderZfb.setVisibility(View.VISIBLE);
                tvOrderWx.setBackgroundResource((R.drawable.layout_bg_order));
                ivOrderWeixin.setVisibility(View.GONE);
                pay_type="ZFB";
                break;
            case R.id.tv_order_wx:
                tvOrderWx.setBackgroundResource(R.drawable.layout_select_bg_order);
                ivOrderWeixin.setVisibility(View.VISIBLE);
                tvOrderZfb.setBackgroundResource((R.drawable.layout_bg_order));
                ivOrderZfb.setVisibility(View.GONE);
                pay_type="WeiXin";
                break;
            case R.id.tv_order_pay:
                // Posts the renewal with the current selection. If no default level loaded and no
                // tile was tapped, serviceId is null and total_price is the string "null".
                UIHelper.showDialogForLoading(this, "续约中,请稍后……", false);
                Observable.create(new Observable.OnSubscribe<OrderDeatilsBean>() {
                    @Override
                    public void call(Subscriber<? super OrderDeatilsBean> subscriber) {
                        // The network call runs on the io scheduler, and a null response becomes
                        // an error with the generic error string.
                        OrderDeatilsBean contractOrder= HttpUrls.getContractOrder(orderId,serviceId,String.valueOf(total_price),SharedPreferencesUtil.getString(ContractActivity.this,"token"));
                        if (contractOrder==null) {
                            subscriber.onError(new Throwable(getString(R.string.error)));
                        } else {
                            subscriber.onNext(contractOrder);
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
                                T.showShort(ContractActivity.this, e.getMessage());
                            }
                            @Override
                            public void onNext(OrderDeatilsBean bean) {
                                UIHelper.hideDialogForLoading();
                                // The order fields are read without null checks on data or order.
                                // Only code 200 continues to payment; any other shows the server's
                                // message.
                                if (bean.getCode()==200){
                                     name=bean.getData().getOrder().getBodyguard_level();
                                     price=bean.getData().getOrder().getPrice()+"";
                                     order_id=bean.getData().getOrder().getId()+"";
                                    // A zero price skips payment and opens OrderDetailsActivity
                                    // with the returned order id.
                                    if(bean.getData().getOrder().getPrice()==0){
                                        Constants.PAYWAY="normal";
                                        Intent intent = new Intent(ContractActivity.this, OrderDetailsActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString(Constants.ORDERID, order_id);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }else{
                                        // Only an explicit WeiXin choice goes to WXPay. "ZFB" or
                                        // no choice at all goes to ZfbPay.
                                        if ("WeiXin".equals(pay_type)){
                                            WXPay();
                                        }else{
                                            L.d("name:"+name+"--price--"+price+"--order_id--"+order_id);
                                            ZfbPay.getInstance().zfbPay(name,price,order_id,ContractActivity.this);
                                            Constants.PAYWAY="normal";
                                        }
                                    }
                                } else {
                                    T.showShort(ContractActivity.this,""+bean.getMessage());
                                }
                            }
                        });
                break;
        }
    }
    /**
     * Needs order_id from a successful renewal response. It fetches the WeChat parameters for that
     * order with HttpUrls.WXID and the token, then launches WeixinPay on the main thread.
     */
    private void WXPay(){
        Observable.create(new Observable.OnSubscribe<WXBean>() {
            @Override
            public void call(Subscriber<? super WXBean> subscriber) {
                WXBean wxParamter=HttpUrls.getwxParameter(order_id,HttpUrls.WXID,SharedPreferencesUtil.getString(ContractActivity.this, "token"));
                if (wxParamter!=null){
                    subscriber.onNext(wxParamter);
                }else{
                    // A null parameter response is reported through onError, and WeixinPay is not
                    // started.
                    subscriber.onError(new Throwable(getString(R.string.error)));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WXBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        T.showShort(ContractActivity.this,e.getMessage());
                    }
                    @Override
                    public void onNext(WXBean wxParamter) {
                        // Constants.PAYWAY and Constants.WXORDERID are static and shared, and they
                        // are written before WeixinPay starts.
                        Constants.PAYWAY="normal";
                        Constants.WXORDERID=order_id;
                        WeixinPay.getInstance().weixinPay(ContractActivity.this,wxParamter);
                    }
                });

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides any loading dialog still showing from an unfinished request when the activity is
        // destroyed.
        UIHelper.hideDialogForLoading();
    }
}
