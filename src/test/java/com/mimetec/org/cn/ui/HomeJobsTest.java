/*
 * Builds HomeActivity against the test server and waits with StandIn.settle for what its requests
 * bring: the banner's posts, the tile routes for a guest and for a logged-in customer, the update
 * popup that comes from comparing the server's app version with the installed one, and the push
 * registration id sent to the server. Started screens are read from the shadow activity's queue of
 * started intents, and popups from the application shadow's latest PopupWindow.
 */
package com.mimetec.org.cn.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.ui.bodyguards.BodyguardDetailsActivity;
import com.mimetec.org.cn.ui.bodyguards.BodyguardListActivity;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.ui.message.MessageListActivity;
import com.mimetec.org.cn.ui.mine.MineActivity;
import com.mimetec.org.cn.ui.mine.WebActivity;
import com.mimetec.org.cn.ui.order.OrderActivity;
import com.mimetec.org.cn.ui.place_order.CallBodyguardsActivity;
import com.mimetec.org.cn.ui.place_order.CustomAppointmentActivity;
import com.mimetec.org.cn.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** HomeActivity against the server stand-in: banner, tiles, update check, push registration. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	@Before
	public void startServer() throws Exception {
		StandIn.start();
	}

	@After
	public void stopServer() {
		StandIn.stop();
	}

	/**
	 * An empty Intent is passed, so the screen starts as a plain launch with no extras.
	 */
	private static HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class, new Intent()).setup().get();
	}

	private static PopupWindow latestPopup() {
		// Null until a popup has been shown in this test.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Waits until the update check has compared the versions (it logs both). */
	private static void awaitVersionCheck() throws InterruptedException {
		StandIn.settle(new StandIn.Done() {
			@Override
			public boolean holds() {
				// Only log lines under the mimetec tag count; one containing 更新版本号 marks a
				// finished comparison.
				for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mimetec")) {
					if (item.msg.contains("更新版本号")) {
						return true;
					}
				}
				return false;
			}
		});
	}

	@Test
	public void theBannerShowsThePostsAndOpensWhatTheyPointAt() throws Exception {
		HomeActivity activity = home();
		final View banner = activity.findViewById(R.id.banner);
		StandIn.settle(new StandIn.Done() {
			@Override
			public boolean holds() {
				return banner.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, activity.findViewById(R.id.iv_banner).getVisibility());

		// the first post points at bodyguard 101: its details open with that bodyguard
		((ViewGroup) banner).getChildAt(0).performClick();
		// The intent carries the post's target bodyguard; building the details screen from it
		// loads that bodyguard's name from the server.
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(BodyguardDetailsActivity.class.getName(), details.getComponent().getClassName());
		final Activity opened = Robolectric.buildActivity(BodyguardDetailsActivity.class, details).setup().get();
		StandIn.settle(new StandIn.Done() {
			@Override
			public boolean holds() {
				return "张伟".contentEquals(((TextView) opened.findViewById(R.id.tv_bodyguard_name)).getText());
			}
		});
		assertEquals("张伟", ((TextView) opened.findViewById(R.id.tv_bodyguard_name)).getText().toString());

		// the second slide is a web page
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		((ViewGroup) banner).getChildAt(0).performClick();
		// Four seconds of main-looper time turned the banner, so the same child index now opened
		// the second post: a web page titled 关于我们 at the about URL.
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("关于我们", web.getStringExtra(Constants.MARK));
		assertTrue(web.getStringExtra(Constants.URL).endsWith("/pages/about"));
	}

	/**
	 * Clicks the view and returns the class name of the activity it started; a click that starts
	 * nothing makes getNextStartedActivity return null and the call fail.
	 */
	private static String opens(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// ButterKnife takes one tap until the main looper has run
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void eachTileOpensItsScreenAndOrdersAskForLoginFirst() throws Exception {
		HomeActivity guest = home();
		// As a guest, calling bodyguards, appointments, orders and the header's right text all
		// open LoginActivity, while the recommended list and mine open their screens directly.
		assertEquals(LoginActivity.class.getName(), opens(guest, R.id.btn_call_bodyguards));
		assertEquals(LoginActivity.class.getName(), opens(guest, R.id.layout_appointment));
		assertEquals(LoginActivity.class.getName(), opens(guest, R.id.layout_order));
		assertEquals(LoginActivity.class.getName(), opens(guest, R.id.tv_head_right));
		assertEquals(BodyguardListActivity.class.getName(), opens(guest, R.id.layout_bodyguards_recommended));
		assertEquals(MineActivity.class.getName(), opens(guest, R.id.layout_mine));

		// After StandIn.login a new HomeActivity is built, and the same tiles open their own
		// screens; the header's right icon opens the message list.
		StandIn.login(StandIn.CUSTOMER);
		HomeActivity user = home();
		assertEquals(CallBodyguardsActivity.class.getName(), opens(user, R.id.btn_call_bodyguards));
		assertEquals(CustomAppointmentActivity.class.getName(), opens(user, R.id.layout_appointment));
		assertEquals(OrderActivity.class.getName(), opens(user, R.id.layout_order));
		assertEquals(MessageListActivity.class.getName(), opens(user, R.id.iv_head_right));
	}

	@Test
	public void aNewerVersionShowsTheUpdatePopupWhoseButtonsWork() throws Exception {
		// Server version 2.4.0 is newer than the installed 2.3.0, so the popup appears; its title
		// is V followed by the server's version.
		StandInServer.setAppVersion("2.4.0");
		HomeActivity activity = home();
		StandIn.settle(new StandIn.Done() {
			@Override
			public boolean holds() {
				return latestPopup() != null && latestPopup().isShowing();
			}
		});
		PopupWindow popup = latestPopup();
		View view = popup.getContentView();
		assertEquals("有新的版本(V2.4.0)", ((TextView) view.findViewById(R.id.mTv1)).getText().toString());
		assertEquals("当前版本", ((TextView) view.findViewById(R.id.mTv2)).getText().toString());
		// The set button dismisses the popup and opens the download page with ACTION_VIEW.
		view.findViewById(R.id.set).performClick();
		assertFalse(popup.isShowing());
		Intent download = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertTrue(download.getDataString().endsWith("/pages/download"));

		// A second home gets its own popup, told apart from the first by identity, and its cancel
		// button dismisses it.
		home();
		StandIn.settle(new StandIn.Done() {
			@Override
			public boolean holds() {
				return latestPopup() != popup && latestPopup().isShowing();
			}
		});
		latestPopup().getContentView().findViewById(R.id.cancel).performClick();
		assertFalse(latestPopup().isShowing());
	}

	@Test
	public void theSameVersionShowsNoPopup() throws Exception {
		home();
		// Waiting for the logged comparison instead of a popup lets the test assert that none
		// appeared.
		awaitVersionCheck();
		assertNull(latestPopup());
	}

	@Test
	public void versionsCompareDotByDotAndAnUnreadableOneShowsNothing() throws Exception {
		StandInServer.setAppVersion("2.2.10"); // older than the installed 2.3.0
		// 2.2.10 is below 2.3.0 at the second part, 2 against 3, so no popup appears.
		home();
		awaitVersionCheck();
		assertNull(latestPopup());

		StandInServer.setAppVersion("2.x");
		// Clearing the log makes awaitVersionCheck wait for this check's own line instead of
		// matching the previous one.
		ShadowLog.clear();
		home();
		awaitVersionCheck();
		assertNull(latestPopup());
		// An unreadable version shows no popup and raises no toast.
		assertNull(ShadowToast.getLatestToast());

		StandInServer.setAppVersion("2.4"); // newer than 2.3.0
		home();
		StandIn.settle(new StandIn.Done() {
			@Override
			public boolean holds() {
				return latestPopup() != null && latestPopup().isShowing();
			}
		});
		// Two parts are enough: 2.4 beats 2.3.0 at the second part, and the title shows the
		// version exactly as sent.
		assertEquals("有新的版本(V2.4)", ((TextView) latestPopup().getContentView().findViewById(R.id.mTv1)).getText().toString());
	}

	@Test
	public void thePushRegistrationIdIsSentWhenLoggedIn() throws Exception {
		StandIn.login(StandIn.CUSTOMER);
		home();
		StandIn.settle(new StandIn.Done() {
			@Override
			public boolean holds() {
				return StandInServer.registrationIdOf(StandIn.CUSTOMER) != null;
			}
		});
		String id = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
		// The push library's id is not empty, so the equality shows that a real id reached the
		// server.
		assertNotEquals("", id);
		assertEquals(id, StandInServer.registrationIdOf(StandIn.CUSTOMER));
	}
}
