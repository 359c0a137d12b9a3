package com.mimetec.org.cn.ui.more;

import android.content.Context;
import android.widget.ImageView;

import com.mimetec.org.cn.OlderScreensServer;
import com.mimetec.org.cn.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AcptOrderTest extends OlderScreensServer {

	private static int icon(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theSwitchesFollowTheServerAndAChangeIsSaved() throws Exception {
		AcptOrder act = Robolectric.buildActivity(AcptOrder.class).setup().get();
		final ImageView order = (ImageView) act.findViewById(R.id.mIv1);
		final ImageView sos = (ImageView) act.findViewById(R.id.mIv2);
		await(() -> icon(order) == R.drawable.kaiq);
		assertEquals(R.drawable.guangb, icon(sos));

		sos.performClick();
		await(() -> icon(sos) == R.drawable.kaiq);
		JSONObject guard = get("users/info").getJSONObject("data").getJSONObject("bodyguard");
		assertTrue(guard.getBoolean("accept_order"));
		assertTrue(guard.getBoolean("accept_sos"));
		assertTrue(app.getSharedPreferences("Mimetec", Context.MODE_PRIVATE).getBoolean("accept_sos", false));
	}
}
