/*
 * Opens ActSOSPurchase with "is" set to "Host", the way the host starts it, after registering a
 * customer on the StandIn server that runs around the test. It waits for the service list adapter
 * and idles the main looper so the rows are laid out. It then checks the description, one listed
 * service's name and price, and the protocol link. It also checks that the service's buy button
 * starts ActPays with that service's id.
 */
package com.mimetec.org.cn.ui.sos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.ui.pay.ActPays;
import com.mimetec.org.cn.webview.ActWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ActSOSPurchase: the services to buy, the protocol, and a service's payment. */
@RunWith(RobolectricTestRunner.class)
public class ActSOSPurchaseTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	@Test
	public void theServicesTheProtocolAndAServicesPayment() throws Exception {
		Sos.customer();
		Bundle extras = new Bundle();
		extras.putString("is", "Host");
		final ActSOSPurchase purchase = Robolectric.buildActivity(ActSOSPurchase.class, Sos.intent(ActSOSPurchase.class, extras)).setup().get();
		final ListView list = (ListView) purchase.findViewById(R.id.country_lvcountry);
		// The adapter is set only after the server's list arrives, so the test waits for it.
		StandIn.settle(() -> list.getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idle();
		// Two services are offered; the row at child 1 is the one checked and bought below.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("购买后在有效期内可发出求助，每次求助通知附近的特卫前来协助。", ((TextView) purchase.findViewById(R.id.act_tv_purchase)).getText().toString());
		assertEquals("SOS求助月卡", ((TextView) list.getChildAt(1).findViewById(R.id.act_tv_sos_describe)).getText().toString());
		assertEquals("￥49", ((TextView) list.getChildAt(1).findViewById(R.id.act_tv_sos_)).getText().toString());

		purchase.findViewById(R.id.mTvsosf1).performClick();
		Intent protocol = shadowOf(purchase).getNextStartedActivity();
		assertEquals(ActWebView.class.getName(), protocol.getComponent().getClassName());
		// The protocol opens in ActWebView with Mark 5 and the server address followed by
		// pages/sos_agreement.
		assertEquals(5, protocol.getIntExtra("Mark", 0));
		assertEquals(purchase.getString(R.string.server_address) + "pages/sos_agreement", protocol.getStringExtra("URL"));

		list.getChildAt(1).findViewById(R.id.act_bt_sos_purchases).performClick();
		Intent pay = shadowOf(purchase).getNextStartedActivity();
		assertEquals(ActPays.class.getName(), pay.getComponent().getClassName());
		// The buy button passes the row's service id "2" as os_service_id, with "is" set to "sos".
		assertEquals("2", pay.getStringExtra("os_service_id"));
		assertEquals("sos", pay.getStringExtra("is"));
	}
}
