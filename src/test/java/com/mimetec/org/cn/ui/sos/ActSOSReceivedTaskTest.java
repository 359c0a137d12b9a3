/*
 * Sets up a customer's help request on the StandIn server, then logs in as another number and
 * posts notification 7. ActSOSReceivedTask gets that id under notifactionId, and clicking its
 * act_ll_sos view must cancel the notice, finish the screen and start ActMapSOS. The map screen is
 * then built from that very intent. The test waits for the request's address to load and checks
 * its coordinates against Sos.WHERE.
 */
package com.mimetec.org.cn.ui.sos;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.ui.map.ActMapSOS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ActSOSReceivedTask: a bodyguard told of a help request clears the notice and sees where it is. */
@RunWith(RobolectricTestRunner.class)
public class ActSOSReceivedTaskTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	@Test
	public void theNoticeIsClearedAndThePlaceShown() throws Exception {
		String token = Sos.customer();
		Sos.paidService(token, "1");
		Sos.request(token, "三楼");
		// From here the app acts for the responding number, not for the customer who sent the
		// request.
		StandIn.login("13900000001");
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notifications on API 26 and later need a channel, so one is created before posting.
		nm.createNotificationChannel(new NotificationChannel("sos", "SOS", NotificationManager.IMPORTANCE_HIGH));
		nm.notify(7, new Notification.Builder(app, "sos").setContentTitle("SOS").setSmallIcon(android.R.drawable.stat_notify_error).build());

		Bundle extras = new Bundle();
		// The same id 7 that was posted, so the click must cancel that exact notice.
		extras.putInt("notifactionId", 7);
		ActSOSReceivedTask task = Robolectric.buildActivity(ActSOSReceivedTask.class, Sos.intent(ActSOSReceivedTask.class, extras)).setup().get();
		task.findViewById(R.id.act_ll_sos).performClick();
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertTrue(task.isFinishing());
		Intent next = shadowOf(task).getNextStartedActivity();
		assertEquals(ActMapSOS.class.getName(), next.getComponent().getClassName());

		// Building the map from the started intent carries whatever extras the task screen put in
		// it.
		final ActMapSOS map = Robolectric.buildActivity(ActMapSOS.class, next).setup().get();
		final TextView address = (TextView) map.findViewById(R.id.act_tv_map_address);
		// The address arrives asynchronously, so the test waits for the view to fill before
		// comparing.
		StandIn.settle(() -> address.getText().length() > 0);
		assertEquals("北京市东城区三楼", address.getText().toString());
		assertEquals(Sos.WHERE, ((TextView) map.findViewById(R.id.act_tv_map_latlng)).getText().toString());
	}
}
