/*
 * Fragment that fetches the comments left on one bodyguard and shows them in a list. onCreateView
 * inflates the layout, finds the ListView and then calls detail with the bodyguard_id argument, so
 * the fragment must be created with an arguments Bundle that holds that key. detail asks the
 * comments/index endpoint for the data. When the response code is 200, it turns each entry of
 * data.comments into a Comments object with a nested User and Bodyguard, collects them in lt and
 * hands lt to an EvaluateAdapter.
 */
package com.mimetec.org.cn.ui.sos;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.EvaluateAdapter;
import com.mimetec.org.cn.bean.Bodyguard;
import com.mimetec.org.cn.bean.Comments;
import com.mimetec.org.cn.bean.User;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.utis.NetworkJudge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 别人评价
public class FraEvaluate extends Fragment {

	private ListView act_lv_sos_seek;
	/**
	 * A new list is built on every successful response, so a second load replaces the earlier
	 * entries rather than appending to them.
	 */
	private List<Comments> lt;
	private EvaluateAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fra_evaluate, container, false);

		setupView(view);
		// getArguments() must be non-null here, or this line throws; a missing bodyguard_id key
		// makes getString return null, and that null goes into the request parameters.
		detail(getArguments().getString("bodyguard_id"));

		return view;
	}

	private void setupView(View v) {
		act_lv_sos_seek = (ListView) v.findViewById(R.id.act_lv_sos_seek);
	}

	// 获取保镖的评价列表
	private void detail(String id) {
		// A network type of 0 only raises a toast; the request below is still sent.
		if (NetworkJudge.getNetWorkType(getActivity()) == 0) {
			Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("bodyguard_id", id);
		HttpRestClient.getHttpHuaShangha(getActivity(), "comments/index", "v2", requestParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					// Any code other than 200 shows the server's message field and leaves the list
					// untouched.
					if (response.getInt("code") == 200) {
						JSONArray array = response.getJSONObject("data").getJSONArray("comments");
						lt = new ArrayList<Comments>();
						// Each getString, getInt or getBoolean throws JSONException on a missing
						// or mistyped key, which ends the loop; entries added to lt before that
						// point stay in it.
						for (int i = 0; i < array.length(); i++) {
							JSONObject objj = array.getJSONObject(i);
							Comments com = new Comments();
							com.setContent(objj.getString("content"));
							com.setCreated_at(objj.getString("created_at"));
							com.setId(objj.getString("id"));
							com.setKind(objj.getString("kind"));
							com.setMark(objj.getInt("mark"));
							com.setOrder_id(objj.getString("order_id"));
							// user and bodyguard are nested objects inside each comment, and both
							// must be present or getJSONObject throws.
							JSONObject user = objj.getJSONObject("user");
							User users = new User();
							users.setId(user.getInt("id"));
							users.setName(user.getString("name"));
							users.setPhone_number(user.getString("phone_number"));
							users.setSex(user.getInt("sex"));
							users.setUser_id(user.getInt("user_id"));
							users.setAvatar_image_key(user.getString("avatar_image_key"));
							users.setDescription(user.getString("description"));
							users.setIs_bodyguard(user.getBoolean("is_bodyguard"));
							users.setId(user.getInt("id"));
							users.setId(user.getInt("id"));

							com.setUser(users);
							JSONObject b = objj.getJSONObject("bodyguard");
							Bodyguard bod = new Bodyguard();
							bod.setId(b.getInt("id"));
							bod.setName(b.getString("name"));
							bod.setPhone_number(b.getString("phone_number"));
							bod.setSex(b.getInt("sex"));
							bod.setUser_id(b.getString("user_id"));
							bod.setAvatar_image_key(b.getString("avatar_image_key"));
							bod.setDescription(b.getString("description"));
							com.setBodyguard(bod);
							lt.add(com);
							act_lv_sos_seek.setAdapter(new EvaluateAdapter(lt, getActivity()));
						}

					} else {
						Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Throwable e, JSONObject errorResponse) {
				super.onFailure(e, errorResponse);
				System.out.println("aaaaa");
			}
		});
	}
}
