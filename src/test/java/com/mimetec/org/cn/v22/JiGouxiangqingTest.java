/*
 * Opens JiGouxiangqing and checks its two tabs. First comes the description page; then, after
 * tapping the comments tab, the pager's page, the tab's colour and underline, and the rows of the
 * comment list.
 */
package com.mimetec.org.cn.v22;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.mimetec.org.cn.OlderScreensServer;
import com.mimetec.org.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JiGouxiangqingTest extends OlderScreensServer {

	@Test
	public void theInfoPageAndTheCommentsOfBodyguardOne() throws Exception {
		final JiGouxiangqing act = Robolectric.buildActivity(JiGouxiangqing.class).setup().get();
		// The description view lives in a pager page that may not exist right after setup, so the
		// test waits for it instead of looking it up at once.
		await(() -> act.findViewById(R.id.fta_tv_info) != null);
		assertEquals("d", ((TextView) act.findViewById(R.id.fta_tv_info)).getText().toString());

		act.findViewById(R.id.fra_rl_task_ss).performClick();
		assertEquals(1, ((JazzyViewPager) act.findViewById(R.id.download_jazzyvp)).getCurrentItem());
		assertEquals(act.getResources().getColor(R.color.hong), ((TextView) act.findViewById(R.id.fra_tv_task_ss)).getCurrentTextColor());
		assertEquals(View.VISIBLE, act.findViewById(R.id.fra_v_task_ss).getVisibility());

		final ListView comments = (ListView) act.findViewById(R.id.act_lv_sos_seek);
		await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 2);
		View row = comments.getAdapter().getView(0, null, comments);
		assertEquals("陈先生", ((TextView) row.findViewById(R.id.item_tv_name)).getText().toString());
		assertEquals("专业负责，很有安全感。", ((TextView) row.findViewById(R.id.item_tv_describe)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.act_iv_special_levelssss).getVisibility());
		// Reusing the first comment's row, which showed act_iv_special_levelssss, checks that the
		// adapter hides that view again rather than leaving it as the earlier comment set it.
		row = comments.getAdapter().getView(1, row, comments); // the same row again, for the comment of mark 4
		assertEquals("刘女士", ((TextView) row.findViewById(R.id.item_tv_name)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.act_iv_special_levelsss).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.act_iv_special_levelssss).getVisibility());
	}
}
