// The orders screen: one tab and OrderFragment per order status; the back arrow closes it.
package com.mimetec.org.cn.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetec.org.cn.R;

import java.util.ArrayList;
import java.util.List;

//我的订单
public class OrderActivity extends FragmentActivity {

    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;
    @BindView(R.id.tablayout_order)
    TabLayout tablayoutOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    @BindView(R.id.iv_head_left)
    ImageView ivHeadLeft;
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;
    @BindView(R.id.layout_head_right)
    LinearLayout layoutHeadRight;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.layout_head_iv_right)
    LinearLayout layoutHeadIvRight;
    @BindView(R.id.layout_headline_layout)
    LinearLayout layoutHeadlineLayout;

    /**
     * Filled in initUI with one fragment per title; the adapter returns these same instances.
     */
    private List<Fragment> fragmentList=new ArrayList<>();
    /**
     * Titles of the order statuses 1 to 5 (as OrderAdapter names them); the tab at index i shows
     * the fragment created with type i+1.
     */
    private String[] titles={"待付款","待履行","履行中","已完成","已取消"};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        initUI();

    }

    private void initUI() {
        tvHeadMiddle.setText("我的订单");
        // Runs five times, giving types 1 to 5 under the argument key "type", which the fragment
        // reads.
        for (int i=0;i<titles.length;i++){
            OrderFragment orderFragment=new OrderFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("type",i+1);
            orderFragment.setArguments(bundle);
            fragmentList.add(orderFragment);
        }
        // FragmentPagerAdapter keeps each created fragment in the manager and asks getItem only
        // for positions it does not hold yet.
        OrderActivity.VpAdapter vpAdapter = new VpAdapter(getSupportFragmentManager());
        vpOrder.setAdapter(vpAdapter);
        // MODE_FIXED spreads all five tabs across the width instead of scrolling them.
        tablayoutOrder.setTabMode( TabLayout.MODE_FIXED );
        // The tabs are built from the pager's adapter, each labelled by getPageTitle, so titles
        // and fragmentList must have the same length.
        tablayoutOrder.setupWithViewPager(vpOrder);

    }

    /**
     * Only the back arrow is wired; the other header views are bound but get no handler here.
     */
    @OnClick(R.id.iv_head_left)
    public void onClick() {
        finish();
    }

    /**
     * An inner class, so it reads the activity's fragmentList and titles directly.
     */
    class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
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
}
