/*
 * Opens ActSOSSpace for the bodyguard with id 101 as the logged-in customer and checks the header
 * views once the name has arrived. It then checks the two tab fragments by position, description
 * first and comments second, and last that tapping the head opens ActImageExhibition with the
 * avatar key under the extra image.
 */
package com.mimetec.org.cn.ui.sos;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ActSOSSpace: a bodyguard's page, its description and comments tabs, and the photo. */
@RunWith(RobolectricTestRunner.class)
public class ActSOSSpaceTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	@Test
	public void thePageItsTabsAndThePhoto() throws Exception {
		// The server's SOS routes, the bodyguard page's among them, answer only a token that
		// belongs to a logged-in user and give 401 otherwise, so the customer logs in before the
		// screen is built.
		StandIn.login(StandIn.CUSTOMER);
		Bundle extras = new Bundle();
		extras.putString("id", "101");
		final ActSOSSpace space = Robolectric.buildActivity(ActSOSSpace.class, Sos.intent(ActSOSSpace.class, extras)).setup().get();
		final TextView name = (TextView) space.findViewById(R.id.act_tv_space_name);
		StandIn.settle(() -> name.getText().length() > 0);
		assertEquals("张伟", name.getText().toString());
		assertEquals("男", ((TextView) space.findViewById(R.id.act_tv_space_number)).getText().toString());
		assertEquals(R.drawable.spaceno, shadowOf(((ImageView) space.findViewById(R.id.act_tv_sos_onrook)).getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, space.findViewById(R.id.act_iv_special_levels).getVisibility());
		assertEquals(View.GONE, space.findViewById(R.id.act_iv_special_levelss).getVisibility());

		// Runs the main looper's pending work so both tab fragments are attached and their views
		// exist before getFragments() is read by position.
		shadowOf(Looper.getMainLooper()).idle();
		final Fragment info = space.getSupportFragmentManager().getFragments().get(0);
		final Fragment comments = space.getSupportFragmentManager().getFragments().get(1);
		assertEquals("退役特种兵，擅长近身防卫。", ((TextView) info.getView().findViewById(R.id.fta_tv_info)).getText().toString());
		final ListView list = (ListView) comments.getView().findViewById(R.id.act_lv_sos_seek);
		StandIn.settle(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		space.findViewById(R.id.fra_rl_task_ss).performClick();
		assertEquals(View.VISIBLE, space.findViewById(R.id.fra_v_task_ss).getVisibility());

		space.findViewById(R.id.act_iv_sos_head).performClick();
		Intent photo = shadowOf(space).getNextStartedActivity();
		assertEquals(ActImageExhibition.class.getName(), photo.getComponent().getClassName());
		assertEquals("avatar101", photo.getStringExtra("image"));
	}
}
