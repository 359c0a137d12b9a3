package com.mimetec.org.cn.http;

import org.json.JSONArray;
import org.json.JSONObject;

/** An HttpRestClient call's answer: onSuccess for a JSON object, whatever the HTTP status, else the onFailure of the body's kind (no answer or no JSON: String; a JSON array). */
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
