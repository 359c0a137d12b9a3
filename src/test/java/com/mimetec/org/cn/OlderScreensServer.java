package com.mimetec.org.cn;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stubs.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the older screens' tests: the server stand-in on the app's server_address, logged in as a bodyguard. */
public abstract class OlderScreensServer {
	/** The phone of bodyguard 1 in stubs/server/data.json. */
	protected static final String GUARD_PHONE = "13900000001";
	protected Application app;

	@Before
	public void startServerAndLogIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StandInServer.start(Uri.parse(app.getString(R.string.server_address)).getPort());
		HttpUrls.loginCode(GUARD_PHONE);
		String token = HttpUrls.Login(GUARD_PHONE, StandInServer.codeFor(GUARD_PHONE)).getData().getUser().getAccess_token();
		SharedPreferencesUtil.putString(app, "token", token);
	}

	@After
	public void stopServer() {
		StandInServer.stop();
	}

	/** Runs the main looper, where the server's answers arrive, until done holds. */
	protected static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 300 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	/** The server's answer to a GET of the older screens' client. */
	protected JSONObject get(String path) throws Exception {
		final JSONObject[] answer = new JSONObject[1];
		HttpRestClient.getHttpHuaShangha(app, path, "v2", null, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				answer[0] = response;
			}
		});
		await(() -> answer[0] != null);
		return answer[0];
	}

	/** The logged-in bodyguard's record on the server. */
	protected JSONObject guard() throws Exception {
		return get("bodyguards/show").getJSONObject("data").getJSONObject("bodyguard");
	}
}
