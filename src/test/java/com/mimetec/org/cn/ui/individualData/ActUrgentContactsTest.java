/*
 * Checks the emergency-contact screen against the server that StandIn runs. For a bodyguard the
 * saved contact is loaded into the form, and a change is saved and then handed back as result 1
 * with the new phone. For a customer the server refuses both the load and the save, and the screen
 * stays open with no result and no stored phone.
 */
package com.mimetec.org.cn.ui.individualData;

import android.widget.EditText;

import com.mimetec.org.cn.OlderScreensServer;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.utis.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActUrgentContactsTest extends OlderScreensServer {

	@Test
	public void theContactIsShownAndSaved() throws Exception {
		ActUrgentContacts act = Robolectric.buildActivity(ActUrgentContacts.class).setup().get();
		final EditText name = (EditText) act.findViewById(R.id.act_name);
		final EditText phone = (EditText) act.findViewById(R.id.phone);
		// The fields are filled in only once the contact has loaded, so the name is what the test
		// waits for.
		await(() -> name.getText().toString().equals("张丽"));
		assertEquals("13700000001", phone.getText().toString());

		phone.setText("13700000009");
		((EditText) act.findViewById(R.id.relationship)).setText("姐姐");
		act.findViewById(R.id.activity_selectimg_send).performClick();
		await(act::isFinishing);
		// A successful save returns result code 1, with the new phone in the phoness extra.
		assertEquals(1, shadowOf(act).getResultCode());
		assertEquals("13700000009", shadowOf(act).getResultIntent().getStringExtra("phoness"));
		assertEquals("13700000009", guard().getString("emergency_contact_person_phone_number"));
		assertEquals("姐姐", guard().getString("emergency_contact_person_relationship"));
	}

	@Test
	public void aRefusedContactIsNeitherKeptNorReturned() throws Exception {
		StandIn.login(StandIn.CUSTOMER); // not a bodyguard: the server refuses the contact
		ActUrgentContacts act = Robolectric.buildActivity(ActUrgentContacts.class).setup().get();
		await(() -> "您还不是特卫".equals(ShadowToast.getTextOfLatestToast()));
		// Without the reset, the wait below would match the load's toast before the save has
		// answered.
		ShadowToast.reset();
		((EditText) act.findViewById(R.id.act_name)).setText("张丽");
		((EditText) act.findViewById(R.id.phone)).setText("13700000009");
		((EditText) act.findViewById(R.id.relationship)).setText("姐姐");
		act.findViewById(R.id.activity_selectimg_send).performClick();
		await(() -> "您还不是特卫".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(act.isFinishing());
		// A result that was never set stays 0.
		assertEquals(0, shadowOf(act).getResultCode());
		// A refused save must leave no phone stored under phoness in the Mimetec preferences.
		assertEquals("", PreferenceUtils.getInstance(app, "Mimetec").getString("phoness", ""));
	}
}
