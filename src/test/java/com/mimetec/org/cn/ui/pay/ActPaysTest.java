/*
 * Opens ActPays as a logged-in customer with the extras for service id 2, waits for the price and
 * title the server sends, then taps the zfb row and checks what a failed payment leaves behind. A
 * receiver registered on the "data.broadcast.soss" action collects every broadcast sent under it,
 * so an empty list proves none went out. StandIn is started before each test and stopped after it.
 */
package com.mimetec.org.cn.ui.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ActPays: a service is kept unpaid on the server and, with the pay stand-ins, the user is told it was not paid. */
@RunWith(RobolectricTestRunner.class)
public class ActPaysTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	@Test
	public void aServiceIsNotPaidAndNobodyIsTold() throws Exception {
		StandIn.login(StandIn.CUSTOMER);
		// The receiver below fills this list on the main thread; the test passes only if it is
		// still empty after the failed payment.
		final List<Intent> told = new ArrayList<>();
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				told.add(intent);
			}
		}, new IntentFilter("data.broadcast.soss"));
		Bundle extras = new Bundle();
		extras.putString("os_service_id", "2");
		extras.putString("is", "sos");
		extras.putString("marker", "ljppff");
		// setup() runs create, start and resume, so the screen asks for its price as soon as it is
		// built.
		final ActPays pays = Robolectric.buildActivity(ActPays.class, new Intent(RuntimeEnvironment.getApplication(), ActPays.class).putExtras(extras)).setup().get();
		final TextView money = (TextView) pays.findViewById(R.id.act_tv_pays_money);
		// The price arrives asynchronously, so the asserts wait until the money view holds any
		// text.
		StandIn.settle(() -> money.getText().length() > 0);
		assertEquals("￥49", money.getText().toString());
		assertEquals("SOS求助月卡", ((TextView) pays.findViewById(R.id.act_tv_pays_title)).getText().toString());

		pays.findViewById(R.id.act_rl_pays_zfb).performClick();
		StandIn.settle(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(told.isEmpty());
		// A failed payment only toasts and leaves the screen open.
		assertFalse(pays.isFinishing());
	}
}
