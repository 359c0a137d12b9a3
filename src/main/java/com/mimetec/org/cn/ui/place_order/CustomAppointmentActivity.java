/*
 * Builds the custom booking screen: it loads the order labels, the priced custom service levels
 * and the user's default address in parallel on the io scheduler, then fills the views on the main
 * thread. The user picks a contact, a service length (an index into the level list, split into
 * 8-hour and 24-hour tiers), a head count, a start date from a wheel popup, and optional labels
 * and free text. Every change to length, tier or head count goes through calculate, which
 * refreshes the price, the original-price difference and the level data. submitOrder checks that a
 * contact and a date are set, then hands everything to SubmitOrderActivity as string extras.
 */
package com.mimetec.org.cn.ui.place_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.AddressBean;
import com.mimetec.org.cn.bean.AddressesBean;
import com.mimetec.org.cn.bean.CustomServiceBean;
import com.mimetec.org.cn.bean.OrderLabelBean;
import com.mimetec.org.cn.bean.OrderLabelsBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.CalendarUtil;
import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.ToolClass;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.ui.address.EditorAdressActivity;
import com.mimetec.org.cn.ui.address.ManageAdressActivity;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.utils.Constants;
import com.mimetec.org.cn.view.FlowLayout;
import com.mimetec.org.cn.view.WheelView;
import com.mimetec.org.cn.view.garmeRa.TimePickerShow;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe 定制预约页
 */

public class CustomAppointmentActivity extends BaseActivity {

    @BindView(R.id.layout_custom_appointment)
    LinearLayout layoutCustom;
    @BindView(R.id.tv_appointment_contact)
    TextView tvAppointmentContact;
    @BindView(R.id.layout_appointment_adress)
    RelativeLayout layoutAppointmentAdress;
    @BindView(R.id.tv_appointment_name)
    TextView tvAppointmentName;
    @BindView(R.id.tv_appointment_phone)
    TextView tvAppointmentPhone;
    @BindView(R.id.tv_appointment_address)
    TextView tvAppointmentAddress;
    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    @BindView(R.id.tv_appointment_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_appointment_time)
    TextView tvAppointmentTime;
    @BindView(R.id.iv_appointment_time_minus)
    ImageView ivAppointmentTimeMinus;
    @BindView(R.id.iv_appointment_time_plus)
    ImageView ivAppointmentTimePlus;
    @BindView(R.id.iv_appointment_num_minus)
    ImageView ivAppointmentNumMinus;
    @BindView(R.id.iv_appointment_num_plus)
    ImageView ivAppointmentNumPlus;
    @BindView(R.id.iv_appointment_begin_time)
    ImageView ivAppointmentBeginTime;
    @BindView(R.id.iv_appointment_demand)
    ImageView ivAppointmentDemand;
    @BindView(R.id.tv_appointment_submit)
    TextView tvAppointmentSubmit;
    @BindView(R.id.tv_appointment_number)
    TextView tvAppointmentNumber;
    @BindView(R.id.tv_appointment_money)
    TextView tvAppointmentMoney;
    @BindView(R.id.edt_appointment_demand)
    EditText edtAppointmentDemand;
    /**
     * Default address taken from the first entry the server returns; it stays null when there is
     * none or the request fails.
     */
    private AddressBean addressBean = null;

    /**
     * Head count shown in tvAppointmentNumber; it starts at 1 and the minus button never takes it
     * below 1.
     */
    private int number = 1;
    /**
     * Upper bound for number. calculate overwrites it with the selected level's people_count, so
     * the initial 10 only holds until the first pricing.
     */
    private int maxNum = 10;

    private String[] minutes = new String[]{"00", "10", "20", "30", "40", "50"};
    /**
     * Labels from the server plus one locally appended 24-hour label; each bean's flag ("0" or
     * "1") records whether the user selected it.
     */
    private List<OrderLabelBean> orderLabels;
    /**
     * Earliest bookable date. After loading it is cut to yyyy-MM-dd, and initPop and the date
     * check parse it with that same pattern.
     */
    private String beginTime;                   //服务开始时间
    /**
     * Latest bookable date in the same yyyy-MM-dd form; it is set to null if either server date
     * fails to parse.
     */
    private String start_to;              //服务结束时间
    private String promptTime;                   //提示的时间
    private List<String> hours = new ArrayList<>();
    /**
     * Date strings shown in the date wheel, built from beginTime and start_to when the service
     * data arrives.
     */
    private List<String> days = new ArrayList<>();

