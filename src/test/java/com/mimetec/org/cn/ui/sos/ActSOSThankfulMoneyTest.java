/*
 * Checks that ActSOSThankfulMoney shows the bodyguard's name from its extras and that the payment
 * button passes the typed amount and words, with the bodyguard id, on to ActPays.
 */
package com.mimetec.org.cn.ui.sos;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.ui.pay.ActPays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ActSOSThankfulMoney: an amount and words go to the payment. */
@RunWith(RobolectricTestRunner.class)
public class ActSOSThankfulMoneyTest {

	/**
	 * No server is started, since only the screen's views and the intent its click starts are
	 * checked.
	 */
	@Test
	public void anAmountAndWordsGoToThePayment() {
		Bundle extras = new Bundle();
		extras.putString("Bodyguard_id", "7");
		extras.putString("Bodyguard_name", "张伟");
		extras.putString("Bodyguard_image_qn_key", "avatar101");
		ActSOSThankfulMoney thanks = Robolectric.buildActivity(ActSOSThankfulMoney.class, Sos.intent(ActSOSThankfulMoney.class, extras)).setup().get();
		assertEquals("张伟", ((TextView) thanks.findViewById(R.id.act_tv_sos_thank)).getText().toString());
		((EditText) thanks.findViewById(R.id.act_et_sos_money)).setText("20");
		((EditText) thanks.findViewById(R.id.act_et_sos_)).setText("谢谢你");
		thanks.findViewById(R.id.act_rl_sos_payment).performClick();
		Intent pay = shadowOf(thanks).getNextStartedActivity();
		assertEquals(ActPays.class.getName(), pay.getComponent().getClassName());
		assertEquals("7", pay.getStringExtra("Bodyguard_id"));
		assertEquals("20", pay.getStringExtra("act_et_sos_money"));
		assertEquals("谢谢你", pay.getStringExtra("act_et_sos_"));
		// ActPays is expected to get the fixed value ganen under the key is, beside the two extras
		// named after the input views.
		assertEquals("ganen", pay.getStringExtra("is"));
	}
}
