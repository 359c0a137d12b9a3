/*
 * Drives the message list, the push receiver, the task screens, the test screen MainActivity and a
 * registration receiver under Robolectric, against the server StandIn starts before each test and
 * stops after it. Data is made through HttpUrls calls and StandInServer status changes, and the
 * customer or bodyguard is logged in before a screen opens. Lists are driven as a user would: by
 * tapping the load-more row at the end, pulling down from the top and tapping rows, with the main
 * looper idled and the list laid out by hand. Each StandIn.settle call is given the condition that
 * the next assertion checks. Failed and refused loads come from stopping the server and from
 * swapping the stored token.
 */
package com.mimetec.org.cn;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.bean.MessageBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.ui.HomeActivity;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.ui.message.MessageDetailsActivity;
import com.mimetec.org.cn.ui.message.MessageListActivity;
import com.mimetec.org.cn.ui.task.AcceptTaskActivity;
import com.mimetec.org.cn.ui.task.TaskActivity;
import com.mimetec.org.cn.utils.SmallUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import okhttp3.FormBody;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, pushes, tasks, the test screen and the WeChat receiver, against the server stand-in (issue 10). */
@RunWith(RobolectricTestRunner.class)
public class MessagesPushTasksTest {
	/**
	 * Phone number of the account that elevenTasks and acceptedTasks log in last, so the task
	 * screens open as that bodyguard.
	 */
	private static final String BODYGUARD = "13900000001";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		StandIn.start();
	}

	@After
	public void stop() {
		StandIn.stop();
	}

	@Test
	public void messagesComePageByPageARefreshStartsAgainAndARowOpensItsMessage() throws Exception {
		// Eleven orders plus the welcome make twelve messages: the first page shows 10, a
		// load-more after a failed one adds the last 2, and a pull shows the first page alone
		// again.
		twelveMessages();
		MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		final XRecyclerView list = (XRecyclerView) activity.findViewById(R.id.recycle_message);
		StandIn.settle(() -> rows(list) == 10);
		failedMore(list, MessagesPushTasksTest::twelveMessages); // the next load-more asks for the same page again
		more(list);
		StandIn.settle(() -> rows(list) == 12);
		assertEquals(12, rows(list));
		pull(list);
		StandIn.settle(() -> rows(list) == 10);
		assertEquals(10, rows(list));

		// After the refresh, row 0 is the welcome message, which reaches the details screen as the
		// serializable "message" extra.
		row(list, 0).performClick();
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(MessageDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("欢迎", ((MessageBean) details.getSerializableExtra("message")).getTitle());
	}

	@Test
	public void loggedOutTheMessagesOpenLogin() throws Exception {
		final MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		// peek leaves the intent queued, so getNextStartedActivity below still returns it.
		StandIn.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theDetailsShowTheMessageOfTheRow() throws Exception {
		String token = StandIn.login(StandIn.CUSTOMER);
		// The first page, fetched directly, gives the created_at that the details screen must
		// show; with no orders the list holds the welcome alone.
		MessageBean welcome = HttpUrls.getMessagelist(token, "1").getData().getMessages().get(0);
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		final XRecyclerView rows = (XRecyclerView) list.findViewById(R.id.recycle_message);
		StandIn.settle(() -> rows(rows) == 1);
		row(rows, 0).performClick();

		// The details screen is built from the very intent the list started, so it sees the same
		// extras.
		MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("欢迎", text(details.findViewById(R.id.tv_message_tittle)));
		assertEquals(welcome.getCreated_at(), text(details.findViewById(R.id.tv_message_time)));
		assertEquals("欢迎使用特卫预约。", text(details.findViewById(R.id.tv_message_contanct)));
	}

	@Test
	public void thePushRegistrationIdIsStored() {
		shadowOf(Looper.getMainLooper()).idle();
		// The regId is emptied first, so the final assertion can pass only if the receiver stored
		// the id it was sent.
		SharedPreferencesUtil.putString(app, "regId", "");
		push(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, JPushInterface.getRegistrationID(app)));
		assertEquals(JPushInterface.getRegistrationID(app), SharedPreferencesUtil.getString(app, "regId"));
	}

	@Test
	public void aCustomMessageAndAConnectionChangeAreLogged() {
		push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "今晚八点集合"));
		push(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true));
		String logged = "";
		// Log lines under the receiver's tag are joined so that a failed assertion prints them
		// all.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("--Ken--")) {
			logged += item.msg + "\n";
		}
		assertTrue(logged, logged.contains("自定义消息: 今晚八点集合"));
		assertTrue(logged, logged.contains("connected state change to true"));
	}

	@Test
	public void aNotificationRingsTheBellAsItsTypeSays() {
		// Every data source gets a default MediaInfo so the shadow player can prepare and play; mp
		// is reset so the type 403 check starts with no player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		SmallUtil.mp = null;
		push(notification(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":403}")); // an order taken by another
		assertNull(SmallUtil.mp);
		push(notification(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":401}")); // an order for me
		assertTrue(SmallUtil.mp.isPlaying());
		MediaPlayer first = SmallUtil.mp;
		push(notification(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":401}")); // the next one lets the first player go
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertTrue(SmallUtil.mp.isPlaying());
	}

	@Test
	public void anOpenedNotificationOpensTheScreenItsTypeSays() {
		// Type 100 carries the message fields in its extras and opens the details screen from the
		// application context; type 401 opens the home screen.
		push(notification(JPushInterface.ACTION_NOTIFICATION_OPENED,
				"{\"type\":100,\"title\":\"服务提醒\",\"created_at\":\"2030-01-02 08:00:00\",\"content\":\"特卫已出发。\"}"));
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MessageDetailsActivity.class.getName(), opened.getComponent().getClassName());
		MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, opened).setup().get();
		assertEquals("服务提醒", text(details.findViewById(R.id.tv_message_tittle)));
		assertEquals("特卫已出发。", text(details.findViewById(R.id.tv_message_contanct)));

		push(notification(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":401}"));
		assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theOpenTasksComePageByPageAndARefreshStartsAgain() throws Exception {
		// Eleven open tasks: 10 on the first page, a failed and then a refused load-more add
		// nothing, the next one adds the eleventh, one more past the end shows the no-more-data
		// toast, and a pull goes back to 10.
		elevenTasks(false);
		TaskActivity activity = Robolectric.buildActivity(TaskActivity.class).setup().get();
		final XRecyclerView list = (XRecyclerView) activity.findViewById(R.id.recycle_task);
		StandIn.settle(() -> rows(list) == 10);
		failedMore(list, () -> elevenTasks(false)); // the next load-more asks for the same page again
		refusedMore(list);
		more(list);
		StandIn.settle(() -> rows(list) == 11);
		assertEquals(11, rows(list));
		more(list); // past the end
		StandIn.settle(() -> "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("没有更多的数据了", ShadowToast.getTextOfLatestToast());
		pull(list);
		StandIn.settle(() -> rows(list) == 10);
		assertEquals(10, rows(list));
	}

	@Test
	public void theAcceptedTasksAreListedUnderTheTabOfTheirStatus() throws Exception {
		// One paid order still going and one moved to status 4; each must appear under its own tab
		// by its service time.
		acceptedTasks();
		AcceptTaskActivity activity = Robolectric.buildActivity(AcceptTaskActivity.class).setup().get();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_task);
		// tab gives an empty list until a page's fragment view exists, so the condition holds only
		// once both pages are built.
		StandIn.settle(() -> tab(pager, 0).size() == 1 && tab(pager, 1).size() == 1);
		TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout_task);
		assertEquals("未完成", tabs.getTabAt(0).getText());
		assertEquals(Collections.singletonList("2030-01-02 9:00"), tab(pager, 0));
		assertEquals("已完成", tabs.getTabAt(1).getText());
		assertEquals(Collections.singletonList("2030-01-03 9:00"), tab(pager, 1));
	}

	@Test
	public void theAcceptedTasksPageOnAfterAFailedOrRefusedLoadMoreAndLeavingDuringOneIsSafe() throws Exception {
		elevenTasks(true);
		ActivityController<AcceptTaskActivity> screen = Robolectric.buildActivity(AcceptTaskActivity.class).setup();
		AcceptTaskActivity activity = screen.get();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_task);
		StandIn.settle(() -> tab(pager, 0).size() > 0);
		// The fragment view of page 0 is the XRecyclerView itself.
		final XRecyclerView list = (XRecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
		StandIn.settle(() -> rows(list) == 10);
		failedMore(list, () -> elevenTasks(true));
		refusedMore(list);
		more(list);
		StandIn.settle(() -> rows(list) == 11);
		assertEquals(11, rows(list));

		// With the server stopped, the load-more is still pending when the screen is paused,
		// stopped and destroyed, and StandIn.crash must then report nothing.
		StandIn.stop(); // the screen is left before a load-more fails
		more(list);
		screen.pause().stop().destroy();
		assertNull(StandIn.crash());
	}

	@Test
	public void theTestScreenListsDoneAndOngoingTasks() throws Exception {
		acceptedTasks();
		// The test screen orders its tabs the other way round: the done order first, the ongoing
		// one second.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_list);
		StandIn.settle(() -> tab(pager, 0).size() == 1 && tab(pager, 1).size() == 1);
		TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout);
		assertEquals("完成", tabs.getTabAt(0).getText());
		assertEquals(Collections.singletonList("2030-01-03 9:00"), tab(pager, 0));
		assertEquals("配送", tabs.getTabAt(1).getText());
		assertEquals(Collections.singletonList("2030-01-02 9:00"), tab(pager, 1));
	}

	@Test
	public void theTestScreensWheelsReportTheChosenDayAndTime() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The button shows the popup; the expected log reads hour index 9 as 9 and minute index 5
		// as 50, and its last two lines give the full label with the time, then the date cut from
		// it.
		activity.findViewById(R.id.btn).performClick();
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		pick(pop, R.id.wheel_day, 0); // the item a fresh wheel stands on
		pick(pop, R.id.wheel_hour, 9);
		pick(pop, R.id.wheel_minus, 5);
		pop.getContentView().findViewById(R.id.pop_tv_sure).performClick();
		assertFalse(pop.isShowing());
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("mimetec")) {
			logged.add(item.msg);
		}
		assertEquals(Arrays.asList("----ken----2016-12-04 周日 9:50", "--ken--2016-12-04"), logged.subList(logged.size() - 2, logged.size()));
	}

	@Test
	public void theTestScreensPickerConfirmsTheShownDayUnlessOneWasChosen() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.btn).performClick();
		// Confirming an untouched popup gives the first day; once index 2 is chosen, a later popup
		// confirmed untouched still gives that day, two days on.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tv_sure).performClick(); // no wheel turned
		assertEquals("--ken--2016-12-04", lastLog());
		activity.findViewById(R.id.btn).performClick();
		PopupWindow pop = shadowOf(app).getLatestPopupWindow();
		pick(pop, R.id.wheel_day, 2);
		pop.getContentView().findViewById(R.id.pop_tv_sure).performClick();
		activity.findViewById(R.id.btn).performClick(); // a new popup: the day chosen before still wins
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tv_sure).performClick();
		assertEquals("--ken--2016-12-06", lastLog());
	}

	/**
	 * The last line under the test screen's tag; at least one must exist.
	 */
	private static String lastLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("mimetec");
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void weChatsRefreshRegistersTheAppWithWeChat() {
		// The receiver must answer the refresh broadcast with a registration broadcast; the loop
		// keeps the last one sent, and if none is sent the null fails the first assertion.
		app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent registration = null;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if ("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(sent.getAction())) {
				registration = sent;
			}
		}
		assertEquals("com.tencent.mm", registration.getPackage());
		assertEquals("weixin://registerapp?appid=YOUR_WECHAT_APP_ID", registration.getStringExtra("_mmessage_content"));
	}

	/** A customer's simple order for one person; gives its id. */
	private static int order(String token, String serviceAt) {
		return HttpUrls.SubmitOrder(new FormBody.Builder()
				.add("simple_order[simple_level_history_id]", "12")
				.add("simple_order[service_at]", serviceAt)
				.add("simple_order[people_count]", "1")
				.add("simple_order[phone_number]", StandIn.CUSTOMER)
				.add("simple_order[frontend_price]", "342.0")
				.add("simple_order[province]", "北京")
				.add("simple_order[city]", "北京").build(), token).getData().getOrder().getId();
	}

	/** A customer logged in, with eleven orders: each one a message, 12 with the welcome. */
	private static void twelveMessages() {
		String token = StandIn.login(StandIn.CUSTOMER);
		for (int i = 0; i < 11; i++) {
			order(token, "2030-01-02 9:00");
		}
	}

	/** Eleven orders waiting for bodyguards (open tasks), or paid and served by the bodyguard (accepted); logs the bodyguard in. */
	private static void elevenTasks(boolean accepted) {
		// Open tasks are set to status 2 and accepted ones are only marked paid; the bodyguard
		// logs in last so that the screens use that account.
		String customer = StandIn.login(StandIn.CUSTOMER);
		for (int i = 0; i < 11; i++) {
			int id = order(customer, "2030-01-02 9:00");
			if (accepted) {
				StandInServer.markPaid(id);
			} else {
				StandInServer.markStatus(id, 2);
			}
		}
		StandIn.login(BODYGUARD);
	}

	/** Two paid orders served by the bodyguard: one going on (2030-01-02), one done (2030-01-03); logs the bodyguard in. */
	private static void acceptedTasks() {
		String customer = StandIn.login(StandIn.CUSTOMER);
		int going = order(customer, "2030-01-02 9:00");
		int done = order(customer, "2030-01-03 9:00");
		StandInServer.markPaid(going);
		StandInServer.markPaid(done);
		StandInServer.markStatus(done, 4);
		StandIn.login(BODYGUARD);
	}

	/** The push service's broadcast to the receiver the manifest registers. */
	private void push(Intent intent) {
		// Setting the package makes the broadcast explicit to this app, and idling the main looper
		// runs the receiver before the caller checks anything.
		app.sendBroadcast(intent.setPackage(app.getPackageName()));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent notification(String action, String extras) {
		// The extras JSON string is what the receiver reads the type and the message fields from;
		// the notification id is fixed.
		return new Intent(action).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_EXTRA, extras);
	}

	/** The list's rows, less its load-more row. */
	private static int rows(XRecyclerView list) {
		// With 10 messages the adapter counts 11.
		return list.getAdapter().getItemCount() - 1;
	}

	private static android.view.View row(RecyclerView list, int position) {
		// Laying out first binds the row's view holder; a position that is not laid out gives
		// null, and the call then throws.
		layout(list);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Scrolls to the end and taps the load-more row. */
	private static void more(XRecyclerView list) {
		// Scrolling first lets the load-more row be laid out and found.
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		row(list, list.getAdapter().getItemCount() - 1).performClick();
	}

	/** A load-more with the server stopped, until its failure shows; the server starts again from its data, and data is made again. */
	private void failedMore(XRecyclerView list, Runnable data) throws Exception {
		// Stopping the server makes the load-more fail, and the screen must then show the app's
		// error string as a toast.
		StandIn.stop();
		more(list);
		StandIn.settle(() -> app.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
		StandIn.start();
		data.run();
	}

	/** A load-more logged out, which the server refuses, until it is done; then logged in again. */
	private void refusedMore(XRecyclerView list) throws Exception {
		String token = SharedPreferencesUtil.getString(app, "token");
		// An unknown token makes the server refuse the page; the footer label returning to the
		// load-more text marks the end of that attempt, and the real token is then put back.
		SharedPreferencesUtil.putString(app, "token", "expired");
		more(list);
		StandIn.settle(() -> "加载更多".equals(text(row(list, list.getAdapter().getItemCount() - 1))));
		SharedPreferencesUtil.putString(app, "token", token);
	}

	/** Pulls the list down from its top. */
	private static void pull(XRecyclerView list) {
		list.scrollToPosition(0);
		layout(list);
		// Down at y 10 and up at y 410, 300 ms later, with no move events between: a 400 px drag
		// from the top of the list.
		long now = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, 10 + 400, 0));
	}

	private static void layout(RecyclerView list) {
		shadowOf(Looper.getMainLooper()).idle();
		// After idling the main looper, measures the list at its current size and lays it out at
		// its current bounds, so rows exist for the current scroll position.
		list.measure(ViewGroup.MeasureSpec.makeMeasureSpec(list.getWidth(), ViewGroup.MeasureSpec.EXACTLY),
				ViewGroup.MeasureSpec.makeMeasureSpec(list.getHeight(), ViewGroup.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
	}

	/** The start times of the task rows on a tab's page. */
	private static List<String> tab(ViewPager pager, int position) {
		RecyclerView list = (RecyclerView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
		if (list == null) {
			return Collections.emptyList();
		}
		layout(list);
		List<String> times = new ArrayList<>();
		// Only laid-out children are read, and children without a time view are skipped.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView time = (TextView) list.getChildAt(i).findViewById(R.id.item_tv_task_time);
			if (time != null) {
				times.add(text(time));
			}
		}
		return times;
	}

	/** Taps the item at index on a wheel of the popup (its items follow the two blank rows above). */
	private static void pick(PopupWindow pop, int wheel, int index) {
		// Child 0 of the wheel holds the item views, so index 0 is child 2.
		ViewGroup items = (ViewGroup) ((ViewGroup) pop.getContentView().findViewById(wheel)).getChildAt(0);
		items.getChildAt(2 + index).performClick();
	}

	private static String text(android.view.View view) {
		// Throws ClassCastException for a view that is not a TextView.
		return ((TextView) view).getText().toString();
	}
}
