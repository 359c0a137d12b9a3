package com.mimetec.org.cn.http;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What an HttpRestClient call answers, on the main thread: a JSON object with a 2xx status goes to
 * onSuccess, an error status to the onFailure of its body's kind, and no answer or a body that is
 * no JSON to onFailure(Throwable, String).
 */
public class JsonHttpResponseHandler {

	public void onSuccess(JSONObject response) {
	}

	public void onFailure(Throwable error, String content) {
	}

	public void onFailure(Throwable error, JSONObject errorResponse) {
	}

	public void onFailure(Throwable error, JSONArray errorResponse) {
	}
}
