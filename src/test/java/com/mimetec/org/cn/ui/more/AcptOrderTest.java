/*
 * Checks the order and SOS switches against the server that StandIn runs. Each switch shows kaiq
 * when on and guangb when off, and the test reads which drawable resource the ImageView was built
 * from. A change the server accepts is stored on the server and in the Mimetec preferences. A
 * refused or unanswered change leaves both icons as they were, so turning orders off is still
 * blocked while SOS is off. Opening the screen with no network must still close its loading
 * dialog.
 */
package com.mimetec.org.cn.ui.more;

import android.content.Context;
import android.widget.ImageView;

import com.mimetec.org.cn.OlderScreensServer;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcptOrderTest extends OlderScreensServer {

	/**
	 * Reads which drawable resource the view's image was built from, so the icons are compared by
	 * resource and not by pixels.
	 */
	private static int icon(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theSwitchesFollowTheServerAndAChangeIsSaved() throws Exception {
		AcptOrder act = Robolectric.buildActivity(AcptOrder.class).setup().get();
		final ImageView order = (ImageView) act.findViewById(R.id.mIv1);
		final ImageView sos = (ImageView) act.findViewById(R.id.mIv2);
		// The icon changes only once the server's states have arrived.
		await(() -> icon(order) == R.drawable.kaiq);
		assertEquals(R.drawable.guangb, icon(sos));

		sos.performClick();
		await(() -> icon(sos) == R.drawable.kaiq);
		// The server's bodyguard record shows both services on after the change.
		JSONObject guard = get("users/info").getJSONObject("data").getJSONObject("bodyguard");
		assertTrue(guard.getBoolean("accept_order"));
		assertTrue(guard.getBoolean("accept_sos"));
		// An accepted change is also kept in the Mimetec preferences under accept_sos.
		assertTrue(app.getSharedPreferences("Mimetec", Context.MODE_PRIVATE).getBoolean("accept_sos", false));
	}

	@Test
	public void aFailedChangeLeavesTheSwitchesAsShownAndAFailedQueryClosesTheDialog() throws Exception {
		StandIn.login("13900000002"); // a bodyguard not permitted SOS
		AcptOrder act = Robolectric.buildActivity(AcptOrder.class).setup().get();
		final ImageView order = (ImageView) act.findViewById(R.id.mIv1);
		final ImageView sos = (ImageView) act.findViewById(R.id.mIv2);
		await(() -> icon(order) == R.drawable.kaiq);

		sos.performClick(); // refused
		await(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
		order.performClick(); // SOS is still off: orders stay on
		assertEquals("每个服务账号至少需要开启一项服务", ShadowToast.getTextOfLatestToast());

		StandIn.stop(); // no network
		sos.performClick();
		await(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
		StandIn.start();
		StandIn.login("13900000002");
		order.performClick();
		// The failed change left SOS off, so orders may not be turned off either.
		assertEquals("每个服务账号至少需要开启一项服务", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.kaiq, icon(order));
		assertEquals(R.drawable.guangb, icon(sos));

		StandIn.stop(); // opened with no network
		// With no answer the screen must still close its loading dialog, which is the latest
		// dialog shown.
		Robolectric.buildActivity(AcptOrder.class).setup();
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
	}
}
