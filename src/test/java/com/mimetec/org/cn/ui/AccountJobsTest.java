/*
 * Drives the account screens as a user would, against the test server started before each test: it
 * types into fields, clicks through a helper that idles the main looper, and waits with
 * StandIn.settle for toasts, finishing activities or texts that the server's answers set. Login
 * state lives in SharedPreferences and is written either by the LoginActivity flow or by
 * StandIn.login. Effects on the server side are checked through StandInServer and the blocking
 * HttpUrls calls.
 */
package com.mimetec.org.cn.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.ui.mine.FeedbackActivity;
import com.mimetec.org.cn.ui.mine.MineActivity;
import com.mimetec.org.cn.ui.mine.PersonalDataActivity;
import com.mimetec.org.cn.ui.mine.WebActivity;
import com.mimetec.org.cn.utils.Constants;

import java.time.Duration;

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

import cn.jpush.android.api.JPushInterface;
import com.google.gson.JsonObject;
import stubs.server.StandInServer;

import static com.mimetec.org.cn.StandIn.CUSTOMER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from their screens: login, the home header, "mine", personal data, feedback and the web page. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
	/**
	 * The Robolectric application, whose SharedPreferences the screens and StandIn.login both use.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		StandIn.start();
	}

	@After
	public void stopServer() {
		StandIn.stop();
	}

	/**
	 * The id must name a TextView or a subclass such as EditText; any other view fails the cast.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** ButterKnife takes one click until a posted runnable lets the next one in: run it. */
	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	@Test
	public void loginSendsACodeLogsInWithItStoresTheUserAndRegistersThePushId() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText phone = login.findViewById(R.id.edt_login_user);
		EditText code = login.findViewById(R.id.edt_login_code);
		TextView send = login.findViewById(R.id.tv_login_code);
		// Ten digits, one short of the customer's eleven: the screen refuses it with a toast and
		// leaves the send button clickable, so no countdown has started.
		phone.setText("1381234567");
		click(send);
		assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
		assertTrue(send.isClickable());

		phone.setText(CUSTOMER);
		click(send);
		// The code request is asynchronous, so the toast is awaited; after it the button is locked
		// and its label counts down in seconds.
		StandIn.settle(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		assertFalse(send.isClickable());
		assertTrue(text(login, R.id.tv_login_code).endsWith("秒"));
		// Advancing the main looper by 60 seconds runs the countdown out: the label resets and the
		// button unlocks, so the countdown takes no longer than that.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重新获取", text(login, R.id.tv_login_code));
		assertTrue(send.isClickable());

		// An extra digit makes the code wrong; the screen shows the error and stays open.
		code.setText(StandInServer.codeFor(CUSTOMER) + "0");
		click(login, R.id.tv_login);
		StandIn.settle(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());

		code.setText(StandInServer.codeFor(CUSTOMER));
		click(login, R.id.tv_login);
		// Finishing marks a successful login; the push registration id reaches the server through
		// its own request, so it is awaited separately.
		StandIn.settle(login::isFinishing);
		assertTrue(login.isFinishing());
		StandIn.settle(() -> StandInServer.registrationIdOf(CUSTOMER) != null);
		assertTrue(SharedPreferencesUtil.getBoolean(app, "isLogin"));
		assertEquals(CUSTOMER, SharedPreferencesUtil.getString(app, "userPhone"));
		// The customer has no name yet, so the stored Username is the empty string.
		assertEquals("", SharedPreferencesUtil.getString(app, "Username"));
		assertEquals(200, HttpUrls.getUserInfor(SharedPreferencesUtil.getString(app, "token")).getCode());
		assertEquals(JPushInterface.getRegistrationID(app), StandInServer.registrationIdOf(CUSTOMER));

		click(login, R.id.tv_user_agreement);
		Intent web = shadowOf(login).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(HttpUrls.WEB_USER_AGREEMENT, web.getStringExtra(Constants.URL));
	}

	@Test
	public void homeHeaderShowsTheLoginLinkThenTheUsersNameAfterLogin() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = controller.get();
		assertEquals(app.getString(R.string.Appname), text(home, R.id.tv_head_middle));
		assertEquals(app.getString(R.string.land), text(home, R.id.tv_head_right));
		assertEquals(View.GONE, home.findViewById(R.id.iv_head_left).getVisibility()); // no back arrow on the hub
		click(home, R.id.tv_head_right);
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// setProfile gives the logged-in customer a name on the server; the screen was built while
		// logged out, so it only picks up both through the restart and resume that follow.
		HttpUrls.setProfile("王五", StandIn.login(CUSTOMER));
		// Going through pause, stop, restart and resume makes the existing header refresh; the
		// fresh HomeActivity built afterwards checks that a newly built screen shows the name as
		// well.
		controller.pause().stop().restart().resume();
		StandIn.settle(() -> "王五".equals(text(home, R.id.tv_head_middle)));
		assertEquals("王五", text(home, R.id.tv_head_middle));
		assertEquals(View.VISIBLE, home.findViewById(R.id.layout_head_iv_right).getVisibility());

		HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
		StandIn.settle(() -> "王五".equals(text(again, R.id.tv_head_middle)));
		assertEquals("王五", text(again, R.id.tv_head_middle));
	}

	@Test
	public void mineRowsComeFromTheServerAndRouteAndLogoutClearsTheLogin() throws Exception {
		String token = StandIn.login(CUSTOMER);
		MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
		RecyclerView rows = mine.findViewById(R.id.recycle_mine);
		// The rows come from a server request, so a non-empty adapter is awaited first.
		StandIn.settle(() -> rows.getAdapter().getItemCount() > 0);
		// RecyclerView creates row views only during layout; an exact size of 480 by 2000 pixels
		// is tall enough for all five rows, so getChildAt reaches each of them.
		rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 480, 2000);
		// for a logged-in customer: 个人信息, separator, 地址管理, 意见反馈, 关于我们
		assertEquals(5, rows.getAdapter().getItemCount());
		assertEquals("个人信息", ((TextView) rows.getChildAt(0).findViewById(R.id.item_tv_mine_first)).getText().toString());

		// Child 4 is the last row, 关于我们, which opens the web page with that title as MARK.
		click(rows.getChildAt(4));
		Intent web = shadowOf(mine).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("关于我们", web.getStringExtra(Constants.MARK));
		assertTrue(web.getStringExtra(Constants.URL).endsWith("pages/about"));
		click(rows.getChildAt(0));
		assertEquals(PersonalDataActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());

		click(mine, R.id.tv_mine_exit);
		// button1 is the dialog's positive button, which confirms the logout.
		click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
		StandIn.settle(() -> !SharedPreferencesUtil.getBoolean(app, "isLogin"));
		Intent home = shadowOf(mine).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("", SharedPreferencesUtil.getString(app, "token"));
		assertEquals("", SharedPreferencesUtil.getString(app, "userPhone"));
		// The old token now gets 401, so logging out also ended the session on the server, not
		// only the stored values.
		assertEquals(401, HttpUrls.getUserInfor(token).getCode());
	}

	@Test
	public void aChangedNameIsFilteredSavedAndShownAgain() throws Exception {
		StandIn.login(CUSTOMER);
		PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		StandIn.settle(() -> CUSTOMER.equals(text(personal, R.id.tv_personal_phone)));
		assertEquals(CUSTOMER, text(personal, R.id.tv_personal_phone));
		EditText name = personal.findViewById(R.id.edit_personal_name);
		// The field's filter drops # and ! and keeps the Latin and Chinese letters, so the text is
		// already Tom李 before it is saved.
		name.setText("Tom#李!");
		assertEquals("Tom李", name.getText().toString());
		// Here the header's right text is the save action; the toast marks the server's answer,
		// after which the name is stored under Constants.USERNAME.
		click(personal, R.id.tv_head_right);
		StandIn.settle(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Tom李", SharedPreferencesUtil.getString(app, Constants.USERNAME));

		// A newly built screen loads the saved name back into the field.
		PersonalDataActivity reopened = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
		EditText shown = reopened.findViewById(R.id.edit_personal_name);
		StandIn.settle(() -> "Tom李".equals(shown.getText().toString()));
		assertEquals("Tom李", shown.getText().toString());
	}

	@Test
	public void feedbackIsPrefilledCheckedAndKeptByTheServer() throws Exception {
		// The form is prefilled with the profile name and the logged-in phone; waiting for the
		// phone covers the asynchronous fill.
		HttpUrls.setProfile("王五", StandIn.login(CUSTOMER));
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		StandIn.settle(() -> CUSTOMER.equals(text(feedback, R.id.edt_feedback_phone)));
		assertEquals("王五", text(feedback, R.id.edt_feedback_name));
		assertEquals(CUSTOMER, text(feedback, R.id.edt_feedback_phone));

		EditText email = feedback.findViewById(R.id.edt_feedback_email);
		EditText content = feedback.findViewById(R.id.edt_feedback_content);
		EditText phone = feedback.findViewById(R.id.edt_feedback_phone);
		EditText name = feedback.findViewById(R.id.edt_feedback_name);
		// The checks run in order, email first, then phone, then name: each send click has exactly
		// one bad field, and each refusal shows its own toast.
		email.setText("wangwu@");
		content.setText("希望增加夜间服务");
		click(feedback, R.id.tv_head_right);
		assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
		email.setText("wangwu@example.com");
		phone.setText("2381234567");
		click(feedback, R.id.tv_head_right);
		assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
		phone.setText(CUSTOMER);
		name.setText("");
		click(feedback, R.id.tv_head_right);
		assertEquals("请输入名字", ShadowToast.getTextOfLatestToast());
		// None of the refused sends reached the server.
		assertEquals(0, StandInServer.feedbacks().size());

		name.setText("王五");
		click(feedback, R.id.tv_head_right);
		StandIn.settle(feedback::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// The first stored feedback carries the form's fields under user_name, phone_number, email
		// and desc.
		JsonObject kept = StandInServer.feedbacks().get(0).getAsJsonObject();
		assertEquals("王五", kept.get("user_name").getAsString());
		assertEquals(CUSTOMER, kept.get("phone_number").getAsString());
		assertEquals("wangwu@example.com", kept.get("email").getAsString());
		assertEquals("希望增加夜间服务", kept.get("desc").getAsString());
	}

	@Test
	public void webPageShowsItsTitleAndLoadsItsUrl() {
		String url = HttpUrls.WEB_USER_AGREEMENT;
		// MARK sets the header title, and URL sets the page that the WebView loads.
		Intent intent = new Intent(app, WebActivity.class).putExtra(Constants.MARK, "用户协议").putExtra(Constants.URL, url);
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertEquals("用户协议", text(web, R.id.tv_head_middle));
		assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
		click(web, R.id.iv_head_left); // the header's back arrow, as ui.BaseActivity sets it
		assertTrue(web.isFinishing());
	}
}
