/*
 * Books protection staff. It loads the bookable time window and up to four service-length options
 * from the server, shows each option as a card, keeps a head count between 1 and the chosen
 * option's limit, and recalculates the total with calculate whenever the option or the count
 * changes. The start time comes from a popup with day, hour and minute wheels, and the choice is
 * checked against the server window. On submit, the fields are validated and login is checked. The
 * server's price for the chosen option and count must then equal the shown total before
 * SubmitOrderActivity opens. The async callbacks and click handlers share state through the
 * selection, price and time fields.
 */
package com.mimetec.org.cn.ui.place_order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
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
import com.mimetec.org.cn.bean.OrderTimeBean;
import com.mimetec.org.cn.bean.ServiceTimeBean;
import com.mimetec.org.cn.bean.SimpleLevelsBean;
import com.mimetec.org.cn.bean.SimplePriceBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.CalendarUtil;
import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.tool.UIHelper;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.utils.Constants;
import com.mimetec.org.cn.utils.PhoneRoMailVerify;
import com.mimetec.org.cn.view.WheelView;
import com.mimetec.org.cn.view.garmeRa.TimePickerShow;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ButterKnife binds the views in onCreate. The numbered view groups 01 to 04 match indexes 0 to 3
 * of the parallel option lists.
 */
public class CallBodyguardsActivity extends BaseActivity {
    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    @BindView(R.id.iv_phone_modify)
    ImageView ivPhoneModify;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_time_begin)
    TextView tvTimeBegin;
    @BindView(R.id.iv_number_plus)
    ImageView ivNumberPlus;
    /**
     * Shows the current head count. The plus and minus handlers parse this text back into number,
     * so it must always hold a plain integer.
     */
    @BindView(R.id.edt_bodyguards_number)
    TextView edtBodyguardsNumber;
    @BindView(R.id.iv_number_minus)
    ImageView ivNumberMinus;
    @BindView(R.id.tv_time_price01)
    TextView tvTimePrice01;
    @BindView(R.id.iv_service_length01)
    ImageView ivServiceLength01;
    @BindView(R.id.tv_time_price02)
    TextView tvTimePrice02;
    @BindView(R.id.iv_service_length02)
    ImageView ivServiceLength02;
    @BindView(R.id.tv_time_price03)
    TextView tvTimePrice03;
    @BindView(R.id.iv_service_length03)
    ImageView ivServiceLength03;
    @BindView(R.id.layout_service_length01)
    LinearLayout layoutServiceLength01;
    @BindView(R.id.layout_service_length03)
    LinearLayout layoutServiceLength03;
    @BindView(R.id.layout_service_length02)
    LinearLayout layoutServiceLength02;
    @BindView(R.id.tv_time_price04)
    TextView tvTimePrice04;
    @BindView(R.id.iv_service_length04)
    ImageView ivServiceLength04;
    @BindView(R.id.layout_service_length04)
    LinearLayout layoutServiceLength04;
    /**
     * Its text is compared character for character with the server price string in comParePrice,
     * so the String.valueOf(double) form written by calculate matters, e.g. 300.0.
     */
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    /**
     * Root layout, used as the anchor when the time popup is shown.
     */
    @BindView(R.id.layout_call_bodyguards)
    LinearLayout layout_bodyguards;
    @BindView(R.id.tv_service_time01)
    TextView tvServiceTime01;
    @BindView(R.id.tv_service_time02)
    TextView tvServiceTime02;
    @BindView(R.id.tv_service_time03)
    TextView tvServiceTime03;
    @BindView(R.id.tv_service_time04)
    TextView tvServiceTime04;
    @BindView(R.id.tv_original_price01)
    TextView tvOriginalPrice01;
    @BindView(R.id.tv_original_price02)
    TextView tvOriginalPrice02;
    @BindView(R.id.tv_original_price03)
    TextView tvOriginalPrice03;
    @BindView(R.id.tv_original_price04)
    TextView tvOriginalPrice04;

    private TimePickerShow timePickerShow; //订单选择时间控件
    private PopupWindow pop3;  //选择时间控件
    private InputMethodManager manager;
    /**
     * start_time first holds the server start_from timestamp, then only its yyyy-MM-dd date part.
     * start_to keeps the full yyyy-MM-dd HH:mm:ss end. Both start empty so the TextUtils checks
     * work before the response arrives.
     */
    private String start_time = "", start_to; //限制时间
    /**
     * history_ids, durations, describes and maxNunbers, together with prices and olPrices, are
     * parallel lists that setupServiceView appends to in server order. Index i always belongs to
     * card i+1.
     */
    private List<String> history_ids = new ArrayList<>();
    private List<String> durations = new ArrayList<>();
    private List<String> describes = new ArrayList<>();
    private List<Integer> maxNunbers = new ArrayList<>();
    /**
     * Values of the option that is currently selected. price and original are decimal strings
     * handed to BigDecimal in calculate.
     */
    private String history_id, duration, describe, price, original;
    /**
     * number is the current head count and starts at 1. maxNumber is the upper limit for the plus
     * button; it is 10 until the selected option supplies its people count.
     */
    private int number = 1, maxNumber = 10;
    /**
     * Keeps the full server start timestamp unchanged. It is used in the popup prompt and as the
     * lower bound when a picked time is checked.
     */
    private String promptTime; //提醒查询时间

    /**
     * prices holds the discounted time prices and olPrices the original prices, one entry per
     * card.
     */
    private List<String> prices = new ArrayList<>();
    private List<String> olPrices = new ArrayList<>();
    /**
     * calculate sets both: totalPrice is number times the original price, and diffPrice is that
     * amount minus the discounted total. Both are passed on to SubmitOrderActivity.
     */
    private double totalPrice = 0, diffPrice = 0;

    //3选1 时间
    private PopupWindow popTime;
    /**
     * Minute choices in ten-minute steps. When the minute wheel has not reported a selection,
     * popSure falls back to 00.
     */
    private String[] minutes = {"00", "10", "20", "30", "40", "50"};
    //时间
    private List<String> hours = new ArrayList<>();
    /**
     * Built by CalendarUtil.dayLabels. popSure expects an item to be either the today label or a date
     * followed by a space and a weekday suffix.
     */
    private List<String> days = new ArrayList<>();
    /**
     * Last selections reported by the wheels. They stay null until a wheel fires onSelected, and
     * they persist across popups because they are fields.
     */
    private String hour, minute, day;
    /**
     * The hour after the server start hour. It preselects the hour wheel and is the default hour
     * when none was picked.
     */
    private int firstHour;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_bodyguards);
        ButterKnife.bind(this);
        loadData();
        initUI();
    }

    /**
     * Starts two independent requests on the io scheduler: one for the bookable time window and
     * one for the service options. Only the options request shows the loading dialog, and only its
     * failure closes the screen.
     */
    private void loadData() {
        //可选的时间段范围
        Observable.create(new Observable.OnSubscribe<OrderTimeBean>() {
            @Override
            public void call(Subscriber<? super OrderTimeBean> subscriber) {
                // Runs off the main thread. A null response becomes an error whose message is the
                // R.string.error text; onCompleted is never emitted.
                OrderTimeBean orderTimeBean = HttpUrls.getOrderTime();
                if (orderTimeBean == null) {
                    subscriber.onError(new Throwable(getResources().getString(R.string.error)));
                } else {
                    subscriber.onNext(orderTimeBean);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderTimeBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(CallBodyguardsActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(OrderTimeBean orderTimeBean) {
                        // A non-200 code or a missing start is ignored without feedback, which
                        // leaves start_time empty and days empty.
                        if (orderTimeBean.getCode() == 200) {
                            if (orderTimeBean.getData() != null && !TextUtils.isEmpty(orderTimeBean.getData().getStart_from())) {
                                // promptTime and start_time both take the raw timestamp;
                                // start_time is cut down to its date part below.
                                promptTime = start_time = orderTimeBean.getData().getStart_from();
                                start_to = orderTimeBean.getData().getStart_to();

                                try {
                                    Calendar c = Calendar.getInstance();
                                    // If parsing fails, start_time keeps the raw string and
                                    // firstHour stays at its previous value, 0 on the first load.
                                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(start_time);
                                    SimpleDateFormat NewDataFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    start_time = NewDataFormat.format(date);
                                    c.setTime(date);
                                    firstHour = c.get(Calendar.HOUR_OF_DAY);
                                    // The first offered hour is one past the start hour, e.g. a
                                    // start at 14:20 gives 15. A start in hour 23 stays at 23
                                    // because the hour list ends there.
                                    if (firstHour < 23) {
                                        firstHour = firstHour + 1; //第一个时间为开始时间的下一位
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                L.d("----取得的开始时间----" + start_time + "--结束时间--" + start_to);

                                // Fallback that builds the date from the device clock four hours
                                // ahead (4 × 60 × 60 × 1000 = 14,400,000 ms) and takes firstHour
                                // from that time.
                                if (TextUtils.isEmpty(start_time)) { //如果没取到从服务器取本地时间加4个小时
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(System.currentTimeMillis() + 1000 * 60 * 60 * 4);
                                    int year = calendar.get(Calendar.YEAR);
                                    int month = calendar.get(Calendar.MONTH);
                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                    firstHour = calendar.get(Calendar.HOUR_OF_DAY);
                                    if (firstHour < 23) {
                                        firstHour = firstHour + 1; //第一个时间为开始时间的下一位
                                    }
                                    start_time = year + "-" + month + "-" + day;
                                }
                                // The day wheel items come from the date-only start and the full
                                // end timestamp.
                                days = CalendarUtil.dayLabels(start_time, start_to);

                            }
                        }
                    }
                });

        // Hidden again in the options request's onNext and onError, and in onDestroy.
        UIHelper.showDialogForLoading(CallBodyguardsActivity.this, "数据加载中,请稍后……", false);

        Observable.create(new Observable.OnSubscribe<ServiceTimeBean>() {
            @Override
            public void call(Subscriber<? super ServiceTimeBean> subscriber) {
                // The stored login token goes with the request.
                ServiceTimeBean serviceTimeBean = HttpUrls.getServiceTime(SharedPreferencesUtil.getString(CallBodyguardsActivity.this, "token"));
                if (serviceTimeBean == null) {
                    subscriber.onError(new Throwable(getResources().getString(R.string.error)));
                } else {
                    subscriber.onNext(serviceTimeBean);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServiceTimeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIHelper.hideDialogForLoading();
                        T.showShort(CallBodyguardsActivity.this, e.getMessage());
                        // Without options there is nothing to order, so a failed request closes
                        // the screen.
                        finish();
                    }

                    @Override
                    public void onNext(ServiceTimeBean serviceTimeBean) {
                        UIHelper.hideDialogForLoading();
                        if (serviceTimeBean.getCode() == 200) {
                            if (serviceTimeBean.getData() != null && serviceTimeBean.getData().getSimple_levels() != null) {
                                List<SimpleLevelsBean> simple_levels = serviceTimeBean.getData().getSimple_levels();

                                // Every level goes to setServiceTime with its position. The
                                // default level also becomes the current selection and is priced
                                // with the current number, which is 1 on first load.
                                for (int i = 0; i < simple_levels.size(); i++) {
                                    if (simple_levels.get(i).is_default()) {
                                        history_id = "" + simple_levels.get(i).getSimple_level_history_id();
                                        original = simple_levels.get(i).getOriginal_price();
                                        describe = simple_levels.get(i).getDescription();
                                        price = simple_levels.get(i).getTime_price();

                                        duration = "" + simple_levels.get(i).getTime_length();

                                        //计算价格
                                        calculate(number, simple_levels.get(i).getTime_price(), simple_levels.get(i).getOriginal_price());
                                        // Taken after calculate. It limits the plus button from
                                        // now on; number itself is not changed here.
                                        maxNumber = simple_levels.get(i).getPeople_count();
                                    }

                                    setServiceTime(simple_levels.get(i), i);
                                }
                            }
                        } else {
                            T.showShort(CallBodyguardsActivity.this, "" + serviceTimeBean.getMessage());
                        }
                    }
                });
    }

    private void initUI() {
        // Kept for onTouchEvent, which hides the soft keyboard.
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Supplies the picker view and its text for setPopTtime.
        timePickerShow = new TimePickerShow(this);

        tvHeadMiddle.setText(getResources().getString(R.string.call_bodygurads));

        //获取登录人手机号
        edtPhone.setText(SharedPreferencesUtil.getString(this, Constants.USERPHONE));

        // Because the index equals the hour, setSeletion(firstHour) on the hour wheel lands on the
        // matching hour.
        for (int i = 0; i < 24; i++) {
            hours.add(String.valueOf(i));
        }

    }

    /**
     * Positions 0 to 3 map to cards 01 to 04. Any later position matches no case, so it fills no
     * card and adds nothing to the lists.
     */
    private void setServiceTime(SimpleLevelsBean simpleLevelsBean, int i) {
        switch (i) {
            case 0:
                setupServiceView(tvServiceTime01, tvOriginalPrice01, tvTimePrice01, layoutServiceLength01, ivServiceLength01, simpleLevelsBean);
                break;
            case 1:
                setupServiceView(tvServiceTime02, tvOriginalPrice02, tvTimePrice02, layoutServiceLength02, ivServiceLength02, simpleLevelsBean);
                break;
            case 2:
                setupServiceView(tvServiceTime03, tvOriginalPrice03, tvTimePrice03, layoutServiceLength03, ivServiceLength03, simpleLevelsBean);
                break;
            case 3:
                setupServiceView(tvServiceTime04, tvOriginalPrice04, tvTimePrice04, layoutServiceLength04, ivServiceLength04, simpleLevelsBean);
                break;
        }
    }

    /**
     * Appends to the parallel lists first, so the list index stays aligned with the card even when
     * the price checks below leave the card unstyled.
     */
    private void setupServiceView(TextView tvServiceTime, TextView tvOriginalPrice, TextView timePrice, LinearLayout layout, ImageView iv, SimpleLevelsBean simpleLevelsBean) {
        history_ids.add("" + simpleLevelsBean.getSimple_level_history_id());
        describes.add(simpleLevelsBean.getDescription());
        durations.add("" + simpleLevelsBean.getTime_length());
        prices.add(simpleLevelsBean.getTime_price());
        olPrices.add("" + simpleLevelsBean.getOriginal_price());
        maxNunbers.add(simpleLevelsBean.getPeople_count());

        // The label is the time length followed by the unit; otherwise it is cleared.
        if (!TextUtils.isEmpty(simpleLevelsBean.getTime_unit()) && !TextUtils.isEmpty("" + simpleLevelsBean.getTime_length())) {
            tvServiceTime.setText(simpleLevelsBean.getTime_length() + simpleLevelsBean.getTime_unit());
        } else {
            tvServiceTime.setText("");
        }


        // A level without an original price gets no price text and no selected styling, even when
        // it is the default.
        if (!TextUtils.isEmpty(simpleLevelsBean.getOriginal_price())) {
            // When the discounted price differs from the original, the original is shown struck
            // through next to a limited-time price. Otherwise only the original is shown, and the
            // strike-through view is made INVISIBLE rather than GONE so the card keeps its layout.
            if (!TextUtils.isEmpty(simpleLevelsBean.getTime_price()) && !(simpleLevelsBean.getOriginal_price()).equals(simpleLevelsBean.getTime_price())) {
                tvOriginalPrice.setVisibility(View.VISIBLE);
                tvOriginalPrice.setText(String.format(getString(R.string.order_money), simpleLevelsBean.getOriginal_price()));
                // Paint.setFlags replaces all paint flags with strike-through alone.
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


                timePrice.setText("限时￥" + simpleLevelsBean.getTime_price());

            } else {
                tvOriginalPrice.setVisibility(View.INVISIBLE);
                String order_price = simpleLevelsBean.getOriginal_price();
                timePrice.setText(String.format(getString(R.string.order_money), order_price));
            }

            // Resets all cards before highlighting this one, so only one card looks selected.
            if (simpleLevelsBean.is_default()) {
                setInitial();
                layout.setBackgroundResource(R.drawable.layout_select_bg_order);
                tvServiceTime.setTextColor(getResources().getColor(R.color.colorMoney));
                timePrice.setTextColor(getResources().getColor(R.color.colorMoney));
                iv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tapping card k copies entry k-1 of every parallel list into the selection fields, highlights
     * the card and recalculates with the current count. This expects the lists to already hold
     * that entry, which only happens after the options response.
     */
    @OnClick({R.id.layout_service_length01, R.id.layout_service_length02, R.id.layout_service_length03, R.id.layout_service_length04})
    public void onClick(View v) {
        // A card the server sent no service for has nothing to choose.
        if (Arrays.asList(R.id.layout_service_length01, R.id.layout_service_length02, R.id.layout_service_length03, R.id.layout_service_length04).indexOf(v.getId()) >= history_ids.size()) {
            return;
        }
        // Clears every card's highlight first, so exactly one card ends up highlighted.
        setInitial();
        switch (v.getId()) {
            case R.id.layout_service_length01:
                history_id = history_ids.get(0);
                duration = durations.get(0);
                price = prices.get(0);
                describe = describes.get(0);
                original = olPrices.get(0);
                // The new limit applies to later plus taps; a count already above it is brought
                // down to it below.
                maxNumber = maxNunbers.get(0);

                layoutServiceLength01.setBackgroundResource(R.drawable.layout_select_bg_order);
                tvTimePrice01.setTextColor(getResources().getColor(R.color.colorMoney));
                tvServiceTime01.setTextColor(getResources().getColor(R.color.colorMoney));
                ivServiceLength01.setVisibility(View.VISIBLE);

                break;
            case R.id.layout_service_length02:
                history_id = history_ids.get(1);
                duration = durations.get(1);
                price = prices.get(1);
                describe = describes.get(1);
                original = olPrices.get(1);
                maxNumber = maxNunbers.get(1);

                layoutServiceLength02.setBackgroundResource(R.drawable.layout_select_bg_order);
                tvTimePrice02.setTextColor(getResources().getColor(R.color.colorMoney));
                tvServiceTime02.setTextColor(getResources().getColor(R.color.colorMoney));
                ivServiceLength02.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_service_length03:
                history_id = history_ids.get(2);
                duration = durations.get(2);
                price = prices.get(2);
                describe = describes.get(2);
                original = olPrices.get(2);
                maxNumber = maxNunbers.get(2);

                layoutServiceLength03.setBackgroundResource(R.drawable.layout_select_bg_order);
                tvTimePrice03.setTextColor(getResources().getColor(R.color.colorMoney));
                tvServiceTime03.setTextColor(getResources().getColor(R.color.colorMoney));
                ivServiceLength03.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_service_length04:
                history_id = history_ids.get(3);
                duration = durations.get(3);
                price = prices.get(3);
                describe = describes.get(3);
                original = olPrices.get(3);
                maxNumber = maxNunbers.get(3);

                layoutServiceLength04.setBackgroundResource(R.drawable.layout_select_bg_order);
                tvTimePrice04.setTextColor(getResources().getColor(R.color.colorMoney));
                tvServiceTime04.setTextColor(getResources().getColor(R.color.colorMoney));
                ivServiceLength04.setVisibility(View.VISIBLE);
                break;
        }
        if (number > maxNumber) {
            number = maxNumber;
            edtBodyguardsNumber.setText(String.valueOf(number));
        }

        //计算总价格
        calculate(number, price, original);

    }

    /**
     * Puts all four cards into the unselected look: plain background, neutral text colour, check
     * icon GONE.
     */
    private void setInitial() {
        layoutServiceLength01.setBackgroundResource(R.drawable.layout_bg_order);
        layoutServiceLength02.setBackgroundResource(R.drawable.layout_bg_order);
        layoutServiceLength03.setBackgroundResource(R.drawable.layout_bg_order);
        layoutServiceLength04.setBackgroundResource(R.drawable.layout_bg_order);

        tvServiceTime01.setTextColor(getResources().getColor(R.color.color_48));
        tvServiceTime02.setTextColor(getResources().getColor(R.color.color_48));
        tvServiceTime03.setTextColor(getResources().getColor(R.color.color_48));
        tvServiceTime04.setTextColor(getResources().getColor(R.color.color_48));

        tvTimePrice01.setTextColor(getResources().getColor(R.color.color_48));
        tvTimePrice02.setTextColor(getResources().getColor(R.color.color_48));
        tvTimePrice03.setTextColor(getResources().getColor(R.color.color_48));
        tvTimePrice04.setTextColor(getResources().getColor(R.color.color_48));

        ivServiceLength01.setVisibility(View.GONE);
        ivServiceLength02.setVisibility(View.GONE);
        ivServiceLength03.setVisibility(View.GONE);
        ivServiceLength04.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_phone_modify, R.id.layout_time_begin, R.id.iv_number_plus, R.id.iv_number_minus, R.id.tv_submit_order})
    public void onLinish(View v) {
        switch (v.getId()) {
            case R.id.iv_phone_modify: //手机号修改
                // Focuses the phone field and toggles the soft keyboard so the user can type at
                // once.
                edtPhone.requestFocus();
                InputMethodManager im = (InputMethodManager) edtPhone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.layout_time_begin: //开始时间选择
                // The popup is rebuilt on every tap, so its wheels use the current days, hours and
                // firstHour.
                initPop();
                popTime.showAtLocation(layout_bodyguards, Gravity.CENTER, 0, 0);
                break;

            case R.id.iv_number_plus: //加
                // Example with maxNumber 10: at 9, the plus icon switches to its max look and the
                // count becomes 10. A further tap fails the guard and shows the limit toast. The
                // minus icon is set back to normal on every increase.
                if (number < maxNumber) {
                    ivNumberPlus.setImageResource(R.drawable.plus);
                    ivNumberMinus.setImageResource(R.drawable.minus);
                    // Re-reads the count from the shown text before incrementing, so the text and
                    // number stay in step.
                    number = Integer.valueOf(edtBodyguardsNumber.getText().toString());
                    if (number == maxNumber-1) {
                        ivNumberPlus.setImageResource(R.drawable.plus_max);
                    }
                    ++number;
                    calculate(number, price, original);
                    edtBodyguardsNumber.setText(String.valueOf(number));
                } else {
                    T.showShort(this, "已达到可服务特卫最大人数");
                }
                break;
            case R.id.iv_number_minus: //减
                // At 2 the minus icon switches to its minimum look because the count is about to
                // become 1. The count never goes below 1.
                number = Integer.valueOf(edtBodyguardsNumber.getText().toString());
                if (number > 1) {
                    if (number == 2) {
                        ivNumberMinus.setImageResource(R.drawable.minus_min);
                    }
                    ivNumberPlus.setImageResource(R.drawable.plus);
                    --number;
                    calculate(number, price, original);
                    edtBodyguardsNumber.setText(String.valueOf(number));
                }
                break;
            case R.id.tv_submit_order: //提交订单
                // Checks run in order: phone present, phone format, a start time chosen (the label
                // still shows its initial text until popSure sets a time), count present, count
                // not zero. Only the first failure is reported.
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    T.showShort(CallBodyguardsActivity.this, "联系方式不能为空");
                } else if (!PhoneRoMailVerify.isMobileNum(edtPhone.getText().toString())) {
                    T.showShort(CallBodyguardsActivity.this, "联系方式格式错误");
                } else if ("服务开始时间".equals(tvTimeBegin.getText().toString())) {
                    T.showShort(CallBodyguardsActivity.this, "请选择服务开始时间");
                } else if (TextUtils.isEmpty(edtBodyguardsNumber.getText().toString())) {
                    T.showShort(CallBodyguardsActivity.this, "请选择服务人数");
                } else if ("0".equals(edtBodyguardsNumber.getText().toString())) {
                    T.showShort(CallBodyguardsActivity.this, "服务人数不能为0");
                } else {

                    // A user who is not logged in is sent to LoginActivity. The order does not
                    // resume by itself; submit must be tapped again.
                    boolean isLogin = SharedPreferencesUtil.getBoolean(this, "isLogin", false);
                    if (!isLogin) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        //先到服务器比较下 价格对不对
                        comParePrice();
                    }
                }
                break;
        }
    }

    /**
     * 将本地计算的总价和从服务器获取的价格比对
     */
    private void comParePrice() {
        // Asks the server for the price of history_id at the current count and opens
        // SubmitOrderActivity only when that price string equals the shown total. Any mismatch or
        // non-200 code shows a retry toast and stays on this screen.
        Observable.create(new Observable.OnSubscribe<SimplePriceBean>() {
            @Override
            public void call(Subscriber<? super SimplePriceBean> subscriber) {
                SimplePriceBean simplePriceBean = HttpUrls.getSimplePrice(history_id, number + "", SharedPreferencesUtil.getString(CallBodyguardsActivity.this, "token"));
                if (simplePriceBean == null) {
                    subscriber.onError(new Throwable(getString(R.string.error)));
                } else {
                    subscriber.onNext(simplePriceBean);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimplePriceBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort(CallBodyguardsActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(SimplePriceBean simplePriceBean) {
                        if (simplePriceBean.getCode() == 200) {
                            if (simplePriceBean.getData() != null) {
                                // A plain string comparison, so the server value must match the
                                // String.valueOf(double) form exactly, e.g. 300.0.
                                if (tvTotalMoney.getText().toString().equals(simplePriceBean.getData().getPrice())) {
                                    //去下单
                                    Intent intent = new Intent(CallBodyguardsActivity.this, SubmitOrderActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", edtPhone.getText().toString());
                                    bundle.putString("begin_time", tvTimeBegin.getText().toString());
                                    bundle.putString("number", edtBodyguardsNumber.getText().toString());
                                    bundle.putString("duration", duration);
                                    bundle.putString("history_id", history_id);
                                    // original carries the undiscounted total totalPrice as text,
                                    // and diffPrice carries the discount amount.
                                    bundle.putString("original", "" + totalPrice);
                                    bundle.putString("describe", describe);
                                    bundle.putString("totalMoney", tvTotalMoney.getText().toString());
                                    bundle.putDouble("diffPrice", diffPrice);
                                    bundle.putString("type", "simple");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else {
                                    T.showShort(CallBodyguardsActivity.this, "价格不对，请重新下单");
                                }
                            }
                        } else {
                            T.showShort(CallBodyguardsActivity.this, "价格不对，请重新下单");
                        }
                    }
                });
    }


    /**
     * 计算总价格
     *
     * @param number
     * @param price
     * @param olPrice
     */
    private void calculate(int number, String price, String olPrice) {
        // With no service chosen (none came, or none is the default) there is nothing to price.
        if (TextUtils.isEmpty(olPrice)) {
            return;
        }
        //防止精度丢失
        BigDecimal decimal_price = new BigDecimal(TextUtils.isEmpty(price) ? olPrice : price);
        // A service with no discounted price costs its original price, as its card shows it.
        // Example: number 3, price 99.9, original 120 gives a shown total of 299.7, totalPrice
        // 360.0, and diffPrice about 60.3, possibly with binary rounding digits from the double
        // subtraction.
        BigDecimal decimal_olPrice = new BigDecimal(olPrice);
        BigDecimal decimal_number = new BigDecimal(number);

        BigDecimal decimal = decimal_number.multiply(decimal_price);
        // Rounds to one decimal place, half up. Example: 3 × 33.35 = 100.05 becomes 100.1, while 2
        // × 33.35 = 66.70 becomes 66.7.
        double total_price = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        totalPrice = decimal_number.multiply(decimal_olPrice).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

        diffPrice = totalPrice - total_price;

        // String.valueOf(double) adds .0 to whole totals, e.g. 300.0.
        tvTotalMoney.setText(String.valueOf(total_price));
    }

    //3选1 时间
    private void initPop() {
        // Builds a new full-screen popup with day, hour and minute wheels every time it is opened.
        popTime = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_date, null);

        // A transparent background together with focusable and outside-touchable lets the back key
        // and outside taps dismiss the popup.
        popTime.setBackgroundDrawable(new ColorDrawable(0));
        popTime.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popTime.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popTime.setFocusable(true);
        popTime.setOutsideTouchable(true);
        popTime.setContentView(view);

        final WheelView wv_day = (WheelView) view.findViewById(R.id.wheel_day);
        WheelView wv_hour = (WheelView) view.findViewById(R.id.wheel_hour);
        WheelView wv_minus = (WheelView) view.findViewById(R.id.wheel_minus);

        TextView popSure = (TextView) view.findViewById(R.id.pop_tv_sure);
        TextView popPrompt = (TextView) view.findViewById(R.id.pop_tv_prompt);
        RelativeLayout popLayoutTime = (RelativeLayout) view.findViewById(R.id.pop_layout_time);

        // With no server window the prompt mentions the four-hour lead time; otherwise it shows
        // the full start and end timestamps.
        if (TextUtils.isEmpty(start_time) && TextUtils.isEmpty(start_to)) {
            popPrompt.setText("最早可选择的预约时间为当前时间4小时");
        } else {
            popPrompt.setText("最早可选择的预约时间为\n" + promptTime + "——" + start_to);
        }

        // Minute, hour and day wheels are set up in this order; only the hour wheel gets a
        // preselection, from firstHour.
        setWheelView(wv_minus, Arrays.asList(minutes), "minus");
        setWheelView(wv_hour, hours, "hour");
        setWheelView(wv_day, days, "day");

        //设置点击返回键 能关闭popuWindow
        popTime.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popTime.dismiss();
            }
        });
        //设置点击阴影区域时关闭popwindow
        popLayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the shaded area around the wheels closes the popup.
                popTime.dismiss();
            }
        });
        popSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the time from the wheel fields. An unset day becomes the date-only
                // start_time, an unset hour becomes firstHour, and an unset minute becomes 00. A
                // day with a weekday suffix is cut at its last space, and the today label is
                // replaced by start_time.
                if (TextUtils.isEmpty(day)) {
                    day = start_time;
                } else {
                    L.d("--day--" + day);
                    if (day.contains("周")) {
                        day = day.substring(0, day.lastIndexOf(' '));
                    }
                }
                if (TextUtils.isEmpty(hour)) {
                    hour = String.valueOf(firstHour);
                }
                if (TextUtils.isEmpty(minute)) {
                    minute = "00";
                }
                if ("今天".equals(day)) {
                    day = start_time;
                }

                // Example: day as a date, hour 15 and minute 30 give "<date> 15:30", which ddf
                // parses with yyyy-MM-dd HH:mm.
                String time = day + " " + hour + ":" + minute;
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                SimpleDateFormat ddf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                try {
                    // Bounds are promptTime and start_to in the seconds format. A time before the
                    // start or after the end shows a toast and returns, keeping the popup open. If
                    // any parse fails or no window came, the checks are skipped and the time is
                    // still accepted.
                    Date date_start = df.parse(promptTime);
                    Date date_to = df.parse(start_to);
                    Date parse = ddf.parse(time);

                    if (date_start.getTime() > parse.getTime()) {
                        T.showLong(getApplicationContext(), "请预约" + promptTime + "之后的时间点");
                        return;
                    } else if (date_to.getTime() < parse.getTime()) {
                        T.showLong(getApplicationContext(), "请预约" + start_to + "之前的时间点");
                        return;
                    }
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
                // Setting this text is also what lets the submit check see that a start time was
                // chosen.
                tvTimeBegin.setText(time);
                popTime.dismiss();
            }
        });
    }

    /**
     * 设置WheelView的参数
     *
     * @param wv
     * @param data
     * @param type
     */
    private void setWheelView(WheelView wv, List<String> data, final String type) {
        // Preselects the hour when firstHour is above 0. The listener writes each reported item
        // into hour, day or minute according to type.
        if ("hour".equals(type) && firstHour > 0) {
            wv.setSeletion(firstHour);
        }
        wv.setOffset(2);
        wv.setItems(data);
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                switch (type) {
                    case "hour":
                        hour = item;
                        break;
                    case "day":
                        day = item;
                        break;
                    case "minus":
                        minute = item;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a second, white time popup around TimePickerShow and checks the picked time against
     * start_time and start_to.
     */
    private void setPopTtime() {
        pop3 = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_time, null);

        pop3.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        pop3.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop3.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        pop3.setFocusable(true);
        pop3.setOutsideTouchable(true);
        pop3.setContentView(view);

        View mRltouch1 = view.findViewById(R.id.mRlppt1);
        View mRltouch2 = view.findViewById(R.id.mRlppt2);
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.addView(timePickerShow.timePickerView());
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
        TextView tv = (TextView) view.findViewById(R.id.tv_select_time);

        if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(start_to)) {
            // Cuts each bound at its last colon to drop the seconds, e.g. 10:00:00 becomes 10:00.
            String start = start_time.substring(0, start_time.lastIndexOf(':'));
            String to = start_to.substring(0, start_to.lastIndexOf(':'));
            String time = "可下单时间为" + start + "——" + to;
            tv.setText(time);
        } else {
            tv.setText("最早可选择的开始时间为当前时间4小时后");
        }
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
                L.d("----限制时间----" + start_time);
                dateddd = timePickerShow.getTxtTime("-", "-", " ", ":", ":", "");
                // Drops the last character of the picker text before it is parsed with yyyy-MM-dd
                // HH:mm.
                dateddd = dateddd.substring(0, dateddd.length() - 1);

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                SimpleDateFormat ddf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                try {
                    Date date_start = df.parse(start_time);
                    Date date_to = df.parse(start_to);
                    Date parse = ddf.parse(dateddd);

                    if (date_start.getTime() > parse.getTime()) {
                        T.showLong(getApplicationContext(), "请预约" + start_time + "之后的时间点");
                        return;
                    } else if (date_to.getTime() < parse.getTime()) {
                        T.showLong(getApplicationContext(), "请预约" + start_to + "之前的时间点");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvTimeBegin.setText(dateddd);
                pop3.dismiss();
            }
        });
        // The inner area consumes its touches so they do not reach the outer area. Any touch on
        // the outer area dismisses the popup and returns false.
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
                // Tapping the picker area shows the picker's current text as a long toast.
                T.show(getApplicationContext(), timePickerShow.getTxtTime("-", "-", " ", ":", ":", ""), Toast.LENGTH_LONG);
            }
        });

        // 设置点击返回键 能关闭popuWindow
        pop3.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                pop3.dismiss();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch down that reaches the activity hides the soft keyboard if a focused view still
        // has a window token.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case the activity is destroyed before the options request
        // answers.
        UIHelper.hideDialogForLoading();
    }
}
