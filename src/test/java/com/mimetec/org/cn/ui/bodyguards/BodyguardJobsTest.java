/*
 * Drives the bodyguard list and details screens under Robolectric against the server that StandIn
 * runs. The list is checked through its paging, a failed load-more, the end of the data, a
 * pull-down refresh and a tap on a row. The details screen is checked with a known bodyguard and
 * with an unknown one. Loading is asynchronous, so every check first waits through StandIn.settle
 * for the screen to show the expected state.
 */
package com.mimetec.org.cn.ui.bodyguards;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The bodyguard list and details against the server stand-in (12 bodyguards, 10 a page). */
@RunWith(RobolectricTestRunner.class)
public class BodyguardJobsTest {

	/**
	 * Starts the server before each test, so every test begins with a server up; tests that stop
	 * it part way start it again themselves.
	 */
	@Before
	public void startServer() throws Exception {
		StandIn.start();
	}

	/**
	 * Runs after each test even when it fails, so a server started by one test cannot carry over
	 * into the next.
	 */
	@After
	public void stopServer() {
		StandIn.stop();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Rows shown: the list's items without its load-more row. */
	private static int rows(XRecyclerView list) {
		// The adapter also counts the footer, so a first page of 10 bodyguards gives an item count
		// of 11 and 10 rows.
		return list.getAdapter().getItemCount() - 1;
	}

	/**
	 * The assert after settle reports the expected and actual counts if the list never reaches the
	 * count within settle's wait.
	 */
	private static void awaitRows(final XRecyclerView list, final int count) throws InterruptedException {
		StandIn.settle(new StandIn.Done() {
			@Override
			public boolean holds() {
				return rows(list) == count;
			}
		});
		assertEquals(count, rows(list));
	}

	private static View rowAt(RecyclerView list, int position) {
		// A row has a view holder only once it is laid out. Scrolling and then idling the main
		// looper for 100 ms lets the list bind it; without that, findViewHolderForAdapterPosition
		// returns null for a row off screen.
		list.scrollToPosition(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	/** Taps the load-more row at the end and waits until it has loaded. */
	private static void loadMore(XRecyclerView list) throws InterruptedException {
		// The last adapter position is the load-more footer, which is a TextView.
		final TextView more = (TextView) rowAt(list, list.getAdapter().getItemCount() - 1);
		more.performClick();
		StandIn.settle(new StandIn.Done() {
			@Override
			public boolean holds() {
				// The footer's label changes while a page loads and returns to 加载更多 once the load
				// is over, whether it succeeded or failed.
				return "加载更多".contentEquals(more.getText());
			}
		});
	}

	@Test
	public void theListPagesRefreshesFromPageOneAndOpensARow() throws Exception {
		BodyguardListActivity activity = Robolectric.buildActivity(BodyguardListActivity.class, new Intent()).setup().get();
		XRecyclerView list = (XRecyclerView) activity.findViewById(R.id.recycler_bodyguards);
		// Page one holds 10 of the 12 bodyguards.
		awaitRows(list, 10);
		StandIn.stop(); // no network: the next load-more asks for the same page again
		// The request fails, so the row count stays at 10.
		loadMore(list);
		assertEquals(10, rows(list));
		StandIn.start();
		// The next load-more asks again for page two, which holds the last 2 bodyguards: 10 + 2 =
		// 12 rows, and the last row, at position 11, is 孙鹏.
		loadMore(list);
		assertEquals(12, rows(list));
		assertEquals("孙鹏", text(rowAt(list, 11), R.id.tv_item_bodyguard_name));
		// There is no third page, so the count stays at 12.
		loadMore(list);
		assertEquals(12, rows(list));

		// pulled down at the top
		rowAt(list, 0);
		// Pressing near the top, dragging 290 px down and lifting is the pull-to-refresh gesture.
		// The reload asks for page one only, so the 12 rows drop back to 10.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 300, 0));
		awaitRows(list, 10);

		rowAt(list, 1).performClick();
		// The tap does not open the details screen itself; it only records the intent, which is
		// read back here.
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(BodyguardDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("102", details.getStringExtra("userId"));
	}

	/**
	 * The details screen finds its bodyguard by the userId extra alone.
	 */
	private static BodyguardDetailsActivity details(String userId) {
		return Robolectric.buildActivity(BodyguardDetailsActivity.class,
				new Intent().putExtra("userId", userId)).setup().get();
	}

	@Test
	public void theDetailsShowTheBodyguardWithPicturesExperienceAndHonours() throws Exception {
		final BodyguardDetailsActivity activity = details("101");
		StandIn.settle(new StandIn.Done() {
			@Override
			public boolean holds() {
				// The name is the last thing to wait for, because the fields are only filled once
				// the details request returns.
				return "张伟".equals(text(activity.getWindow().getDecorView(), R.id.tv_bodyguard_name));
			}
		});
		View root = activity.getWindow().getDecorView();
		// The age is shown through the R.string.age format, so the expected text is built from
		// that same format.
		assertEquals(String.format(activity.getString(R.string.age), "30"), text(root, R.id.tv_bodyguard_age));
		assertEquals("退役特种兵，擅长近身防卫。", text(root, R.id.tv_bodyguard_instructions));
		assertEquals("狮子座", text(root, R.id.tv_item_bodyguard_constellation));
		assertEquals(View.VISIBLE, root.findViewById(R.id.banner_bodyguard_details).getVisibility());

		ListView experience = (ListView) root.findViewById(R.id.auto_bodyguard_details_experience);
		assertEquals(2, experience.getAdapter().getCount());
		// Passing a null convertView makes the adapter build a fresh row, so its text can be read
		// without the ListView laying anything out.
		View first = experience.getAdapter().getView(0, null, experience);
		assertEquals("2008 — 2014", text(first, R.id.tv_item_record_time));
		assertEquals("某部队侦察兵", text(first, R.id.tv_item_record_event));
		ListView honours = (ListView) root.findViewById(R.id.auto_bodyguard_details_honor);
		assertEquals(1, honours.getAdapter().getCount());
		assertEquals("全军格斗比赛一等奖", text(honours.getAdapter().getView(0, null, honours), R.id.tv_item_record_event));
	}

	@Test
	public void anUnknownBodyguardShowsTheServersMessage() throws Exception {
		// The server has no bodyguard 999, so it answers with an error whose message the screen
		// shows as a toast.
		details("999");
		StandIn.settle(new StandIn.Done() {
			@Override
			public boolean holds() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("特卫不存在", ShadowToast.getTextOfLatestToast());
	}
}