    private String hour;
    private int firstHour;
    private String minute;
    /**
     * Last item the date wheel reported; it is null until the wheel fires, and it survives across
     * popups because the popup is rebuilt but this field is not.
     */
    private String day;


    private PopupWindow pop3;            //选择时间点
    /**
     * Date popup, recreated on every tap of the begin-time row by initPop.
     */
    private PopupWindow popTime;            //选择日期


    /**
     * Index of the selected entry in customLevelsBeanList; the time minus and plus buttons move it
     * and calculate reads it.
     */
    private int data = 0;
    /**
     * Level history id from the selected tier, filled by calculate and sent as history_id.
     */
    private int historyId;

    private String describe;
    /**
     * Original total minus the charged total, both rounded to one decimal place in calculate.
     */
    private double diffPrice;
    private double totalPrice;   //未打折的原价总计
    /**
     * Selects the tier calculate reads: "8" uses the 8-hour level of the current entry and "24"
     * the 24-hour one. The 24-hour label switches it, and a list with no 8-hour level starts in
     * "24".
     */
    private String time_type = "8";
    private TimePickerShow timePickerShow;


    /**
     * Service length entries from the server; each entry may carry an 8-hour level, a 24-hour
     * level, or both.
     */
    private List<CustomServiceBean.DataBean.CustomLevelsBean> customLevelsBeanList;
    /**
     * Number of entries in customLevelsBeanList, used as the bound when stepping data upward.
     */
    private int data_max;
    /**
     * Address id sent with the order; it comes from setAddress or from the contact screen's
     * result.
     */
    private String addressID;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_appointment);
        // Views must be bound before the loads start, because their callbacks write to these
        // fields.
        ButterKnife.bind(this);
        loadData();
        loadAddress();
        // initUI creates customLevelsBeanList after loadData subscribes. This still works because
        // results are delivered through the main-thread scheduler, so they arrive only after
        // onCreate returns.
        initUI();
    }


    private void initUI() {


        tvHeadMiddle.setText("定制预约");

        timePickerShow = new TimePickerShow(this);
        customLevelsBeanList=new ArrayList<>();
    }

    /**
     * Starts two independent requests, for labels and for service levels, each reading the stored
     * token. Only the label request closes the loading dialog, on success or error.
     */
    private void loadData() {

        UIHelper.showDialogForLoading(CustomAppointmentActivity.this, "数据加载中,请稍后……", false);
        Observable.create(new Observable.OnSubscribe<OrderLabelsBean>() {
            @Override
            public void call(Subscriber<? super OrderLabelsBean> subscriber) {
                // Runs on an io thread. A null response is turned into onError, so onNext always
                // gets a non-null bean.
                OrderLabelsBean bean = HttpUrls.getOrderLabels(SharedPreferencesUtil.getString(CustomAppointmentActivity.this, "token"));
                if (bean != null) {
                    subscriber.onNext(bean);
                } else {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderLabelsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.hideDialogForLoading();
                        T.showShort(CustomAppointmentActivity.this, "获取标签失败");
                    }

                    @Override
                    public void onNext(OrderLabelsBean orderLabelsBean) {
                        UIHelper.hideDialogForLoading();
                        // Labels are built only on code 200 with a non-null list. Otherwise the
                        // dialog closes silently and orderLabels stays null.
                        if (orderLabelsBean.getCode() == 200 && orderLabelsBean.getData() != null && orderLabelsBean.getData().getOrder_labels() != null) {

                            orderLabels = orderLabelsBean.getData().getOrder_labels();
                            // The padding spaces are part of the text: setLabels' click handler
                            // compares the view's text with this exact string to tell the 24-hour
                            // label apart.
                            orderLabels.add(new OrderLabelBean("  24小时随行  "));
                            setLabels();
                        }
                    }
                });

        Observable.create(new Observable.OnSubscribe<CustomServiceBean>() {
            @Override
            public void call(Subscriber<? super CustomServiceBean> subscriber) {
                CustomServiceBean customBean = HttpUrls.getCustomService(SharedPreferencesUtil.getString(CustomAppointmentActivity.this, "token"));
                if (customBean == null)
                    subscriber.onError(new Throwable(getString(R.string.error)));
                else
                    subscriber.onNext(customBean);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CustomServiceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(CustomAppointmentActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(CustomServiceBean customServiceBean) {
                        if (customServiceBean.getCode() == 200) {
                            if (customServiceBean.getData() != null) {
                                if(customServiceBean.getData().getCustom_levels()!=null) {
                                    // Entries are appended, not replaced, so data_max counts
                                    // everything loaded so far.
                                    customLevelsBeanList.addAll(customServiceBean.getData().getCustom_levels());
                                    data_max = customLevelsBeanList.size();
                                    // Prices the default choice: one person and the first entry
                                    // with an 8-hour level, in the 8-hour tier time_type starts in;
                                    // with no 8-hour level at all, the first entry's 24-hour one.
                                    while (data < data_max - 1 && customLevelsBeanList.get(data).getCurrent_day_hour8_level() == null) {
                                        data++;
                                    }
                                    if (data < data_max && customLevelsBeanList.get(data).getCurrent_day_hour8_level() == null) {
                                        data = 0;
                                        time_type = "24";
                                    }
                                    calculate(1,data);
                                    if (data < data_max)
                                        tvAppointmentTime.setText(""+customLevelsBeanList.get(data).getTime_length());
                                }
                                if(customServiceBean.getData().getCustom_begin_time()!=null) {
                                    beginTime = customServiceBean.getData().getCustom_begin_time().getStart_from();
                                    start_to = customServiceBean.getData().getCustom_begin_time().getStart_to();
                                    try {
                                        // The server sends full date-times; both are parsed and
                                        // reformatted as yyyy-MM-dd so later comparisons work on
                                        // whole days.
                                        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(beginTime);
                                        Date date_to = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(start_to);
                                        SimpleDateFormat NewDataFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        beginTime = NewDataFormat.format(date);
                                        start_to = NewDataFormat.format(date_to);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        start_to=null;
                                    }
                                    L.d("----取得的开始时间----" + beginTime+"--结束时间--" + start_to);
                                    // Only an empty start leads here. It then defaults to four
                                    // hours from now as year-month-day without zero padding, for
                                    // example month 3 and day 7 give "...-3-7".
                                    if (TextUtils.isEmpty(beginTime)) {
                                        // 默认从当前时间4小时后开始
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTimeInMillis(System.currentTimeMillis() + 4 * 60 * 60 * 1000);
                                        int year = calendar.get(Calendar.YEAR);
                                        int month = calendar.get(Calendar.MONTH) + 1;
                                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                                        beginTime = year + "-" + month + "-" + day;
                                    }
                                    // The wheel's day list depends on both bounds, so it is
                                    // rebuilt only once they are known.
                                    days = CalendarUtil.dayLabels(beginTime, start_to);
                                }
                            }
                        } else {
                            T.showShort(CustomAppointmentActivity.this, customServiceBean.getMessage());
                        }



                    }
                });



    }


    //默认地址
    private void loadAddress() {
        // Reads the saved addresses and shows the first as the default contact. Every outcome ends
        // in setAddress, so the screen always shows either the address block or the add-contact
        // entry.
        Observable.create(new Observable.OnSubscribe<AddressesBean>() {
            @Override
            public void call(Subscriber<? super AddressesBean> subscriber) {
                AddressesBean address = HttpUrls.getAdress(SharedPreferencesUtil.getString(CustomAppointmentActivity.this, "token"));
                if (address == null)
                    subscriber.onError(new Throwable(getString(R.string.error)));
                else
                    subscriber.onNext(address);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressesBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(CustomAppointmentActivity.this, e.getMessage());
                        // On failure the current field value is shown, which is still null on
                        // first load, so the add-contact entry appears.
                        setAddress(addressBean);
                    }

                    @Override
                    public void onNext(AddressesBean addressesBean) {
                        if (addressesBean.getCode() == 200) {
                            if (addressesBean.getData() != null && addressesBean.getData().getAddresses() != null
                                    && !addressesBean.getData().getAddresses().isEmpty()) {
                                addressBean = addressesBean.getData().getAddresses().get(0);
                            }
                        } else if (addressesBean.getCode() == 401) {
                            //登录失效
                            startActivity(new Intent(CustomAppointmentActivity.this, LoginActivity.class));
                        } else {
                            T.showShort(CustomAppointmentActivity.this, addressesBean.getMessage());
                        }
                        setAddress(addressBean);

                    }
                });
    }

    /**
     * Adds one TextView per label to the flow layout. All views share one LayoutParams instance
     * with centered gravity and margins converted from dp.
     */
    private void setLabels() {
        FlowLayout flowLabels = (FlowLayout) findViewById(R.id.flow_labels);
        LinearLayout.LayoutParams layoutParamsButtonCancel = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsButtonCancel.gravity = Gravity.CENTER;
        layoutParamsButtonCancel.leftMargin = ToolClass.dip2px(getApplicationContext(), 10);
        layoutParamsButtonCancel.rightMargin = ToolClass.dip2px(getApplicationContext(), 10);
        layoutParamsButtonCancel.topMargin = ToolClass.dip2px(getApplicationContext(), 1);
        layoutParamsButtonCancel.bottomMargin = ToolClass.dip2px(getApplicationContext(), 1);
        for (int i = 0; i < orderLabels.size(); i++) {
            final TextView tv1 = new TextView(getApplicationContext());
            tv1.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
            tv1.setLayoutParams(layoutParamsButtonCancel);
            tv1.setBackgroundResource(R.drawable.wxuanzhong);
            tv1.setGravity(Gravity.CENTER);
            tv1.setText(orderLabels.get(i).getLabel_name());

            // Copies the loop index into a final variable so the listener can reach this label's
            // bean.
            final int dd = i;
            tv1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The 24-hour label switches the pricing tier instead of just toggling.
                    // Turning it on needs a 24-hour level at the current index, turning it off
                    // needs an 8-hour one, and otherwise a message is shown and nothing changes.
                    if ("  24小时随行  ".equals(tv1.getText().toString())) {
                        if ("0".equals(orderLabels.get(dd).getFlag())) {
                            if(!customLevelsBeanList.isEmpty() && customLevelsBeanList.get(data).getCurrent_day_hour24_level()!=null) {
                                tv1.setTextColor(getApplicationContext().getResources().getColor(R.color.colorMoney));
                                tv1.setBackgroundResource(R.drawable.xuanzhong);
                                orderLabels.get(dd).setFlag("1");
                                time_type = "24";
                                // Reprices right away so the money field matches the newly chosen
                                // tier.
                                calculate(number, data);
                            }else {
                                T.showShort(CustomAppointmentActivity.this,"该时间段暂无24小时服务");
                            }
                        } else if ("1".equals(orderLabels.get(dd).getFlag())) {
                            if(customLevelsBeanList.get(data).getCurrent_day_hour8_level()!=null) {
                                tv1.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
                                tv1.setBackgroundResource(R.drawable.wxuanzhong);
                                orderLabels.get(dd).setFlag("0");
                                time_type = "8";
                                calculate(number, data);
                            }else {
                                T.showShort(CustomAppointmentActivity.this,"该时间段暂无8小时服务");
                            }

                        }
                    }else{
                        // Ordinary labels only toggle their flag and look; submitOrder collects
                        // the ones flagged "1" into the note.
                        if ("0".equals(orderLabels.get(dd).getFlag())) {
                            tv1.setTextColor(getApplicationContext().getResources().getColor(R.color.colorMoney));
                            tv1.setBackgroundResource(R.drawable.xuanzhong);
                            orderLabels.get(dd).setFlag("1");
                        } else {
                            tv1.setTextColor(getApplicationContext().getResources().getColor(R.color.black));
                            tv1.setBackgroundResource(R.drawable.wxuanzhong);
                            orderLabels.get(dd).setFlag("0");
                        }

                    }

                }
            });

            flowLabels.addView(tv1);
        }
    }

    //地址
    private void setAddress(AddressBean addressBean) {
        // Which block is visible matters beyond display: submitOrder treats a visible address
        // block as a chosen contact.
        if (addressBean != null) {
            tvAppointmentName.setText(addressBean.getName());
            tvAppointmentPhone.setText(addressBean.getPhone());
            tvAppointmentAddress.setText(addressBean.getInfo());
            tvAppointmentContact.setVisibility(View.GONE);
            layoutAppointmentAdress.setVisibility(View.VISIBLE);
            // The numeric id is turned into a string so it can go into the submit extras as is.
            addressID=addressBean.getId()+"";
        } else {
            //无地址时显示选取联系人入口
            layoutAppointmentAdress.setVisibility(View.GONE);
            tvAppointmentContact.setVisibility(View.VISIBLE);
        }
    }



    @OnClick({R.id.layout_custom_appointment, R.id.tv_appointment_contact, R.id.layout_appointment_adress
            ,R.id.iv_appointment_time_minus, R.id.iv_appointment_time_plus
            ,R.id.iv_appointment_num_minus,R.id.iv_appointment_num_plus
            , R.id.layout_appointment_begin_time,R.id.iv_appointment_demand,R.id.tv_appointment_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_custom_appointment:
                // Tapping the page background hides the soft keyboard.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0); //强制隐藏键盘
                break;
            case R.id.tv_appointment_contact:
                //跳转到添加联系人界面
                Intent intent=new Intent(this,EditorAdressActivity.class);
                Bundle bundle=new Bundle();
                // Opens the address editor in "new" mode and waits for a result, handled in
                // onActivityResult.
                bundle.putString(Constants.EDITADRESS,"new");
                intent.putExtras(bundle);
                startActivityForResult(intent,Constants.APPOINTMENTCONTACT);
                break;
            case R.id.layout_appointment_adress:
                //跳转到联系人管理界面
                Intent intent2=new Intent(this,ManageAdressActivity.class);
                startActivityForResult(intent2,Constants.APPOINTMENTADRESS);
                break;
            case R.id.iv_appointment_time_minus:
                // Stepping down from the first entry does nothing.
                if(data<1)
                    return;
                if(data>0){
                    if(data==1){
                        ivAppointmentTimeMinus.setImageResource(R.drawable.minus_min);
                    }
                    ivAppointmentTimePlus.setImageResource(R.drawable.plus);
                    // Walks back from the entry before data, skipping entries without a level for
                    // the current tier. A match updates the duration text, moves data and reprices.
                    for (int i=data-1;i>=0;i--) {
                        if ("8".equals(time_type) && customLevelsBeanList.get(i).getCurrent_day_hour8_level()!=null){
                            tvAppointmentTime.setText(""+customLevelsBeanList.get(i).getCurrent_day_hour8_level().getTime_length());
                            data = i;
                            calculate(number,data);
                            break;
                        }
                        if ("24".equals(time_type)) {
                            if (customLevelsBeanList.get(i).getCurrent_day_hour24_level()!=null) {
                                tvAppointmentTime.setText(""+customLevelsBeanList.get(i).getCurrent_day_hour24_level().getTime_length());
                                data = i;
                                calculate(number,data);
                                break;
                            }
                        }
                    }
                }
                break;
            case R.id.iv_appointment_time_plus:
                // data is an index, so valid values run from 0 to data_max - 1; the last one is the
                // most days.
                if(data>=data_max-1){
                    T.showShort(CustomAppointmentActivity.this, "已达到最大服务天数");
                    return;
                }
                if(data<data_max){
                    ivAppointmentTimeMinus.setImageResource(R.drawable.minus);
                    if(data==data_max-2){
                        ivAppointmentTimePlus.setImageResource(R.drawable.plus_max);
                    }
                    // Moves forward to the nearest entry that has a level for the current tier.
                    // For example, from data 0 in tier "8", with entry 1 lacking an 8-hour level
                    // and entry 2 having one, data becomes 2.
                    for (int i=data+1;i<data_max;i++){
                        if ("8".equals(time_type) && customLevelsBeanList.get(i).getCurrent_day_hour8_level()!=null){
                            tvAppointmentTime.setText(""+customLevelsBeanList.get(i).getCurrent_day_hour8_level().getTime_length());
                            data = i;
                            calculate(number,data);
                            break;
                        }else if ("24".equals(time_type) && customLevelsBeanList.get(i).getCurrent_day_hour24_level()!=null) {
                            tvAppointmentTime.setText(""+customLevelsBeanList.get(i).getCurrent_day_hour24_level().getTime_length());
                            data = i;
                            calculate(number,data);
                            break;
                        }
                    }
                }
                break;
            case R.id.iv_appointment_num_minus:
                // The minus icon switches to its disabled look once the count is about to drop to
                // 1, for example 2 to 1.
                if (number > 1) {
                    ivAppointmentNumPlus.setImageResource(R.drawable.plus);
                    if (number == 2) {
                        ivAppointmentNumMinus.setImageResource(R.drawable.minus_min);
                    }
                    tvAppointmentNumber.setText(String.valueOf(--number));
                    calculate(number,data);

                }
                break;
            case R.id.iv_appointment_num_plus:
                if (number < maxNum) {
                    number++;
                    // Compares the old displayed count before the text is updated, so the minus
                    // icon is enabled only on the step from 1 to 2.
                    if (tvAppointmentNumber.getText().toString().equals("1")) {
                        ivAppointmentNumMinus.setImageResource(R.drawable.minus);
                    }
                    tvAppointmentNumber.setText(String.valueOf(number));
                    calculate(number,data);
                } else {
                    // The max icon and message appear only when plus is pressed at the limit, not
                    // on the step that reaches it. With maxNum 3 that means the third press after
                    // reaching 3.
                    ivAppointmentNumPlus.setImageResource(R.drawable.plus_max);
                    T.showShort(CustomAppointmentActivity.this, "已达到可服务特卫最大人数");
                }
                break;
            case R.id.layout_appointment_begin_time:
                // The popup is rebuilt each time so its prompt and wheel reflect the latest
                // beginTime, start_to and days.
                initPop();
                popTime.showAtLocation(layoutCustom, Gravity.CENTER,0,0);
                break;
            case R.id.iv_appointment_demand:
                // Moves focus to the request field and toggles the keyboard open for it.
                edtAppointmentDemand.requestFocus();
                InputMethodManager im = (InputMethodManager) edtAppointmentDemand.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_appointment_submit:
                submitOrder();
                break;
        }
    }



    private void submitOrder() {
        // The hidden address block means no contact has been chosen yet.
        if (layoutAppointmentAdress.getVisibility() == View.GONE) {
            T.showShort(CustomAppointmentActivity.this, "请选择联系人");
            return;
        }
        if (TextUtils.isEmpty(tvBeginTime.getText().toString())) {
            T.showShort(CustomAppointmentActivity.this, "请选择服务时间");
            return;
        }
        StringBuffer buffer = new StringBuffer();
        // Selected label names are joined with a comma after each, so selecting A and B gives
        // "A,B,".
        if (orderLabels != null)
        for (OrderLabelBean orderLabelBean : orderLabels) {
            if ("1".equals(orderLabelBean.getFlag())) {
                buffer.append(orderLabelBean.getLabel_name() + ",");
            }
        }
        Intent intent = new Intent(this, SubmitOrderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phone", tvAppointmentPhone.getText().toString());
        bundle.putString("begin_time", tvBeginTime.getText().toString());
        bundle.putString("number", tvAppointmentNumber.getText().toString());
        bundle.putString("duration", tvAppointmentTime.getText().toString());
        bundle.putString("history_id", historyId + "");
        // totalPrice is the undiscounted original total; totalMoney is the charged total as shown
        // on screen.
        bundle.putString("original",totalPrice+"");     //原价总计
        bundle.putString("describe",describe);
        bundle.putString("totalMoney",tvAppointmentMoney.getText().toString());
        bundle.putDouble("diffPrice", diffPrice);
        // The same address id is sent under both address_id and addressId.
        bundle.putString("address_id", addressID);
        bundle.putString("ServiceType","");
        bundle.putString("note", buffer.toString());
        bundle.putString("demand", edtAppointmentDemand.getText().toString());
        bundle.putString("type", "custom");
        bundle.putString("addressId",addressID);
        L.d("描述:"+describe+"差额:"+diffPrice+"标签"+buffer.toString()+"备注:"+edtAppointmentDemand.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 按人数计算总价及原价差额
     */
    private void calculate(int number,int data) {
        // With no levels loaded, nothing can be priced, so the user is told to reload the page
        // instead.
        if(customLevelsBeanList ==null||customLevelsBeanList.size()<1){
            T.showShort(CustomAppointmentActivity.this,"暂无服务信息，请检查网络并重新进入此页面");
            return;
        }
        BigDecimal decimal_price;
        BigDecimal decimal_olPrice;
        if ("8".equals(time_type)){
            historyId = customLevelsBeanList.get(data).getCurrent_day_hour8_level().getSimple_level_history_id();//历史id
            describe=customLevelsBeanList.get(data).getCurrent_day_hour8_level().getDescription();
            // Changing the level also changes the head-count cap checked by the plus button.
            maxNum=customLevelsBeanList.get(data).getCurrent_day_hour8_level().getPeople_count();
            decimal_price = new BigDecimal(customLevelsBeanList.get(data).getCurrent_day_hour8_level().getTime_price());
            decimal_olPrice = new BigDecimal(customLevelsBeanList.get(data).getCurrent_day_hour8_level().getOriginal_price());
        }else{
            historyId = customLevelsBeanList.get(data).getCurrent_day_hour24_level().getSimple_level_history_id();//历史id
            describe=customLevelsBeanList.get(data).getCurrent_day_hour24_level().getDescription();
            maxNum=customLevelsBeanList.get(data).getCurrent_day_hour24_level().getPeople_count();
             decimal_olPrice = new BigDecimal(customLevelsBeanList.get(data).getCurrent_day_hour24_level().getOriginal_price());
             decimal_price = new BigDecimal(customLevelsBeanList.get(data).getCurrent_day_hour24_level().getTime_price());
        }
        // A level for fewer people brings the head count down to its cap.
        if (number > maxNum) {
            this.number = number = maxNum;
            tvAppointmentNumber.setText(String.valueOf(number));
        }

        BigDecimal decimal_number = new BigDecimal(number);
        BigDecimal decimal = decimal_number.multiply(decimal_price);
        double total_price = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入之后的结果

        BigDecimal decimal1 = decimal_number.multiply(decimal_olPrice);
        totalPrice = decimal1.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        // The difference is taken on the rounded doubles, so it inherits their one-decimal
        // rounding.
        diffPrice = totalPrice - total_price;
        tvAppointmentMoney.setText(String.valueOf(total_price));//四舍五入之后的结果

    }

    //选择日期弹窗
    private void initPop() {
        popTime = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_date, null);
        popTime.setBackgroundDrawable(new ColorDrawable(0));
        popTime.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popTime.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popTime.setFocusable(true);
        popTime.setOutsideTouchable(true);
        popTime.setContentView(view);
        WheelView wv_day = (WheelView) view.findViewById(R.id.wheel_day);
        TextView popSure = (TextView) view.findViewById(R.id.pop_tv_sure);
        TextView popPrompt = (TextView) view.findViewById(R.id.pop_tv_prompt);
        RelativeLayout popLayoutTime = (RelativeLayout) view.findViewById(R.id.pop_layout_time);

        // Shows the fixed four-hour prompt only when both bounds are empty; otherwise it shows the
        // range.
        if(TextUtils.isEmpty(beginTime) && TextUtils.isEmpty(start_to)){
            popPrompt.setText("最早可选择的预约时间为当前时间4小时" );
        }else{
            popPrompt.setText("最早可选择的预约时间为" + beginTime + "——"+ start_to);
        }

        setWheelView(wv_day,days);

        popTime.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popTime.dismiss();
            }
        });
        popLayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popTime.dismiss();
            }
        });
        // Confirms the wheel choice. An unset day or "今天" means beginTime. The chosen date must
        // not be earlier than beginTime or later than start_to; outside that range a message is
        // shown and the popup stays open. Without both bounds (unparsed or not loaded) the date is
        // taken unchecked.
        popSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (TextUtils.isEmpty(day)){
                    day = beginTime;
                }
                if ("今天".equals(day)){
                    day = beginTime;
                }

                String time = day;
                SimpleDateFormat ddf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    Date date_start = ddf.parse(beginTime);
                    Date date_to = ddf.parse(start_to);
                    Date parse = ddf.parse(time);
                    //添加限制
                    if (date_start.getTime()> parse.getTime()) {
                        T.showLong(getApplicationContext(),"请预约"+beginTime+"之后的时间点" );
                        return;
                    }else if(date_to.getTime() < parse.getTime()){
                        T.showLong(getApplicationContext(), "请预约"+start_to+"之前的时间点" );
                        return;
                    }

                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }


                tvBeginTime.setText(time);
                popTime.dismiss();
            }
        });
    }

    //设置滑动控件
    private void setWheelView(WheelView wx, List<String> data) {
        // Sets the wheel offset, loads the items, and records each selection into day for the
        // confirm button to read.
        wx.setOffset(2);
        wx.setItems(data);
        wx.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                day = item;
            }
        });
    }



    //时间选择弹窗
    private void setPopTtime() {
        pop3 = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_time, null);
        pop3.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pop3.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop3.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop3.setFocusable(true);
        pop3.setOutsideTouchable(true);
        pop3.setContentView(view);

        View mRltouch1 = view.findViewById(R.id.mRlppt1);
        View mRltouch2 = view.findViewById(R.id.mRlppt2);
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        ll_popup.addView(timePickerShow.timePickerView(beginTime));// 时间选择———
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pop3.dismiss();
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            private String dateddd;
            @Override
            public void onClick(View v) {
                L.d("----限制时间----"+ beginTime);
                dateddd = timePickerShow.getTxtTime("-", "-", " ", ":", ":", "");

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                try {
                    Date date = df.parse(beginTime);
                    Date date_to = df.parse(start_to);
                    Date parse = df.parse(dateddd);

                    //添加限制
                    if (date.getTime()> parse.getTime()) {

                        T.showLong(getApplicationContext(), "请预约"+beginTime+"之后的时间点" );
                        return;
                    }
                    if (date_to.getTime()< parse.getTime()) {

                        T.showLong(getApplicationContext(), "请预约"+start_to+"之前的时间点" );
                        return;
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                tvBeginTime.setText(dateddd);

                pop3.dismiss();
            }
        });

        mRltouch2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        mRltouch1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                pop3.dismiss();
                return false;
            }
        });
        ll_popup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                T.show(getApplicationContext(), timePickerShow.getTxtTime("-", "-", " ", ":", ":", ""), Toast.LENGTH_LONG);

            }
        });
        pop3.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                pop3.dismiss();
            }
        });



    }


    //接收联系人界面传过来的信息
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The data parameter here is the returned Intent, which shadows the index field of the
        // same name.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Request code 1 fills the contact block from the returned extras, including
            // addressID, and shows it. Any non-OK result shows the add-contact entry again.
            case 1:
                if(resultCode==RESULT_OK){
                    Bundle bundle=data.getExtras();
                    if(bundle!=null){
                        tvAppointmentContact.setVisibility(View.GONE);
                        layoutAppointmentAdress.setVisibility(View.VISIBLE);
                        tvAppointmentName.setText(bundle.getString("name"));
                        tvAppointmentPhone.setText(bundle.getString("phone"));
                        tvAppointmentAddress.setText(bundle.getString("address"));
                        addressID=bundle.getString("addressID");
                    }
                }else{
                    tvAppointmentContact.setVisibility(View.VISIBLE);
                    layoutAppointmentAdress.setVisibility(View.GONE);
                }
                break;
            // Request code 2 updates the shown name, phone, address and addressID; a non-OK
            // result loads the default address again.
            case 2:
                if(resultCode==RESULT_OK){
                    Bundle bundle=data.getExtras();
                    if(bundle!=null){
                        tvAppointmentName.setText(bundle.getString("name"));
                        tvAppointmentPhone.setText(bundle.getString("phone"));
                        tvAppointmentAddress.setText(bundle.getString("address"));
                        addressID=bundle.getString("addressID");
                    }
                }else {
                    loadAddress();
                }
                break;
        }
    }
}
