package com.mimetec.org.cn.ui.sos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.utis.PreferenceUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.StandInServer;

/** For the SOS job tests: what a test arranges through the server's API (a paid service, a help request, an answer), and the stored values the screens read. */
class Sos {
	static final String WHERE = "116.397,39.908";

	/** Logs the customer in and stores an address for ActSOSHost, as FraMap does; gives the token. */
	static String customer() {
		String token = StandIn.login(StandIn.CUSTOMER);
		PreferenceUtils.getInstance(RuntimeEnvironment.getApplication(), "Mimetec").put("sosCity", "北京市东城区");
		return token;
	}

	static JSONObject call(String token, String path, String... params) throws Exception {
		FormBody.Builder form = new FormBody.Builder();
		for (int i = 0; i < params.length; i += 2) {
			form.add(params[i], params[i + 1]);
		}
		Request request = new Request.Builder().url(RuntimeEnvironment.getApplication().getString(R.string.server_address) + "api/v2/" + path)
				.header("Authorization", "Bearer " + token).post(form.build()).build();
		try (Response response = new OkHttpClient().newCall(request).execute()) {
			return new JSONObject(response.body().string());
		}
	}

	/** Buys a service (1: one request, 2: ten) and pays it, as only a test may. */
	static void paidService(String token, String serviceId) throws Exception {
		JSONObject bought = call(token, "sos_user_services/create", "sos_service_id", serviceId);
		StandInServer.markSosPaid(bought.getJSONObject("data").getJSONObject("sos_user_service").getInt("id"));
	}

	/** A help request of the customer; gives its id. */
	static String request(String token, String words) throws Exception {
		return call(token, "sos_requests/create_request", "sos_request_info[latlng]", WHERE, "sos_request_info[phone_number]", StandIn.CUSTOMER,
				"sos_request_info[additional_info]", words, "sos_request_info[address_info]", "北京市东城区")
				.getJSONObject("data").getJSONObject("sos_request").getString("id");
	}

	static JSONObject detail(String token, String id) throws Exception {
		return call(token, "sos_requests/sos_request_detail", "sos_request_id", id).getJSONObject("data").getJSONObject("sos_request");
	}

	static Intent intent(Class<?> screen, Bundle extras) {
		Context app = RuntimeEnvironment.getApplication();
		return new Intent(app, screen).putExtras(extras);
	}
}
