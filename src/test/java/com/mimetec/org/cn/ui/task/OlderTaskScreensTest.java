/*
 * Checks three older screens: the figures ActIncomeDetail shows from the server, the message a
 * customer gets on that screen, and the title ActTasks shows.
 */
package com.mimetec.org.cn.ui.task;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimetec.org.cn.OlderScreensServer;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OlderTaskScreensTest extends OlderScreensServer {

	@Test
	public void theIncomeFiguresComeFromTheServer() throws Exception {
		ActIncomeDetail act = Robolectric.buildActivity(ActIncomeDetail.class).setup().get();
		final TextView total = (TextView) act.findViewById(R.id.act_tv_income_total);
		await(() -> total.getText().toString().equals("8600.00"));
		assertEquals("1200.00", ((TextView) act.findViewById(R.id.act_tv_income_jjsr)).getText().toString());
		assertEquals("12人", ((TextView) act.findViewById(R.id.act_tv_income_total_people)).getText().toString());
		assertEquals("96小时", ((TextView) act.findViewById(R.id.act_tv_income_total_date)).getText().toString());
	}

	@Test
	public void aCustomerIsShownTheServersRefusal() throws Exception {
		StandIn.login(StandIn.CUSTOMER);
		Robolectric.buildActivity(ActIncomeDetail.class).setup();
		// 您还不是特卫 is the server's 403 message for a bodyguard-only route asked by a user whose
		// phone matches no seeded bodyguard; the screen is expected to show it as a toast.
		await(() -> "您还不是特卫".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void theTasksScreenShows() {
		// No waiting here: the title is checked right after setup, as the first child of the
		// screen's root view.
		ActTasks act = Robolectric.buildActivity(ActTasks.class).setup().get();
		ViewGroup content = (ViewGroup) act.findViewById(android.R.id.content);
		View screen = content.getChildAt(0);
		assertEquals(View.VISIBLE, screen.getVisibility());
		assertEquals("我的任务", ((TextView) ((ViewGroup) screen).getChildAt(0)).getText().toString());
	}
}
