/*
 * Shows two task pages in a tabbed pager and lets the user pick a day, hour and minute from three
 * wheels in a bottom popup. initUI fills the pager and the hour and day lists, then wires a button
 * that rebuilds that popup on each click through initPop, which hands each wheel to setWheelView.
 * Wheel picks land in the shared hour, day and minu fields, which the confirm handler reads.
 * initPopuptWindow3 builds a second popup around timePickerShow and accepts a date-time only if it
 * is at least two hours ahead and at most 60 whole days away, measured with getDistanceTimes.
 */
package com.mimetec.org.cn;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mimetec.org.cn.tool.CalendarUtil;
import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.ui.task.TaskFragment;
import com.mimetec.org.cn.view.WheelView;
import com.mimetec.org.cn.view.garmeRa.TimePickerShow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainActivity extends FragmentActivity {
    /**
     * Tab labels by page position, so they must stay in the same order as fragmentList: the first
     * labels the done page.
     */
    String[] titles = {"完成","配送"};
    /**
     * Hour wheel labels "0" to "23", unpadded, so seven o'clock is "7" rather than "07".
     */
    List<String> hours = new ArrayList<>();
    /**
     * Replaced in initUI; the confirm handler takes the first entry as the default day and cuts
     * each label at its last space.
     */
    List<String> days = new ArrayList<>();
    /**
     * Pager pages by position, read by Vadapter.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.tablayout)
    TabLayout tablayout ;
    @BindView(R.id.vp_list)
    ViewPager vpList;
    private Vadapter vadapter;
    /**
     * Recreated by initPop on every button click.
     */
    private PopupWindow popTime;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding has to follow setContentView and come before initUI, which uses the bound views.
        ButterKnife.bind(this);
        initUI();

    }

    /**
     * Both pages are the same fragment class, told apart only by the "type" argument, the task
     * status: 1 done, 0 going on.
     */
    private void initUI() {
        Bundle doneArgs= new Bundle();doneArgs.putInt("type", 1);
        TaskFragment done = new TaskFragment();
        done.setArguments(doneArgs);
        Bundle ongoingArgs= new Bundle();
        TaskFragment ongoing =   new TaskFragment();
        ongoingArgs.putInt("type",0);
        ongoing.setArguments(ongoingArgs);
        // Adding done before ongoing keeps the pages aligned with titles.
        fragmentList.add(done);fragmentList.add(ongoing);




        vadapter = new Vadapter(getSupportFragmentManager());
        vpList.setAdapter(vadapter);
        tablayout.setTabMode(TabLayout.MODE_FIXED);
        tablayout.addTab(tablayout.newTab().setText(titles[0]));
        tablayout.addTab(tablayout.newTab().setText(titles[1]));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, which come from the
        // same titles array.
        tablayout.setupWithViewPager(vpList);

        for(int i =0;i<24;i++){
            hours.add(String.valueOf(i));
        }
        days = CalendarUtil.dayLabels("2016-12-4","2016-12-13");

        Button btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // A new popup and new wheels are built on every click, but hour, day and minu keep
               // the values from the last opening.
               initPop();
                popTime.showAtLocation(layoutMain, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * Serves pages straight from fragmentList, with titles by the same index, so both must have
     * the same length.
     */
    class Vadapter extends FragmentPagerAdapter {
        public Vadapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    /**
     * Each stays null until its wheel reports a selection.
     */
    String hour;
    String day;
    String minu;

    private void initPop() {
        popTime = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.pop_date, null);
        // A non-null background, here fully transparent ARGB, lets touches outside the window
        // dismiss it.
        popTime.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 设置弹出窗体的宽和高
        popTime.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popTime.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        popTime.setFocusable(true);
        popTime.setOutsideTouchable(true);
        // 设置弹出窗体的内容
        popTime.setContentView(view);
        WheelView wv_day = (WheelView) view.findViewById(R.id.wheel_day);
        WheelView wv_hour = (WheelView) view.findViewById(R.id.wheel_hour);
        WheelView wv_minus = (WheelView) view.findViewById(R.id.wheel_minus);
        TextView popSure = (TextView) view.findViewById(R.id.pop_tv_sure);
        RelativeLayout popLayoutTime = (RelativeLayout) view.findViewById(R.id.pop_layout_time);
        // Each type key must match a case in setWheelView's switch, or that wheel's picks are
        // dropped.
        setWheelView(wv_minus, Arrays.asList(minus),"minus");
        setWheelView(wv_hour, hours,"hour");
        setWheelView(wv_day,days,"day");

        popTime.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popTime.dismiss();
            }
        });
        // Tapping the area around the wheels closes the popup without changing any choice.
        popLayoutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popTime.dismiss();
            }
        });
        popSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popTime.dismiss();

                // An unset day is the day the fresh wheel shows, the first of days.
                if (TextUtils.isEmpty(day)) {
                    day = days.get(0);
                }
                // Logs the day label up to its last space; a label with no space makes lastIndexOf
                // return -1 and substring throw.
                L.d("--ken--"+day.substring(0,day.lastIndexOf(" ")));
            }
        });
    }
    /**
     * Minute choices run from 00 to 50 in steps of ten.
     */
    private String[] minus={"00","10","20","30","40","50"};
    /**
     * Gives one wheel its items and routes each selection into hour, day or minu by the type key.
     */
    private void setWheelView(WheelView wx, List<String> data, final String type){
        wx.setOffset(2);
        wx.setItems(data);
        wx.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                switch (type){
                    case "hour":hour = item;break;
                    case "day":day = item;break;
                    case "minus":minu = item;break;
                }

                // Parts not yet picked print as null, for example when only the hour wheel has
                // moved.
                L.d("----ken----" + day + " " + hour + ":" + minu);

            }
        });
    }

    /**
     * Hour and minute from the last confirmed picker value; they stay set across openings.
     */
    int mHours;
    int mMinutes;
    private TimePickerShow timePickerShow;
    private PopupWindow pop3;
    /**
     * Needs timePickerShow to be set before it is called, since its view and values are read here.
     */
    private void initPopuptWindow3() {
        pop3 = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.pop_time, null);
        pop3.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // 设置弹出窗体的宽和高
        pop3.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop3.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        pop3.setFocusable(true);
        pop3.setOutsideTouchable(true);
        // 设置弹出窗体的内容
        pop3.setContentView(view);


        View mRltouch1 = view.findViewById(R.id.mRlppt1);
        View mRltouch2 = view.findViewById(R.id.mRlppt2);

        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

        // The picker's own view goes inside ll_popup, between the cancel and confirm buttons.
        ll_popup.addView(timePickerShow.timePickerView());

        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop3.dismiss();
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            private String pickedTime;

            @Override
            public void onClick(View v) {
                // The values are expected as year, month, day, hour, minute; a shorter array
                // leaves the remaining fields at their earlier values.
                Integer[] str = timePickerShow.getTxtTime();
                for (int i = 0; i < str.length; i++) {
                    if(i==0){
                        YEAR = str[0];//年
                    }
                    if(i==1){
                        MONTH= str[1];//月
                    }
                    if(i==2){
                        DAY_OF_MONTH= str[2];//日
                    }
                    if(i==3){
                        mHours= str[3];//小时
                    }
                    if(i==4){
                        mMinutes= str[4];//分钟
                    }
                }
                Calendar cals = Calendar.getInstance();
                // The limit is now plus 7,200,000 ms, two hours, so rollovers into the next day,
                // month or year are handled by Calendar.
                cals.setTimeInMillis(System.currentTimeMillis()+1000*60*60*2);

                // Compares field by field, each clause passing early once a larger unit is already
                // ahead, to require picked >= limit at minute precision; months are 1-based here,
                // hence MONTH+1. With the same date and a 14:30 limit, 14:40 passes and 13:50
                // fails the hour clause.
                if(YEAR >= cals.get(Calendar.YEAR) &&
                        ((MONTH >= cals.get(Calendar.MONTH)+1)||YEAR>cals.get(Calendar.YEAR))&&
                        ((MONTH > cals.get(Calendar.MONTH)+1)||YEAR>cals.get(Calendar.YEAR)||DAY_OF_MONTH >= cals.get(Calendar.DAY_OF_MONTH))&&
                        ((MONTH > cals.get(Calendar.MONTH)+1)||YEAR>cals.get(Calendar.YEAR)||DAY_OF_MONTH > cals.get(Calendar.DAY_OF_MONTH)|| mHours >= cals.get(Calendar.HOUR_OF_DAY))&&
                        ((MONTH > cals.get(Calendar.MONTH)+1)||YEAR>cals.get(Calendar.YEAR)||DAY_OF_MONTH > cals.get(Calendar.DAY_OF_MONTH)|| mHours > cals.get(Calendar.HOUR_OF_DAY)|| mMinutes >= cals.get(Calendar.MINUTE))){
                    // Seconds are fixed by the last argument, giving the text that
                    // getDistanceTimes parses.
                    pickedTime = timePickerShow.getTxtTime("-", "-", " ", ":", ":", "00");

                    // The distance from now to the picked time, both as yyyy-MM-dd HH:mm:ss.
                    long[] distance = getDistanceTimes(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),pickedTime);

                    // Only whole days count, so 60 days and 23 hours ahead still passes.
                    if (distance[0]>60){
                        T.show(getApplicationContext(), "请预约60天之内的时间点", Toast.LENGTH_SHORT);

                    }else {


                        // The popup closes only for a time inside both limits; either error
                        // message leaves it open.
                        pop3.dismiss();


                }


                }else {
                    // Shown when the pick is earlier than two hours from now.
                    T.show(getApplicationContext(),"请预约2小时之后的时间点",Toast.LENGTH_SHORT);
                }


            }
        });
        // Returning true consumes every touch on this area, so nothing else reacts to it.
        mRltouch2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {



                return true;
            }
        });
        // Returning false lets the touch continue after the popup is dismissed.
        mRltouch1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pop3.dismiss();
                return false;
            }
        });
        ll_popup.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Shows the current picker value with an empty seconds part.
                T.show(getApplicationContext(),timePickerShow.getTxtTime("-", "-", " ", ":", ":", ""),Toast.LENGTH_LONG);
            }
        });
        pop3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


            pop3.dismiss();
            }
        });
    }
    /**
     * Picked date parts set by the confirm handler, with MONTH taken as 1 to 12.
     */
    int YEAR, MONTH, DAY_OF_MONTH;
    /**
     * 两个时间(字符串)之间的间隔
     *
     * @param str1 yyyy-MM-dd HH:mm:ss
     * @param str2 yyyy-MM-dd HH:mm:ss
     * @return long[] {day, hour, min, sec} 天时分秒
     */
    public static long[] getDistanceTimes(String str1, String str2) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date one = df.parse(str1);
            Date two = df.parse(str2);
            long time1 = one.getTime();
            long time2 = two.getTime();
            long diff;
            if (time1 < time2) {
                diff = time2 - time1;
            } else {
                diff = time1 - time2;
            }
            // Each smaller unit subtracts the larger ones already counted, so hour stays 0 to 23
            // and min and sec stay 0 to 59.
            day = diff / (24 * 60 * 60 * 1000);
            hour = (diff / (60 * 60 * 1000) - day * 24);
            min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long[] times = {day, hour, min, sec};
        return times;
    }


}
