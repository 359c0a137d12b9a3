package com.mimetec.org.cn.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: the guide's entry button runs its requests against the server stand-in and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Before
	public void startServer() throws Exception {
		StandIn.start();
	}

	@After
	public void stopServer() {
		StandIn.stop();
	}

	@Test
	public void theEntryButtonLeadsToHomeWithTheServersPosts() throws Exception {
		final GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pages = (ViewPager) guide.findViewById(R.id.guidePages);
		for (int i = 1; i <= 3; i++) {
			pages.setCurrentItem(i);
			StandIn.settle(() -> true);
		}
		guide.findViewById(R.id.btn_entry).performClick();
		StandIn.settle(() -> shadowOf(guide).peekNextStartedActivity() != null);
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertNotNull("the guide opened nothing", next);
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

		final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		StandIn.settle(() -> home.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
		// two posts: the banner shows them, the single picture is hidden
		assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.iv_banner).getVisibility());
	}
}
