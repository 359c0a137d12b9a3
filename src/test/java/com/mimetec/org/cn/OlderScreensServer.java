package com.mimetec.org.cn;

import android.app.Application;

import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** Base of the older screens' tests: the server stand-in, logged in as bodyguard 1 (张伟) of its data. */
public abstract class OlderScreensServer {
	protected static final String GUARD_PHONE = "13900000001";
	protected Application app;

	@Before
	public void startServerAndLogIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		StandIn.start();
		StandIn.login(GUARD_PHONE);
	}

	@After
	public void stopServer() {
		StandIn.stop();
	}

	protected static void await(StandIn.Done done) throws Exception {
		StandIn.settle(done);
		assertTrue(done.holds());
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
