/*
 * Shows the accepted tasks as two swipeable pages, each a TaskFragment, with a tab strip above
 * them. initUI creates the fragments in order, giving each its index as the "type" argument, and
 * only then sets the adapter. The inner VpAdapter reads fragmentList and titles from the activity,
 * so both must stay in the same order. After setupWithViewPager the tabs follow the pager, and
 * their titles come from getPageTitle.
 */
package com.mimetec.org.cn.ui.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimetec.org.cn.R;

import java.util.ArrayList;
import java.util.List;

//已接任务
public class AcceptTaskActivity extends FragmentActivity {

    @BindView(R.id.tablayout_task)
    TabLayout tablayoutTask;
    @BindView(R.id.vp_task)
    ViewPager vpTask;
    @BindView(R.id.tv_head_middle)
    TextView tvHeadMiddle;

    private List<Fragment> fragmentList=new ArrayList<>();
    /**
     * The index of each title matches the "type" given to the fragment at the same position, so
     * tab 0 shows the fragment created with type 0.
     */
    private String[] titles={"未完成","已完成"};
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_task);
        ButterKnife.bind(this);

        initUI();

    }

    private void initUI() {
        tvHeadMiddle.setText("已接任务");
        // The count of 2 matches the length of titles. Each fragment reads its index i as its
        // status.
        for (int i=0;i<2;i++){
            TaskFragment taskFragment=new TaskFragment();
            Bundle bundle=new Bundle();
            bundle.putInt("type",i);
            taskFragment.setArguments(bundle);
            fragmentList.add(taskFragment);
        }
        // The adapter reads fragmentList directly, so the list must be filled before the pager is
        // given the adapter.
        AcceptTaskActivity.VpAdapter vpAdapter = new VpAdapter(getSupportFragmentManager());
        vpTask.setAdapter(vpAdapter);
        tablayoutTask.setTabMode( TabLayout.MODE_FIXED );
        for (int j=0;j<2;j++){
            tablayoutTask.addTab(tablayoutTask.newTab().setText(titles[j]));
        }
        tablayoutTask.setupWithViewPager(vpTask);

    }

    /**
     * The back arrow in the header closes the activity.
     */
    @OnClick(R.id.iv_head_left)
    public void onClick() {
        finish();
    }

    /**
     * An inner class, so that it can read the activity's fragmentList and titles without copies.
     */
    class VpAdapter extends FragmentPagerAdapter {

        public VpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager passes positions from 0 to getCount() - 1, so here 0 or 1.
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
