/*
 * Each test gets a fresh help request: setUp starts the StandIn server, registers a customer, buys
 * service 2, sends a request and has one bodyguard answer it. start opens ActSOSSeekHelp for that
 * id, waits until the answer count text shows, and keeps the controller so a test can destroy the
 * screen. moveTo grants location permission, enables GPS and reports a fix. Tests then advance the
 * main looper and read the request back through Sos.detail. The private fields geocoderSearch,
 * Location and thread are reached by reflection to feed the geocoder, check that no position is
 * held and join the sender thread.
 */
package com.mimetec.org.cn.ui.sos;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeSearch;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.adapter.SOSSeekHelpAdapter;
import com.mimetec.org.cn.bean.SOSBodyguardResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** ActSOSSeekHelp: the request's state and answers, the position it sends, finishing and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class ActSOSSeekHelpTest {
	/**
	 * Customer token and request id from setUp, used by start and by Sos.detail.
	 */
	private String token, id;
	/**
	 * Kept so closingTheScreenStopsItsPositions can destroy the activity start created.
	 */
	private ActivityController<ActSOSSeekHelp> screen;

	@Before
	public void setUp() throws Exception {
		StandIn.start();
		token = Sos.customer();
		Sos.paidService(token, "2");
		id = Sos.request(token, "三楼");
		// The first answer, from 13900000001 at 116.407,39.908, is on the server before any screen
		// opens.
		StandInServer.respondSos(Integer.parseInt(id), "13900000001", "116.407,39.908");
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	private ActSOSSeekHelp start() throws Exception {
		Bundle extras = new Bundle();
		extras.putString("id", id);
		screen = Robolectric.buildActivity(ActSOSSeekHelp.class, Sos.intent(ActSOSSeekHelp.class, extras)).setup();
		final ActSOSSeekHelp seek = screen.get();
		// 1个嚯嚯 appears once the single answer from setUp has loaded.
		StandIn.settle(() -> text(seek, R.id.act_sos).equals("1个嚯嚯"));
		return seek;
	}

	private static String text(ActSOSSeekHelp seek, int id) {
		return ((TextView) seek.findViewById(id)).getText().toString();
	}

	/** Android reports the user at this position. */
	private static void moveTo(double lng, double lat) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(lng);
		here.setLatitude(lat);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(here);
	}

	@Test
	public void theStateTheAnswersAndThePositionSent() throws Exception {
		// The fix is reported before the screen starts.
		moveTo(116.4, 39.91);

		ActSOSSeekHelp seek = start();
		assertEquals("前来协助", text(seek, R.id.act_tv_sos_date));
		assertEquals("北京市东城区三楼", text(seek, R.id.act_tv_sos_seek_address));
		ListView answers = (ListView) seek.findViewById(R.id.act_lv_sos_seek);
		// Idling lays out the answer list so its rows can be read by child index.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("张伟", ((TextView) answers.getChildAt(1).findViewById(R.id.item_tv_sos_name)).getText().toString());

		// the AMap stand-in reports a fix every 2 s and the screen has every tenth one geocoded
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "北京市东城区东长安街");
		// Taken from this screen's own GeocodeSearch, so its shadowed Geocoder answers with the
		// one address line above.
		GeocodeSearch search = ReflectionHelpers.getField(seek, "geocoderSearch");
		Geocoder geocoder = ReflectionHelpers.getField(search, "geocoder");
		shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
		// Twenty seconds of looper time at one fix every 2 s gives ten fixes, enough for the tenth
		// to be geocoded.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		// its sender looks every 10 s
		String sent = "";
		// Polls up to 120 times at 100 ms, about 12 s, which covers the sender's 10 s period, and
		// stops as soon as the address arrives.
		for (int i = 0; i < 120 && !sent.equals("北京市东城区东长安街"); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			sent = Sos.detail(token, id).getString("address_info");
		}
		assertEquals("北京市东城区东长安街", sent);
		// The coordinates sent are the moveTo fix in lng,lat order.
		assertEquals("116.4,39.91", Sos.detail(token, id).getString("latlng"));
	}

	@Test
	public void finishingListsEveryAnswerAndThanksOpenTheThankYou() throws Exception {
		final ActSOSSeekHelp seek = start();
		// an answer the screen has not seen yet
		StandInServer.respondSos(Integer.parseInt(id), "13900000002", "116.397,39.918");
		// Finishing must fetch the answers again, because the second one arrived after start.
		seek.findViewById(R.id.act_bt_sos_seek_complete).performClick();
		StandIn.settle(() -> text(seek, R.id.act_tv_sos_date).equals("援助结束"));
		ListView answers = (ListView) seek.findViewById(R.id.act_lv_sos_seek);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, answers.getAdapter().getCount());
		TextView thanks = (TextView) answers.getChildAt(1).findViewById(R.id.item_tv_sos_);
		// After finishing, the first answer's row shows 感恩, and clicking item_sos_ opens
		// ActSOSThankfulMoney with that bodyguard's name.
		assertEquals("感恩", thanks.getText().toString());
		answers.getChildAt(1).findViewById(R.id.item_sos_).performClick();
		Intent next = shadowOf(seek).getNextStartedActivity();
		assertEquals(ActSOSThankfulMoney.class.getName(), next.getComponent().getClassName());
		assertEquals("张伟", next.getStringExtra("Bodyguard_name"));
		// The server records the request as finished.
		assertEquals("finished", Sos.detail(token, id).getString("status"));
	}

	@Test
	public void cancellingEndsTheRequest() throws Exception {
		final ActSOSSeekHelp seek = start();
		seek.findViewById(R.id.act_bt_sos_seek_cancels).performClick();
		StandIn.settle(() -> text(seek, R.id.act_tv_sos_date).equals("已取消"));
		assertEquals("已取消", text(seek, R.id.act_tv_sos_date));
		// The server status becomes canceled as well as the screen's text.
		assertEquals("canceled", Sos.detail(token, id).getString("status"));
		// the screen takes no more positions to send
		moveTo(116.4, 39.91);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// A fix and 10 s of looper time still leave the Location field null.
		assertNull(ReflectionHelpers.getField(seek, "Location"));
	}

	@Test
	public void closingTheScreenStopsItsPositions() throws Exception {
		ActSOSSeekHelp seek = start();
		// Taken before destroy so it can be joined afterwards.
		Thread sender = ReflectionHelpers.getField(seek, "thread");
		screen.destroy();
		moveTo(116.4, 39.91);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertNull(ReflectionHelpers.getField(seek, "Location"));
		// Destroying must end the sender thread within 2 s and drop later fixes, leaving Location
		// null.
		sender.join(2000);
		assertFalse(sender.isAlive());
	}

	/**
	 * Builds an answer from 李娜 with a fixed location and the given status and avatar key.
	 */
	private static SOSBodyguardResponse answer(String status, String picture) {
		SOSBodyguardResponse answer = new SOSBodyguardResponse();
		answer.setBodyguard_name("李娜");
		answer.setStatus(status);
		answer.setLocation("116.397,39.918");
		answer.setBodyguard_image_qn_key(picture);
		return answer;
	}

	@Test
	public void aRowShownAgainForAnAnswerOnItsWay() throws Exception {
		ActSOSSeekHelp seek = start();
		// Two rows: first a reached answer with an avatar, then a responsed one with an empty key.
		SOSSeekHelpAdapter rows = new SOSSeekHelpAdapter(Arrays.asList(answer("reached", "avatar102"), answer("responsed", "")), seek);
		ListView list = (ListView) seek.findViewById(R.id.act_lv_sos_seek);
		// Binding row 1 into the view made for row 0 checks that the reached row's state does not
		// carry over: the distance shows, the item_sos_ button hides and no image loads for the
		// empty key.
		View row = rows.getView(1, rows.getView(0, null, list), list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.item_tv_sos_distance).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.item_sos_).getVisibility());
		assertNull(ImageLoader.getInstance().getLoadingUriForView((ImageView) row.findViewById(R.id.act_iv_top)));
	}
}
