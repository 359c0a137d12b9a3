package com.mimetec.org.cn.ui.sos;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.utis.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ActSOSHost: the service check, the help request, the menu entries and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class ActSOSHostTest {
	private Application app;

	@Before
	public void setUp() throws Exception {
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
		return Robolectric.buildActivity(ActSOSHost.class, Sos.intent(ActSOSHost.class, extras)).setup().get();
	}

	@Test
	public void withoutAServiceThePurchaseOpens() throws Exception {
		Sos.customer();
		final ActSOSHost host = start();
		StandIn.settle(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(ActSOSPurchase.class.getName(), next.getComponent().getClassName());
		assertEquals("Host", next.getStringExtra("is"));
		assertEquals("138****5678", ((TextView) host.findViewById(R.id.act_tv_sos_phone)).getText().toString());
	}

	@Test
	public void withAServiceTheHelpRequestIsSentAndFollowed() throws Exception {
		String token = Sos.customer();
		Sos.paidService(token, "1");
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLongitude(116.397);
		here.setLatitude(39.908);
		here.setTime(System.currentTimeMillis());
		shadowOf(lm).simulateLocation(here);

		final ActSOSHost host = start();
		final TextView button = (TextView) host.findViewById(R.id.act_tv_sos_is);
		StandIn.settle(() -> button.getText().toString().equals("发出求助"));
		assertEquals("发出求助", button.getText().toString());
		((EditText) host.findViewById(R.id.act_tv_sos_supplement)).setText("三楼电梯口");
		host.findViewById(R.id.act_sos_ok).performClick();
		StandIn.settle(() -> shadowOf(host).peekNextStartedActivity() != null);
		Intent next = shadowOf(host).getNextStartedActivity();
		assertEquals(ActSOSSeekHelp.class.getName(), next.getComponent().getClassName());
		org.json.JSONObject sent = Sos.detail(token, next.getStringExtra("id"));
		assertEquals("三楼电梯口", sent.getString("additional_info"));
		assertEquals("北京市东城区", sent.getString("address_info"));
		assertEquals("116.397,39.908", sent.getString("latlng"));
	}

	@Test
	public void theMenuOpensThePaidServicesAndTheRecords() throws Exception {
		Sos.customer();
		final ActSOSHost host = start();
		// without a service the purchase opens first
		StandIn.settle(() -> shadowOf(host).peekNextStartedActivity() != null);
		shadowOf(host).clearNextStartedActivities();
		host.findViewById(R.id.activity_selectimg_send).performClick();
		PopupWindow menu = shadowOf(app).getLatestPopupWindow();
		menu.getContentView().findViewById(R.id.pot_ll_my).performClick();
		assertEquals(ActSOSPurchaseInfo.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		menu.getContentView().findViewById(R.id.pot_ll_s).performClick();
		assertEquals(ActSeekHelpRecord.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEmptySupplementOrNoAddressIsRefused() throws Exception {
		String token = Sos.customer();
		Sos.paidService(token, "2");
		final ActSOSHost host = start();
		StandIn.settle(() -> ((TextView) host.findViewById(R.id.act_tv_sos_is)).getText().toString().equals("发出求助"));
		host.findViewById(R.id.act_sos_ok).performClick();
		assertEquals("请输入补充信息", ShadowToast.getTextOfLatestToast());

		PreferenceUtils.getInstance(app, "Mimetec").put("sosCity", null);
		final ActSOSHost nowhere = start();
		StandIn.settle(() -> ((TextView) nowhere.findViewById(R.id.act_tv_sos_is)).getText().toString().equals("发出求助"));
		((EditText) nowhere.findViewById(R.id.act_tv_sos_supplement)).setText("三楼");
		nowhere.findViewById(R.id.act_sos_ok).performClick();
		assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
	}
}
