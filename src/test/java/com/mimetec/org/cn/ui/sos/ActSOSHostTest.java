/*
 * Drives ActSOSHost through Robolectric against the StandIn server, which setUp starts and
 * tearDown stops around every test. Tests register a customer through Sos, in most cases buy a
 * service, then launch the screen via start and read its views, started activities and toasts.
 * moveTo feeds a GPS fix and a Geocoder answer and waits until the address is stored under sosCity
 * in the "Mimetec" preferences, where the screen picks it up. send waits for the ready status
 * text, fills the supplement, clicks send and returns the id handed to ActSOSSeekHelp, which
 * Sos.detail reads back from the server.
 */
package com.mimetec.org.cn.ui.sos;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeSearch;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.ui.map.FraMap;
import com.mimetec.org.cn.utis.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** ActSOSHost: the service check, the help request, the menu entries and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class ActSOSHostTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
		// Kept for the preference, permission and popup shadows that several tests reach through
		// the application.
		app = RuntimeEnvironment.getApplication();
		StandIn.start();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	private ActSOSHost start() {
		Bundle extras = new Bundle();
		extras.putBoolean("is", true);
		// The host gets a boolean under "is"; setup() runs create, start and resume so its views
		// exist before any lookup.
		return Robolectric.buildActivity(ActSOSHost.class, Sos.intent(ActSOSHost.class, extras)).setup().get();
	}

	@Test
	public void withoutAServiceThePurchaseOpens() throws Exception {
		Sos.customer();
		final ActSOSHost host = start();
		// The purchase screen is started only after the server has answered, so the test waits
		// until an activity is queued before taking it.
		StandIn.settle(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(ActSOSPurchase.class.getName(), next.getComponent().getClassName());
		// The purchase screen gets the string "Host" under the same key "is" that carried a
		// boolean into the host.
		assertEquals("Host", next.getStringExtra("is"));
		// The stored customer number is shown with its middle four digits replaced by asterisks.
		assertEquals("138****5678", ((TextView) host.findViewById(R.id.act_tv_sos_phone)).getText().toString());
	}

	@Test
	public void withAServiceTheHelpRequestIsSentFromWhereTheUserIs() throws Exception {
		String token = Sos.customer();
		Sos.paidService(token, "2"); // ten requests
		PreferenceUtils.getInstance(app, "Mimetec").put("sosCity", null); // the address only from the position
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// This first fix is geocoded and stored before the screen starts, so the screen opens with
		// this address.
		moveTo(116.397, 39.908, "北京市东城区东长安街");
		ActSOSHost host = start();
		assertEquals("138****5678", ((TextView) host.findViewById(R.id.act_tv_sos_phone)).getText().toString());
		assertEquals("北京市东城区东长安街", ((TextView) host.findViewById(R.id.act_tv_sos_address)).getText().toString());
		// The request the server stored carries the supplement, the geocoded address, the fix as
		// "lng,lat" and the full, unmasked phone number.
		org.json.JSONObject sent = Sos.detail(token, send(host, "三楼电梯口"));
		assertEquals("三楼电梯口", sent.getString("additional_info"));
		assertEquals("北京市东城区东长安街", sent.getString("address_info"));
		assertEquals("116.397,39.908", sent.getString("latlng"));
		assertEquals(StandIn.CUSTOMER, sent.getString("phone_number"));

		// A second fix and a fresh screen: the next request must carry the new position, not the
		// one sent before.
		moveTo(116.41, 39.915, "北京市东城区王府井大街");
		sent = Sos.detail(token, send(start(), "路口"));
		assertEquals("116.41,39.915", sent.getString("latlng"));
		assertEquals("北京市东城区王府井大街", sent.getString("address_info"));
	}

	/** Android reports a position whose address its Geocoder knows; waits until it is stored. */
	private void moveTo(double lng, double lat, final String address) throws Exception {
		Address found = new Address(Locale.CHINA);
		found.setAddressLine(0, address);
		// FraMap keeps its GeocodeSearch in a static field; its wrapped Geocoder's shadow is told
		// which address line to return.
		GeocodeSearch search = ReflectionHelpers.getStaticField(FraMap.class, "geocoderSearch");
		shadowOf((Geocoder) ReflectionHelpers.getField(search, "geocoder")).setFromLocation(Collections.singletonList(found));
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(lng);
		here.setLatitude(lat);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
		// Blocks until the geocoded line reaches sosCity, so a screen started afterwards finds it
		// there.
		StandIn.settle(() -> address.equals(PreferenceUtils.getInstance(app, "Mimetec").getString("sosCity", "")));
	}

	/** Sends a help request from the host once its service is found; gives the request's id. */
	private static String send(final ActSOSHost host, String words) throws Exception {
		// Sending waits for the status text 发出求助, the same condition the tests wait on before
		// clicking send.
		StandIn.settle(() -> ((TextView) host.findViewById(R.id.act_tv_sos_is)).getText().toString().equals("发出求助"));
		((EditText) host.findViewById(R.id.act_tv_sos_supplement)).setText(words);
		host.findViewById(R.id.act_sos_ok).performClick();
		StandIn.settle(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(ActSOSSeekHelp.class.getName(), next.getComponent().getClassName());
		// The id extra is the request's server id, which callers hand to Sos.detail.
		return next.getStringExtra("id");
	}

	@Test
	public void theMenuOpensThePaidServicesAndTheRecords() throws Exception {
		Sos.customer();
		final ActSOSHost host = start();
		// without a service the purchase opens first
		StandIn.settle(() -> shadowOf(host).peekNextStartedActivity() != null);
		// Drops the queued purchase screen so the next started activity checked is the one the
		// menu opens.
		shadowOf(host).clearNextStartedActivities();
		host.findViewById(R.id.activity_selectimg_send).performClick();
		// The send button opens a popup menu, read back as the latest PopupWindow the application
		// shadow recorded.
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.pot_ll_my).performClick();
		assertEquals(ActSOSPurchaseInfo.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		menu.getContentView().findViewById(R.id.pot_ll_s).performClick();
		assertEquals(ActSeekHelpRecord.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEmptySupplementOrNoAddressIsRefusedAndNoAnswerLetsTheScreenGo() throws Exception {
		String token = Sos.customer();
		Sos.paidService(token, "2");
		final ActSOSHost host = start();
		StandIn.settle(() -> ((TextView) host.findViewById(R.id.act_tv_sos_is)).getText().toString().equals("发出求助"));
		host.findViewById(R.id.act_sos_ok).performClick();
		// An empty supplement is refused with a toast before anything is sent.
		assertEquals("请输入补充信息", ShadowToast.getTextOfLatestToast());

		// Clearing sosCity before the second screen starts leaves that screen with no address,
		// even with a supplement filled in.
		PreferenceUtils.getInstance(app, "Mimetec").put("sosCity", null);
		final ActSOSHost nowhere = start();
		StandIn.settle(() -> ((TextView) nowhere.findViewById(R.id.act_tv_sos_is)).getText().toString().equals("发出求助"));
		((EditText) nowhere.findViewById(R.id.act_tv_sos_supplement)).setText("三楼");
		nowhere.findViewById(R.id.act_sos_ok).performClick();
		assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

		((EditText) host.findViewById(R.id.act_tv_sos_supplement)).setText("三楼");
		// With the server stopped the request gets no answer; the test only checks that the
		// progress dialog is dismissed afterwards.
		StandIn.stop();
		host.findViewById(R.id.act_sos_ok).performClick();
		final ProgressDialog asking = (ProgressDialog) ShadowDialog.getLatestDialog();
		StandIn.settle(() -> !asking.isShowing());
		assertFalse(asking.isShowing());
	}

	@Test
	public void withNoPhoneStoredTheScreenOpensAndLeavesNoReceiver() {
		Bundle extras = new Bundle();
		extras.putBoolean("is", true);
		// No customer is registered here, so no phone number is stored and the phone view stays
		// empty.
		ActivityController<ActSOSHost> screen = Robolectric.buildActivity(ActSOSHost.class, Sos.intent(ActSOSHost.class, extras)).setup();
		assertEquals("", ((TextView) screen.get().findViewById(R.id.act_tv_sos_phone)).getText().toString());
		screen.destroy();
		// After destroy, no receiver for the data.broadcast.soss action may remain registered with
		// the application.
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("data.broadcast.soss")));
	}
}
