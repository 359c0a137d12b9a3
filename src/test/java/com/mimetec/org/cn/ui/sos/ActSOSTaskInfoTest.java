/*
 * Builds one finished help request through the server's API, then opens ActSOSTaskInfo as the
 * bodyguard who answered it and checks the completion time, the asker's phone and the address.
 */
package com.mimetec.org.cn.ui.sos;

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

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ActSOSTaskInfo: one help request a bodyguard answered, for that bodyguard. */
@RunWith(RobolectricTestRunner.class)
public class ActSOSTaskInfoTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	@Test
	public void oneRequestsDetails() throws Exception {
		String token = Sos.customer();
		Sos.paidService(token, "1");
		String id = Sos.request(token, "三楼");
		// respondSos looks the answering bodyguard up by this phone in the seeded list. The
		// request must be finished with the owner's token, because for these request routes the
		// server gives a non-owner only the detail route; that is why the login switches to the
		// bodyguard only afterwards.
		StandInServer.respondSos(Integer.parseInt(id), "13900000001", "116.407,39.908");
		Sos.call(token, "sos_requests/user_finished", "sos_request_id", id);
		StandIn.login("13900000001");

		Bundle extras = new Bundle();
		extras.putString("id", id);
		final ActSOSTaskInfo info = Robolectric.buildActivity(ActSOSTaskInfo.class, Sos.intent(ActSOSTaskInfo.class, extras)).setup().get();
		final TextView done = (TextView) info.findViewById(R.id.act_tv_sos_complete_date);
		StandIn.settle(() -> done.getText().length() > 0);
		assertTrue(done.getText().toString().startsWith("协助完成时间: "));
		assertEquals(StandIn.CUSTOMER, ((TextView) info.findViewById(R.id.act_iv_sos_phone)).getText().toString());
		// Sos.request sends address_info 北京市东城区 and additional_info 三楼, and the screen is expected
		// to show both joined after the label.
		assertEquals("求助地址: 北京市东城区三楼", ((TextView) info.findViewById(R.id.act_tv_sos_destination_address)).getText().toString());
	}
}
