/*
 * Checks the feedback form against the server that StandIn runs. An email without a valid shape is
 * refused on the device, with a toast, and nothing is sent. A valid form is posted, the screen
 * closes, and the server holds the name, phone, email and text. When the server does not answer,
 * the progress dialog closes and the form stays open with what was typed.
 */
package com.mimetec.org.cn.ui.feedback;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mimetec.org.cn.OlderScreensServer;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.http.HttpUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ActFeedbackTest extends OlderScreensServer {

	@Test
	public void theEmailIsCheckedAndTheFeedbackSent() throws Exception {
		// The name given to setProfile is what the screen shows as the sender.
		HttpUrls.setProfile("张伟", StandIn.login(GUARD_PHONE));
		StandIn.login(GUARD_PHONE); // the login stores the name and phone the screen shows
		ActFeedback act = Robolectric.buildActivity(ActFeedback.class).setup().get();
		assertEquals("张伟", ((TextView) act.findViewById(R.id.act_tv_feedback_name)).getText().toString());
		assertEquals(GUARD_PHONE, ((TextView) act.findViewById(R.id.act_tv_feedback_phone)).getText().toString());
		((EditText) act.findViewById(R.id.editText1)).setText("希望增加夜间服务");
		EditText email = (EditText) act.findViewById(R.id.editText2);
		// This address has no @, so the check fails before any request is made.
		email.setText("zhang.example");
		act.findViewById(R.id.activity_selectimg_send).performClick();
		assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
		// The form stays open so the address can be corrected.
		assertFalse(act.isFinishing());

		email.setText("zhang@example.com");
		act.findViewById(R.id.activity_selectimg_send).performClick();
		await(act::isFinishing);
		// The first feedback the server recorded is the one this test sent, with the fields named
		// as the server stores them.
		JsonObject sent = StandInServer.feedbacks().get(0).getAsJsonObject();
		assertEquals("张伟", sent.get("user_name").getAsString());
		assertEquals(GUARD_PHONE, sent.get("phone_number").getAsString());
		assertEquals("zhang@example.com", sent.get("email").getAsString());
		assertEquals("希望增加夜间服务", sent.get("desc").getAsString());
	}

	@Test
	public void aFeedbackThatGetsNoAnswerKeepsTheForm() throws Exception {
		ActFeedback act = Robolectric.buildActivity(ActFeedback.class).setup().get();
		((EditText) act.findViewById(R.id.editText1)).setText("希望增加夜间服务");
		((EditText) act.findViewById(R.id.editText2)).setText("zhang@example.com");
		// Stopped only after the screen is built, so the request is the only thing that meets no
		// server.
		StandIn.stop();
		act.findViewById(R.id.activity_selectimg_send).performClick();
		await(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
		// The progress dialog shown for the request must be dismissed on failure too, or it would
		// cover the form.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(act.isFinishing());
	}
}
