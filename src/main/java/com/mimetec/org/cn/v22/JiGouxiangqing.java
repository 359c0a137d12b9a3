/*
 * Shows a description page and a comments page in a JazzyViewPager, with two tappable tab headers
 * above it. initView builds both fragments, gives them one shared Bundle, wires the tabs and sets
 * the adapter. Tapping a tab moves the pager and swaps the hong and black highlight between the
 * two headers.
 */
package com.mimetec.org.cn.v22;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.mimetec.org.cn.R;

import java.util.ArrayList;

public class JiGouxiangqing extends FragmentActivity {
	private TextView fra_tv_task_s, fra_tv_task_ss;
	private RelativeLayout fra_rl_task_s, fra_rl_task_ss;
	private View fra_v_task_s, fra_v_task_ss;
	private JazzyViewPager jviewPager;
	/**
	 * Index 0 is FraInfo and index 1 is FraEvaluate; the click handler's setCurrentItem(0) and
	 * setCurrentItem(1) rely on this order.
	 */
	private ArrayList<Fragment> list = new ArrayList<Fragment>();
	private FraInfo info;

	private FraEvaluate eva;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jigouxiangqing);
		initView();
	}

	private void initView() {
		list.add(info = new FraInfo());
		list.add(eva = new FraEvaluate());
		// Both fragments get the same Bundle, and each reads only its own key from it: FraEvaluate
		// reads bodyguard_id and FraInfo reads description.
		Bundle in =new Bundle();
		in.putString("bodyguard_id","1");
		in.putString("description", "d");
		info.setArguments(in);
		eva.setArguments(in);
		fra_rl_task_s = (RelativeLayout) findViewById(R.id.fra_rl_task_s);
		fra_tv_task_s = (TextView) findViewById(R.id.fra_tv_task_s);
		fra_v_task_s = findViewById(R.id.fra_v_task_s);
		fra_rl_task_s.setOnClickListener(listener);
		fra_rl_task_ss = (RelativeLayout) findViewById(R.id.fra_rl_task_ss);
		fra_tv_task_ss = (TextView) findViewById(R.id.fra_tv_task_ss);
		fra_v_task_ss = findViewById(R.id.fra_v_task_ss);
		fra_rl_task_ss.setOnClickListener(listener);
		jviewPager = (JazzyViewPager) findViewById(R.id.download_jazzyvp);
		JazzyViewPager.TransitionEffect effect = JazzyViewPager.TransitionEffect.Standard;
		jviewPager.setTransitionEffect(effect);
		// The adapter is set after list is filled, because getCount reads its size.
		jviewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
		jviewPager.setPageMargin(0);
		jviewPager.setCurrentItem(0);
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Each tab turns its own label hong and shows its underline view, and does the reverse
			// to the other tab.
			switch (v.getId()) {
			case R.id.fra_rl_task_s:
				jviewPager.setCurrentItem(0);
				fra_tv_task_ss.setTextColor(getResources().getColor(R.color.black));
				fra_v_task_ss.setVisibility(View.GONE);
				fra_tv_task_s.setTextColor(getResources().getColor(R.color.hong));
				fra_v_task_s.setVisibility(View.VISIBLE);
				break;
			case R.id.fra_rl_task_ss:
				fra_tv_task_ss.setTextColor(getResources().getColor(R.color.hong));
				fra_v_task_ss.setVisibility(View.VISIBLE);
				fra_tv_task_s.setTextColor(getResources().getColor(R.color.black));
				fra_v_task_s.setVisibility(View.GONE);
				jviewPager.setCurrentItem(1);
				break;

			default:
				break;
			}
		}
	};

	public class MyAdapter extends FragmentStatePagerAdapter {
		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int position) {

			// Returns the same held instance each time rather than a new fragment, so the
			// arguments set in initView are kept.
			return list.get(position);

		}

		/**
		 * Left empty, so the base class does not remove a fragment when its page leaves the pager;
		 * both fragments stay attached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
	}
}
