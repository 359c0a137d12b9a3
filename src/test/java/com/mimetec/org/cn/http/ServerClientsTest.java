/*
 * Exercises both HTTP clients against the test server: the blocking HttpUrls calls that return
 * parsed beans, and HttpRestClient, whose handler callbacks only arrive once the main looper runs.
 * Each test gets a fresh server from @Before, on the port taken from the server_address string, so
 * the clients' own addresses reach it; @After stops it.
 */
package com.mimetec.org.cn.http;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.SubmitOrderBean;
import com.mimetec.org.cn.bean.UsersBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Both clients against the server stand-in, started on the port of the app's server_address. */
@RunWith(RobolectricTestRunner.class)
public class ServerClientsTest {
	private static final String PHONE = "13812345678";

	@Before
	public void startServer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StandInServer.start(Uri.parse(app.getString(R.string.server_address)).getPort());
	}

	@After
	public void stopServer() {
		StandInServer.stop();
	}

	/**
	 * loginCode must come first: the server issues the code that codeFor reads back, and Login
	 * trades it for the access token.
	 */
	private static String login() {
		HttpUrls.loginCode(PHONE);
		return HttpUrls.Login(PHONE, StandInServer.codeFor(PHONE)).getData().getUser().getAccess_token();
	}

	@Test
	public void aWrongCodeAndAMissingTokenAreRefused() {
		HttpUrls.loginCode(PHONE);
		String code = StandInServer.codeFor(PHONE);
		// Appending a digit makes the code wrong, giving 400; the right code still gives 200
		// afterwards, so a failed try does not use it up.
		assertEquals(400, HttpUrls.Login(PHONE, code + "0").getCode());
		UsersBean user = HttpUrls.Login(PHONE, code);
		assertEquals(200, user.getCode());
		assertEquals(401, HttpUrls.getUserInfor("").getCode());
		assertEquals(200, HttpUrls.getUserInfor(user.getData().getUser().getAccess_token()).getCode());
	}

	@Test
	public void thePriceComesFromLevelCountAndTimeAndTheOrderStaysUnpaid() {
		String token = login();
		// service 12: level 1 at 45 an hour, 8 hours, 95 % = 342; three people
		assertEquals("1026.0", HttpUrls.getSimplePrice("12", "3", token).getData().getPrice());
		SubmitOrderBean order = HttpUrls.SubmitOrder(new FormBody.Builder()
				.add("simple_order[simple_level_history_id]", "12")
				.add("simple_order[service_at]", "2030-01-02 9:00")
				.add("simple_order[people_count]", "3")
				.add("simple_order[phone_number]", PHONE)
				.add("simple_order[frontend_price]", "1026.0")
				.add("simple_order[province]", "北京")
				.add("simple_order[city]", "北京").build(), token);
		// The order's price comes back as the integer 1026, matching the quoted 1026.0.
		assertEquals(1026, order.getData().getOrder().getPrice());
		String id = String.valueOf(order.getData().getOrder().getId());
		// checkedPay on its own does not mark the order paid: has_paid is still 0 afterwards.
		HttpUrls.checkedPay(token);
		assertEquals(0, HttpUrls.getOrderDetails(id, token).getData().getOrder().getHas_paid());
	}

	@Test
	public void aServerThatDoesNotAnswerGivesEachClientItsFailure() throws Exception {
		final List<Object> answers = new ArrayList<>();
		// One handler records successes and failures in arrival order, so answers.get(1) is the
		// second request's outcome, whichever callback ran.
		JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				answers.add(response);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				answers.add(error);
			}
		};
		HttpRestClient.getHttpHuaShangha(RuntimeEnvironment.getApplication(), "levels/index", "v2", null, handler);
		awaitAnswers(answers, 1);
		assertTrue(((JSONObject) answers.get(0)).getJSONObject("data").getJSONArray("levels").length() > 0);

		StandInServer.stop();
		// With the server stopped, the blocking client returns null instead of a bean, and the
		// asynchronous one passes a Throwable to onFailure.
		assertNull(HttpUrls.getDynamic());
		HttpRestClient.getHttpHuaShangha(RuntimeEnvironment.getApplication(), "levels/index", "v2", null, handler);
		awaitAnswers(answers, 2);
		assertTrue(answers.get(1) instanceof Throwable);
	}

	/**
	 * Polls up to 100 times at 50 ms, about 5 seconds, idling the main looper so posted callbacks
	 * run; the final assert fails on too few answers and on too many.
	 */
	private static void awaitAnswers(List<Object> answers, int count) throws InterruptedException {
		for (int i = 0; i < 100 && answers.size() < count; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(count, answers.size());
	}
}
