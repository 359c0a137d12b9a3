/*
 * Runs the guide screen against the test server: its entry button starts background requests that
 * store home data in the Mimetec preferences and then open HomeActivity. The tests check the home
 * screen that opens, a second tap made while the requests run, and that destroying the guide
 * leaves no inner-class thread of it running.
 */
package com.mimetec.org.cn.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.utis.ConstactUtil;
import com.mimetec.org.cn.utis.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
		// Each page change is settled, so posted work has run before the entry button on the last
		// page is clicked.
		for (int i = 1; i <= 3; i++) {
			pages.setCurrentItem(i);
			StandIn.settle(() -> true);
		}
		guide.findViewById(R.id.btn_entry).performClick();
		// peek leaves the intent in the queue for the getNextStartedActivity call below.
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

	@Test
	public void aSecondTapWhileTheRequestsRunOpensHomeOnce() throws Exception {
		final GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pages = (ViewPager) guide.findViewById(R.id.guidePages);
		pages.setCurrentItem(3, false);
		StandIn.settle(() -> true);
		View entry = guide.findViewById(R.id.btn_entry);
		tap(entry);
		// the requests have come as far as the home images
		final PreferenceUtils stored = PreferenceUtils.getInstance(guide, "Mimetec");
		// Once the order button's URL is stored, the first tap's requests are under way and home
		// may not be open yet, which is when the second tap lands.
		StandIn.settle(() -> !stored.getString(ConstactUtil.url_iOS_ORDER_BUTTON, "").isEmpty());
		tap(entry);
		final int[] homes = {0};
		// getNextStartedActivity removes each intent it returns, so every opened home is counted
		// once; settle ends early only if a second one appears, and otherwise waits its full time.
		StandIn.settle(() -> {
			if (shadowOf(guide).getNextStartedActivity() != null) {
				homes[0]++;
			}
			return homes[0] > 1;
		});
		assertEquals(1, homes[0]);
	}

	@Test
	public void aClosedGuideLeavesNoThreadRunning() throws Exception {
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		Robolectric.buildActivity(GuideActivity.class).setup().pause().stop().destroy();
		// 1.5 seconds gives any thread the guide started time to end after destroy.
		Thread.sleep(1500);
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : t.getValue()) {
				// A thread fails the test only if it is new since the snapshot and runs code of a
				// GuideActivity inner class; the failure message is the thread's name.
				assertFalse(t.getKey().getName(), !before.contains(t.getKey())
						&& frame.getClassName().startsWith(GuideActivity.class.getName() + "$"));
			}
		}
	}

	/** A finger's tap, down and up, which clicks only an enabled view. */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// The down and up events at (1, 1) fall inside the view; a disabled clickable view takes
		// them without clicking, so a tap tests the enabled state, which performClick would not.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
