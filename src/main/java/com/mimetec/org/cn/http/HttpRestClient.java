/*
 * Builds each request from a path, an API version and optional params, adds the stored token as a
 * Bearer header, and runs it asynchronously on one shared OkHttp client. Every outcome, whether a
 * network error or a reply, is posted to the main looper before the handler is called, so handler
 * code may touch views. Replies are sorted by the JSON kind of the body, not by HTTP status.
 */
package com.mimetec.org.cn.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The older screens' calls to the server (server_address + "api/" + version + "/" + path), answered on the main thread. */
public class HttpRestClient {
	/**
	 * Shared by every call so OkHttp can pool connections and threads.
	 */
	private static final OkHttpClient client = new OkHttpClient();

	public static void getHttpHuaShangha(Context context, String path, String version, RequestParams params, JsonHttpResponseHandler handler) {
		send(context, "GET", path, version, params, handler);
	}

	public static void postHttpHuaShangha(Context context, String path, String version, RequestParams params, JsonHttpResponseHandler handler) {
		send(context, "POST", path, version, params, handler);
	}

	public static void patchHttpHuaShangha(Context context, String path, String version, RequestParams params, JsonHttpResponseHandler handler) {
		send(context, "PATCH", path, version, params, handler);
	}

	private static void send(Context context, String method, String path, String version, RequestParams params, final JsonHttpResponseHandler handler) {
		// Plain concatenation: version "v1" and path "users" give server_address + "api/v1/users".
		// A string that is not a valid http or https address makes parse return null and
		// newBuilder throw.
		HttpUrl.Builder url = HttpUrl.parse(MyApplication.getInstance().getString(R.string.server_address) + "api/" + version + "/" + path).newBuilder();
		FormBody.Builder form = new FormBody.Builder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.values.entrySet()) {
				// GET params become query parameters; for other methods they go into a form body,
				// in the order they were put.
				if ("GET".equals(method)) {
					url.addQueryParameter(e.getKey(), e.getValue());
				} else {
					form.add(e.getKey(), e.getValue());
				}
			}
		}
		// OkHttp refuses a body on GET, so GET passes null; POST and PATCH always get a form,
		// which is empty when there are no params.
		Request.Builder request = new Request.Builder().url(url.build()).method(method, "GET".equals(method) ? null : form.build());
		String token = SharedPreferencesUtil.getString(context, "token");
		// getString gives "" when no token is stored, and the header is then left off.
		if (!token.isEmpty()) {
			request.header("Authorization", "Bearer " + token);
		}
		// OkHttp runs its callbacks on a background thread; this handler moves each result onto
		// the UI thread.
		final Handler main = new Handler(Looper.getMainLooper());
		client.newCall(request.build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				main.post(new Runnable() {
					@Override
					public void run() {
						// A network failure has no body, so the String overload gets null.
						handler.onFailure(e, (String) null);
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				final int status = response.code();
				// The body can be read only once, so it is read here, off the main thread, before
				// the response is closed.
				final String body = response.body().string();
				response.close();
				main.post(new Runnable() {
					@Override
					public void run() {
						Object json;
						try {
							// nextValue gives a JSONObject, a JSONArray, or a plain value such as
							// a number; text it can't parse, an empty body included, falls back to
							// the raw body string.
							json = new JSONTokener(body).nextValue();
						} catch (JSONException e) {
							json = body;
						}
						// Carries the status, e.g. "HTTP 500", for the failure paths; onSuccess
						// gets no status at all.
						Throwable error = new IOException("HTTP " + status);
						if (json instanceof JSONObject) { // a refusal too: the screens read its code and message
							handler.onSuccess((JSONObject) json);
						} else if (json instanceof JSONArray) {
							handler.onFailure(error, (JSONArray) json);
						} else {
							handler.onFailure(error, body);
						}
					}
				});
			}
		});
	}
}
