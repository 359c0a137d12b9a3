// The jobs on placed orders, each from its screen against the server stand-in: the order list, the details, renewal and comments.
package com.mimetec.org.cn.ui.place_order;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.bean.OrderDeatilsBean;
import com.mimetec.org.cn.bean.UserBean;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.ui.order.OrderActivity;
import com.mimetec.org.cn.ui.order.OrderFragment;
import com.mimetec.org.cn.utils.Constants;
import com.mimetec.org.cn.view.CustomDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import okhttp3.FormBody;
import stubs.server.StandInServer;

import static com.mimetec.org.cn.ui.place_order.PlaceOrderJobsTest.click;
import static com.mimetec.org.cn.ui.place_order.PlaceOrderJobsTest.row;
import static com.mimetec.org.cn.ui.place_order.PlaceOrderJobsTest.started;
import static com.mimetec.org.cn.ui.place_order.PlaceOrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
	/**
	 * The Robolectric application, used to build the intents, read the strings and write the
	 * preferences below.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The customer's current token. elevenOrders replaces it after a restart, and the load-more
	 * test writes it back into preferences after faking an expiry.
	 */
	private String token;

	@Before
	public void startServer() throws Exception {
		StandIn.start();
		// Each test starts logged in as the customer, so the direct order and comment calls and
		// the screens all use this token.
		token = StandIn.login(StandIn.CUSTOMER);
	}

	@After
	public void stopServer() {
		StandIn.stop();
	}

	@Test
	public void ordersAreListedPerStatusTabPagedAndOpened() throws Exception {
		// Eleven unpaid orders, one more than the first page holds, so tab 1 shows ten orders and
		// a load-more row.
		for (int i = 0; i < 11; i++) {
			order(1);
		}
		int paid = order(2);
		// This order leaves the unpaid tab and shows on tab 3 with the in-service label.
		StandInServer.markPaid(paid);
		final OrderActivity a = Robolectric.buildActivity(OrderActivity.class).setup().get();
		// list returns null until the status 1 fragment has a view, so the condition checks for
		// null before it counts rows.
		StandIn.settle(() -> list(a, 1) != null && list(a, 1).getAdapter().getItemCount() == 11);
		click(row(list(a, 1), 10)); // ten unpaid orders and the load-more row
		// The second page adds the eleventh order: 11 orders and the load-more row make 12.
		StandIn.settle(() -> list(a, 1).getAdapter().getItemCount() == 12);

		((ViewPager) a.findViewById(R.id.vp_order)).setCurrentItem(2);
		// Pager page 2 holds the fragment of status 3, whose first row is the paid order.
		StandIn.settle(() -> list(a, 3) != null && list(a, 3).getAdapter().getItemCount() == 2);
		View serving = row(list(a, 3), 0);
		assertEquals("履行中", text(serving, R.id.item_tv_order_pay_type));
		click(serving);
		// started waits for the next started activity, so the click must have opened a screen.
		Intent details = started();
		assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The order id is passed as a string extra, hence paid + "".
		assertEquals(paid + "", details.getStringExtra(Constants.ORDERID));
	}

	@Test
	public void aFailedOrRefusedLoadMoreAsksForTheSamePageAgainAndLeavingDuringOneIsSafe() throws Exception {
		elevenOrders();
		ActivityController<OrderActivity> screen = Robolectric.buildActivity(OrderActivity.class).setup();
		final OrderActivity a = screen.get();
		StandIn.settle(() -> list(a, 1) != null && list(a, 1).getAdapter().getItemCount() == 11);
		StandIn.stop(); // no network
		click(row(list(a, 1), 10));
		// With the server down, the load-more fails and shows the R.string.error toast.
		StandIn.settle(() -> app.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
		StandIn.start(); // from its data again
		// The restart brings the server back to its seed data, so the login and the eleven orders
		// are made again.
		elevenOrders();
		SharedPreferencesUtil.putString(app, "token", "expired"); // logged out: login opens
		click(row(list(a, 1), 10));
		// With an expired token the load-more is refused and opens login instead of adding rows.
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
		SharedPreferencesUtil.putString(app, "token", token);
		click(row(list(a, 1), 10));
		// The same load-more row, clicked a third time, reaches 12 rows, so the failed and refused
		// tries skipped no page.
		StandIn.settle(() -> list(a, 1).getAdapter().getItemCount() == 12);
		assertEquals(12, list(a, 1).getAdapter().getItemCount());

		StandIn.stop(); // the screen is left before the load-more fails
		// performClick without idling the looper, so the request is still under way when the
		// activity is destroyed.
		row(list(a, 1), 11).performClick();
		screen.pause().stop().destroy();
		// The late failure arrives after destroy, and the assert expects StandIn.crash to give
		// null.
		assertNull(StandIn.crash());
	}

	/** The customer logged in, with eleven unpaid orders. */
	private void elevenOrders() {
		// The new token goes into the field, so the later order calls and the token written back
		// into preferences use it.
		token = StandIn.login(StandIn.CUSTOMER);
		for (int i = 0; i < 11; i++) {
			order(1);
		}
	}

	@Test
	public void orderDetailsShowTheStateAndOfferPayServiceRenewalAndComment() throws Exception {
		// An unpaid order for two people.
		int id = order(2);
		OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, details(id)).setup().get();
		final View foot = footer(a);
		StandIn.settle(() -> "订单待支付".equals(text(foot, R.id.tv_order_details_paid)));
		// The number line is R.string.order_details_number formatted with the id.
		assertEquals(String.format(app.getString(R.string.order_details_number), id), text(foot, R.id.tv_order_details_number));

		// The head-right button opens a popup. Its customer-phone item asks for confirmation in a
		// CustomDialog, and button1 starts the dial intent.
		click(a.findViewById(R.id.layout_head_right));
		click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_order_phone_customer));
		StandIn.settle(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
		click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		// Pay from the footer opens a popup. The zfb item fails and comes back to the details of
		// the same order.
		click(foot.findViewById(R.id.tv_order_details_pay));
		click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_pay_zfb));
		Intent back = started();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(id + "", back.getStringExtra(Constants.ORDERID));

		StandInServer.markPaid(id); // paid after all
		// The intent from the failed payment opens the details again, now as paid.
		OrderDetailsActivity paid = Robolectric.buildActivity(OrderDetailsActivity.class, back).setup().get();
		final View paidFoot = footer(paid);
		StandIn.settle(() -> "订单已支付".equals(text(paidFoot, R.id.tv_order_details_paid)));
		RecyclerView guards = (RecyclerView) paid.findViewById(R.id.recycle_order_details);
		assertEquals(3, guards.getAdapter().getItemCount()); // two bodyguards and the footer
		assertEquals("张伟", text(row(guards, 0), R.id.tv_item_order_name));
		assertEquals("李娜", text(row(guards, 1), R.id.tv_item_order_name));

		assertEquals("续约", text(paidFoot, R.id.tv_order_details_contract));
		// tap, not click, so the renewal opens only while the view is clickable.
		tap(paidFoot.findViewById(R.id.tv_order_details_contract));
		Intent renew = started();
		assertEquals(ContractActivity.class.getName(), renew.getComponent().getClassName());
		// The renewal screen gets the people count, 2, and the old order id.
		assertEquals(2, renew.getIntExtra(Constants.NUMBER, 0));
		assertEquals(id + "", renew.getStringExtra(Constants.ORDERID));

		click(paidFoot.findViewById(R.id.tv_order_details_evaluation));
		Intent comment = started();
		assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
		// The comment screen gets the order's bodyguards as a serializable list, two here.
		assertEquals(2, ((ArrayList<?>) comment.getSerializableExtra(Constants.BODYGUARDS)).size());
	}

	@Test
	public void aRenewalIsPricedCreatedAndPaidAndTheOldOrderShowsRenewed() throws Exception {
		int id = order(2);
		// Only a paid order can be renewed here.
		StandInServer.markPaid(id);
		Bundle b = new Bundle(); // as OrderDetailsActivity passes them
		b.putInt(Constants.NUMBER, 2);
		b.putString(Constants.ORDERID, id + "");
		final ContractActivity a = Robolectric.buildActivity(ContractActivity.class, new Intent(app, ContractActivity.class).putExtras(b)).setup().get();
		// 684.0 is service 12's price of 342 a person, times two people.
		StandIn.settle(() -> "684.0".equals(text(a, R.id.tv_order_totalMoney))); // the default service 12 for two
		click(a.findViewById(R.id.layout_service_length01)); // service 11: 45 x 4 hours
		// Service 11 is 45 x 4 hours = 180 a person, times two people = 360.0.
		assertEquals("360.0", text(a, R.id.tv_order_totalMoney));
		// Pay creates the renewal order and then tries to pay it.
		click(a.findViewById(R.id.tv_order_pay));

		Intent details = started();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		String renewal = details.getStringExtra(Constants.ORDERID);
		// The details that open are those of a new order, not the renewed one.
		assertNotEquals(id + "", renewal);
		// The server stores the renewal with the price and people count shown on screen.
		OrderDeatilsBean.DataBean.OrderBean order = HttpUrls.getOrderDetails(renewal, token).getData().getOrder();
		assertEquals(360, order.getPrice());
		assertEquals(2, order.getPeople_count());
		click(a.findViewById(R.id.tv_order_pay)); // once more: renewed already
		StandIn.settle(() -> "该订单不能续约".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("该订单不能续约", ShadowToast.getTextOfLatestToast());

		OrderDetailsActivity old = Robolectric.buildActivity(OrderDetailsActivity.class, details(id)).setup().get();
		final View foot = footer(old);
		// The old order is loaded again and must now carry the renewed label.
		StandIn.settle(() -> "订单已支付".equals(text(foot, R.id.tv_order_details_paid)));
		assertEquals("已续约", text(foot, R.id.tv_order_details_contract));
		// The renewed label must not be clickable, so this tap starts nothing.
		tap(foot.findViewById(R.id.tv_order_details_contract));
		assertNull(shadowOf(app).getNextStartedActivity()); // no second renewal
		assertEquals(View.VISIBLE, foot.findViewById(R.id.layout_order_details_begin_service).getVisibility()); // its steps, the row of 已续约

		StandInServer.markStatus(id, 4); // finished: the renewed order can be commented on
		final View done = footer(Robolectric.buildActivity(OrderDetailsActivity.class, details(id)).setup().get());
		// Status 4 shows the complete layout. The renewed label stays, and comment still opens.
		StandIn.settle(() -> done.findViewById(R.id.layout_order_details_complete).getVisibility() == View.VISIBLE);
		assertEquals("已续约", text(done, R.id.tv_order_details_contract));
		click(done.findViewById(R.id.tv_order_details_evaluation));
		assertEquals(CommentActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void aCommentOnAChosenBodyguardIsStoredAndShowsInTheirComments() throws Exception {
		int id = order(2);
		StandInServer.markPaid(id);
		// The counts for bodyguards 1 and 2 are read first, so the asserts hold whatever comments
		// the seed data has.
		int zhang = comments(1).length(), li = comments(2).length();
		final CommentActivity a = Robolectric.buildActivity(CommentActivity.class, comment(id)).setup().get();
		click(a.findViewById(R.id.layout_head_right));
		// Submitting before any bodyguard is chosen only toasts.
		assertEquals("请选择评论的特卫", ShadowToast.getTextOfLatestToast());
		ListView guards = (ListView) a.findViewById(R.id.xListView_comment);
		// The first bodyguard is picked, with a row view made by the list's own adapter.
		guards.performItemClick(guards.getAdapter().getView(0, null, guards), 0, 0);
		((RatingBar) a.findViewById(R.id.ratbar_comment_overall)).setRating(4);
		((EditText) a.findViewById(R.id.edt_comment_content)).setText("准时专业");
		click(a.findViewById(R.id.layout_head_right));
		// The activity finishes once the comment is stored.
		StandIn.settle(a::isFinishing);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

		JSONArray first = comments(1);
		assertEquals(zhang + 1, first.length());
		// The new comment is appended at index zhang, the old count, with the content and mark
		// entered.
		assertEquals("准时专业", first.getJSONObject(zhang).getString("content"));
		assertEquals(4, first.getJSONObject(zhang).getInt("mark"));
		// The bodyguard not chosen gets no comment.
		assertEquals(li, comments(2).length());
	}

	@Test
	public void selectAllLeavesOutABodyguardAlreadyCommented() throws Exception {
		int id = order(2);
		StandInServer.markPaid(id);
		int zhang = comments(1).length(), li = comments(2).length();
		// Bodyguard 1 is commented on directly first, with its id sent as a JSON array string in
		// bodyguard_ids[].
		HttpUrls.CreatComment(new FormBody.Builder().add("order_id", id + "").add("mark", "5").add("content", "第一次")
				.add("bodyguard_ids[]", "[\"1\"]").build(), token);
		final CommentActivity a = Robolectric.buildActivity(CommentActivity.class, comment(id)).setup().get();
		// Select all should cover only the bodyguards not yet commented on.
		click(a.findViewById(R.id.iv_comment_alll_bodyguards));
		((RatingBar) a.findViewById(R.id.ratbar_comment_overall)).setRating(5);
		((EditText) a.findViewById(R.id.edt_comment_content)).setText("第二次");
		click(a.findViewById(R.id.layout_head_right));
		StandIn.settle(a::isFinishing);
		// Each count rose by one: bodyguard 1 only by the direct comment and bodyguard 2 by the
		// screen's comment.
		assertEquals(zhang + 1, comments(1).length());
		assertEquals(li + 1, comments(2).length());
	}

	/** An order of service 12 for count people, made as SubmitOrderActivity makes it; gives its id. */
	private int order(int count) {
		// frontend_price is 342 a person for service 12 (45 x 8 hours x 95 %), so two people send
		// "684.0". The order id is read from the server's answer.
		return HttpUrls.SubmitOrder(new FormBody.Builder()
				.add("simple_order[simple_level_history_id]", "12")
				.add("simple_order[service_at]", "2030-01-02 9:00")
				.add("simple_order[people_count]", count + "")
				.add("simple_order[phone_number]", StandIn.CUSTOMER)
				.add("simple_order[frontend_price]", (342 * count) + ".0")
				.add("simple_order[province]", "北京")
				.add("simple_order[city]", "北京").build(), token).getData().getOrder().getId();
	}

	private Intent details(int id) {
		return new Intent(app, OrderDetailsActivity.class).putExtra(Constants.ORDERID, id + "");
	}

	/** The comment screen as OrderDetailsActivity opens it, with the order's bodyguards as the server has them now. */
	private Intent comment(int id) {
		// A copy of the server's current bodyguard list as an ArrayList, so it can go as a
		// Serializable extra.
		ArrayList<UserBean> guards = new ArrayList<>(HttpUrls.getOrderDetails(id + "", token).getData().getOrder().getBodyguards());
		return new Intent(app, CommentActivity.class).putExtra(Constants.ORDERID, id + "").putExtra(Constants.BODYGUARDS, guards);
	}

	/** A bodyguard's comments, as the bodyguard's page asks for them. */
	private JSONArray comments(int bodyguardId) throws Exception {
		// A one-slot array so the anonymous handler can hand back the result; null means no answer
		// has come yet.
		final JSONArray[] answer = new JSONArray[1];
		RequestParams params = new RequestParams();
		params.put("bodyguard_id", bodyguardId + "");
		HttpRestClient.getHttpHuaShangha(app, "comments/index", "v2", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				// optJSONObject and optJSONArray give null when the key is missing, so an answer
				// without comments keeps the wait going.
				answer[0] = response.optJSONObject("data").optJSONArray("comments");
			}
		});
		StandIn.settle(() -> answer[0] != null);
		return answer[0];
	}

	/** The list of the OrderFragment of this status, once its view is made. */
	/** A finger's tap, down and up, which clicks only a clickable view. */
	private static void tap(View v) {
		// Both events share the down time t. The up event comes 10 ms later at the same point (1,
		// 1), and then the looper runs what the tap posted.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static RecyclerView list(OrderActivity a, int status) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			// OrderFragments are told apart by their "type" argument. One whose view is not made
			// yet is skipped, so callers get null until it has one.
			if (f instanceof OrderFragment && f.getArguments().getInt("type") == status && f.getView() != null) {
				return (RecyclerView) f.getView().findViewById(R.id.recycle_order);
			}
		}
		return null;
	}

	/** The footer of the details: the order's timeline and its buttons. */
	static View footer(OrderDetailsActivity a) {
		RecyclerView list = (RecyclerView) a.findViewById(R.id.recycle_order_details);
		// The footer is the adapter's last item, made and bound afresh by row on each call.
		return row(list, list.getAdapter().getItemCount() - 1);
	}
}
