/*
 * Fetches the comments for one bodyguard id, taken from the fragment arguments, and shows them in
 * a ListView. onCreateView finds the list and then calls detail, which sends the request. The JSON
 * handler runs later: it rebuilds lt as Comments beans, each with nested User and Bodyguard beans,
 * and hands lt to an EvaluateAdapter.
 */
package com.mimetec.org.cn.v22;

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

public class FraEvaluate extends Fragment {
	private ListView act_lv_sos_seek; // 评论
	/**
	 * Replaced by a fresh list on each successful response and passed straight to the adapter,
	 * which shares it.
	 */
	private List<Comments> lt;
	private EvaluateAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fra_evaluate, container, false);
		setupView(v);
		// getArguments() must be non-null and hold bodyguard_id; the host activity sets it before
		// the pager builds this view.
		detail(getArguments().getString("bodyguard_id"));
		return v;
	}

	private void setupView(View v) {
		act_lv_sos_seek = (ListView) v.findViewById(R.id.act_lv_sos_seek);
	}

	private void detail(String bodyguardId) {
		// When the network type is 0 a failure toast is shown, but the request below is still
		// sent.
		if (NetworkJudge.getNetWorkType(getActivity()) == 0) {
			Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		RequestParams params = new RequestParams();
		params.put("bodyguard_id", bodyguardId);
		// The call returns at once; onSuccess or onFailure fires later, when the fragment may
		// already be detached.
		HttpRestClient.getHttpHuaShangha(getActivity(), "comments/index", "v2",
				params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						// Left before the answer came: no screen to show it on.
						if (getActivity() == null) {
							return;
						}
						try {
							// A missing code or message key throws JSONException and lands in the
							// catch below.
							if (response.getInt("code") == 200) {
								JSONArray jsonArray = response.getJSONObject(
										"data").getJSONArray("comments");
								lt = new ArrayList<Comments>();
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject objj = jsonArray.getJSONObject(i);
									Comments com = new Comments();
									com.setContent(objj.getString("content"));
									com.setCreated_at(objj
											.getString("created_at"));
									com.setId(objj.getString("id"));
									com.setKind(objj.getString("kind"));
									com.setMark(objj.getInt("mark"));
									com.setOrder_id(objj.getString("order_id"));
									JSONObject user = objj
											.getJSONObject("user");
									User users = new User();
									users.setId(user.getInt("id"));
									users.setName(user.getString("name"));
									users.setPhone_number(user
											.getString("phone_number"));
									users.setSex(user.getInt("sex"));
									users.setUser_id(user.getInt("user_id"));
									users.setAvatar_image_key(user
											.getString("avatar_image_key"));
									users.setDescription(user
											.getString("description"));
									users.setIs_bodyguard(user
											.getBoolean("is_bodyguard"));
									users.setId(user.getInt("id"));
									users.setId(user.getInt("id"));
									com.setUser(users);
									JSONObject b = objj
											.getJSONObject("bodyguard");
									Bodyguard bod = new Bodyguard();
									bod.setId(b.getInt("id"));
									bod.setName(b.getString("name"));
									bod.setPhone_number(b
											.getString("phone_number"));
									bod.setSex(b.getInt("sex"));
									// The bodyguard's user_id is read as a string, while the
									// user's user_id above is read as an int.
									bod.setUser_id(b.getString("user_id"));
									bod.setAvatar_image_key(b
											.getString("avatar_image_key"));
									bod.setDescription(b
											.getString("description"));
									com.setBodyguard(bod);
									lt.add(com);
									// Because this runs inside the loop, the adapter holds every
									// parsed comment after the last pass, and an empty comments
									// array leaves the list untouched. If a later entry lacks a
									// key, the catch ends the loop and the comments added before
									// it stay on screen.
									act_lv_sos_seek
											.setAdapter(new EvaluateAdapter(lt,
													getActivity()));

								}

							} else {
								Toast.makeText(getActivity(),
										response.getString("message"),
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							// Parse errors are only logged; the user gets no toast.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable e, JSONObject errorResponse) {
						// The user gets no message here, and the list stays as it was.
						super.onFailure(e, errorResponse);
						System.out.println("aaaaa");
					}

				});
	}

}
