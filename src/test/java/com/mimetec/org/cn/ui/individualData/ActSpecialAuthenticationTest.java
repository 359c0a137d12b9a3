/*
 * Checks the special-verification screen against the server that StandIn runs. The send button
 * stays hidden until the states have come from the server, so waiting for it means the state
 * labels can be read. Sending an address marks the bodyguard as under verification, with
 * verify_status 1, and closes the screen. The bank card and certificate rows open their own
 * screens, which load the account number and the ID number in turn.
 */
package com.mimetec.org.cn.ui.individualData;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mimetec.org.cn.OlderScreensServer;
import com.mimetec.org.cn.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActSpecialAuthenticationTest extends OlderScreensServer {

	/**
	 * A shared reader for the text of a view on any of the screens built here.
	 */
	private static String text(android.app.Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void theStatesComeFromTheServerAndTheAddressIsSentForVerification() throws Exception {
		final ActSpecialAuthentication act = Robolectric.buildActivity(ActSpecialAuthentication.class).setup().get();
		final View send = act.findViewById(R.id.activity_selectimg_send);
		// The states are filled in when the answer arrives, so the button's visibility is what the
		// test waits on.
		await(() -> send.getVisibility() == View.VISIBLE);
		assertEquals("已验证", text(act, R.id.act_tv_special_ss));
		assertEquals("已验证", text(act, R.id.act_tv_special_s));
		assertEquals("身份证", text(act, R.id.act_tv_bank_s));

		((EditText) act.findViewById(R.id.act_et_special_address)).setText("北京市朝阳区建国路1号");
		send.performClick();
		// The screen closes only after the server has taken the address.
		await(act::isFinishing);
		JSONObject guard = guard();
		assertEquals(1, guard.getInt("verify_status"));
		assertEquals("北京市朝阳区建国路1号", guard.getString("address"));
	}

	@Test
	public void itOpensTheBankCardAndTheCertificate() throws Exception {
		ActSpecialAuthentication act = Robolectric.buildActivity(ActSpecialAuthentication.class).setup().get();
		act.findViewById(R.id.act_rl_bank_ss).performClick();
		// The rows only record the intent; each screen is then built from it, so it gets exactly
		// the extras the row passed.
		Intent card = shadowOf(act).getNextStartedActivity();
		assertEquals(ActMyBankCard.class.getName(), card.getComponent().getClassName());
		final ActMyBankCard bank = Robolectric.buildActivity(ActMyBankCard.class, card).setup().get();
		// The account number arrives asynchronously, so the test waits for it and then reads the
		// status once it is in place.
		await(() -> text(bank, R.id.act_tv_bank_account).equals("6222020200112233445"));
		assertEquals("已验证", text(bank, R.id.act_tv_bank_status));

		act.findViewById(R.id.act_rl_bank_s11).performClick();
		Intent certificate = shadowOf(act).getNextStartedActivity();
		assertEquals(ActCertificates.class.getName(), certificate.getComponent().getClassName());
		final ActCertificates certificates = Robolectric.buildActivity(ActCertificates.class, certificate).setup().get();
		await(() -> text(certificates, R.id.act_tv_certificate_number).equals("110101198701011234"));
		assertEquals("已验证", text(certificates, R.id.act_tv_certificate_status));
	}
}
