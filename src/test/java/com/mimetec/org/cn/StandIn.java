package com.mimetec.org.cn;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.bean.UsersBean;

import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** For the job tests: the server stand-in on the app's address, a login as LoginActivity stores it, and waiting for answers. */
public class StandIn {
	/** A customer; 13900000001 is the bodyguard 张伟 of the server's data. */
	public static final String CUSTOMER = "13812345678";

	public static void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		StandInServer.start(Uri.parse(app.getString(R.string.server_address)).getPort());
	}

	public static void stop() {
		StandInServer.stop();
	}

	/** Logs in through the server and stores what LoginActivity stores; gives the token. */
	public static String login(String phone) {
		Context app = RuntimeEnvironment.getApplication();
		HttpUrls.loginCode(phone);
		UsersBean.DataBean.UserBean user = HttpUrls.Login(phone, StandInServer.codeFor(phone)).getData().getUser();
		SharedPreferencesUtil.putString(app, "token", user.getAccess_token());
		SharedPreferencesUtil.putString(app, "Username", user.getUsername());
		SharedPreferencesUtil.putString(app, "userPhone", user.getPhone_number());
		SharedPreferencesUtil.putBoolean(app, "isLogin", true);
		return user.getAccess_token();
	}

	/** Lets background requests answer and runs what they post to the main thread, until done holds. */
	public static void settle(Done done) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.holds()) {
				return;
			}
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Like settle, until the main thread's first uncaught exception (on a device, the app's crash): gives it, or null if none came. */
	public static Throwable crash() throws InterruptedException {
		Thread main = Thread.currentThread();
		Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
		final Throwable[] crash = new Throwable[1];
		main.setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
		try {
			settle(() -> crash[0] != null);
		} finally {
			main.setUncaughtExceptionHandler(handler);
		}
		return crash[0];
	}

	public interface Done {
		boolean holds();
	}
}
