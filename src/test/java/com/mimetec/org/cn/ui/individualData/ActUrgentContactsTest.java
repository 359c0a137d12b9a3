package com.mimetec.org.cn.ui.individualData;

import android.widget.EditText;

import com.mimetec.org.cn.OlderScreensServer;
import com.mimetec.org.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActUrgentContactsTest extends OlderScreensServer {

	@Test
	public void theContactIsShownAndSaved() throws Exception {
		ActUrgentContacts act = Robolectric.buildActivity(ActUrgentContacts.class).setup().get();
		final EditText name = (EditText) act.findViewById(R.id.act_name);
		final EditText phone = (EditText) act.findViewById(R.id.phone);
		await(() -> name.getText().toString().equals("张丽"));
		assertEquals("13700000001", phone.getText().toString());

		phone.setText("13700000009");
		((EditText) act.findViewById(R.id.relationship)).setText("姐姐");
		act.findViewById(R.id.activity_selectimg_send).performClick();
		await(act::isFinishing);
		assertEquals(1, shadowOf(act).getResultCode());
		assertEquals("13700000009", shadowOf(act).getResultIntent().getStringExtra("phoness"));
		assertEquals("13700000009", guard().getString("emergency_contact_person_phone_number"));
		assertEquals("姐姐", guard().getString("emergency_contact_person_relationship"));
	}
}
