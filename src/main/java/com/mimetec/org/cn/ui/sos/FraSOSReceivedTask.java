/*
 * Fragment that shows SOS request history in a pull-to-refresh XListView, paged ten at a time from
 * the sos_bodyguard_responses/history_requests endpoint. The page counter i, the shared list lt
 * and the adapter built over it tie the steps together. onRefresh resets i to 1 and onLoadMore
 * increments it. ini sends i as the page and, on success, clears lt for page 1, appends the parsed
 * requests and notifies the adapter. Every response path ends in onLoad so the list's indicators
 * stop, and the fragment must sit inside ActHosts because onCreateView casts its activity to that
 * type.
 */
package com.mimetec.org.cn.ui.sos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.SOSReceivedTaskAdapter;
import com.mimetec.org.cn.bean.SOSBodyguardResponse;
import com.mimetec.org.cn.bean.SOSRequest;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.ui.sliding.ActHosts;
import com.mimetec.org.cn.utis.NetworkJudge;
import com.mimetec.org.cn.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FraSOSReceivedTask extends Fragment implements XListView.IXListViewListener {

	private ImageView act_iv_viewss;

	private SOSReceivedTaskAdapter adapter;

	private XListView xListView;

	/**
	 * Hosting activity, cast in onCreateView and used only by the menu image's click handler.
	 */
	private ActHosts host;

	/**
	 * Backing list shared with the adapter. It is changed in place, so notifyDataSetChanged can
	 * redraw it without a new adapter.
	 */
	List<SOSRequest> lt;

	/**
	 * Holds the responses of the most recently parsed request that had any; a fresh list is made
	 * for each such request before it is attached.
	 */
	List<SOSBodyguardResponse> lts;

	/**
	 * Page counter: 1 means a fresh load, and each load more adds one; it is sent with the request
	 * as its page of 10.
	 */
	int i = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fra_sos_received_task, container, false);
		// Throws ClassCastException if the fragment is attached to any activity other than
		// ActHosts.
		host = (ActHosts) getActivity();
		setupView(view);
		// Loads with the current page counter, which is 1 when the fragment is first created, so
		// this first call clears and fills the list.
		ini(i);

		return view;
	}

	private void setupView(View view) {
		act_iv_viewss = (ImageView) view.findViewById(R.id.fra_iv_viewss);
		act_iv_viewss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				host.sm.toggle();
			}
		});

		xListView = (XListView) view.findViewById(R.id.xListView);
		// The list and adapter are created only once; a view rebuilt later gets the same adapter.
		if (lt == null) {
			lt = new ArrayList<SOSRequest>();
			adapter = new SOSReceivedTaskAdapter(lt, getActivity());
		}
		xListView.setAdapter(adapter);

		xListView.setXListViewListener(this);
	}

	/**
	 * The parameter i hides the field of the same name. Only the value 1 clears the list, so load
	 * more appends the next page.
	 */
	private void ini(final int i) {
		if (NetworkJudge.getNetWorkType(getActivity()) == 0) {
			Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		RequestParams requestParams = new RequestParams();
		// The counter is sent as text, so 3 becomes "3", along with a fixed size of 10.
		requestParams.put("page", i + "");
		requestParams.put("size", "10");

		HttpRestClient.getHttpHuaShangha(getActivity(), "sos_bodyguard_responses/history_requests", "v2", requestParams, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					if (response.getInt("code") == 200) {

						// Tests the captured parameter, not the field, so a request that started
						// as page 1 still clears the list even if the field has changed since.
						if (i == 1) {
							lt.clear();
						}
						JSONArray obj = response.getJSONObject("data").getJSONArray("sos_requests");
						for (int j = 0; j < obj.length(); j++) {
							JSONObject objj = obj.getJSONObject(j);
							SOSRequest sos = new SOSRequest();
							sos.setId(objj.getString("id"));
							sos.setUser_id(objj.getString("user_id"));
							sos.setUser_name(objj.getString("user_name"));
							sos.setUser_phone_number(objj.getString("user_phone_number"));
							sos.setUser_qn_key(objj.getString("user_qn_key"));
							sos.setNotification_radius(objj.getString("notification_radius"));
							sos.setNotification_count(objj.getString("notification_count"));
							sos.setSos_user_service_id(objj.getString("sos_user_service_id"));
							sos.setSend_time(objj.getString("send_time"));
							sos.setServer_time(objj.getString("server_time"));
							sos.setLatlng(objj.getString("latlng"));
							sos.setPhone_number(objj.getString("phone_number"));
							sos.setAddress_info(objj.getString("address_info"));
							sos.setAdditional_info(objj.getString("additional_info"));
							sos.setStatus(objj.getString("status"));
							sos.setPeople_count(objj.getString("people_count"));

							// A request whose response array is empty never gets setLt called, so
							// it keeps whatever list SOSRequest starts with.
							JSONArray objs = objj.getJSONArray("sos_bodyguard_response_array");
							if (objs.length() > 0) {
								lts = new ArrayList<SOSBodyguardResponse>();
								for (int k = 0; k < objs.length(); k++) {
									JSONObject objjj = objs.getJSONObject(k);
									SOSBodyguardResponse sosb = new SOSBodyguardResponse();
									sosb.setId(objjj.getString("id"));
									sosb.setBodyguard_id(objjj.getString("bodyguard_id"));
									sosb.setBodyguard_name(objjj.getString("bodyguard_name"));
									sosb.setBodyguard_image_qn_key(objjj.getString("bodyguard_image_qn_key"));

									lts.add(sosb);
								}
								sos.setLt(lts);
							}
							lt.add(sos);
						}
						// A single notify follows the whole page; since lt was changed in place,
						// the adapter sees the new items.
						adapter.notifyDataSetChanged();

					} else {
						Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Called after both success and error codes so the refresh and load indicators
				// stop; onFailure calls it too.
				onLoad();
			}

			@Override
			public void onFailure(Throwable e, String content) {
				super.onFailure(e, content);
				System.out.println("ssss");
				// The page that did not come is asked for again by the next load more.
				FraSOSReceivedTask.this.i = i - 1;
				Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
				onLoad();
			}
		});
	}

	/**
	 * Ends both the pull-to-refresh and the load-more animation, whichever one started the
	 * request, and sets the refresh time label to a fixed text.
	 */
	private void onLoad() {

		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// Going back to the first page makes the success handler clear lt before adding items.
		i = 1;
		ini(i);
	}

	@Override
	public void onLoadMore() {
		// Pre-increment: with i at 2 this stores 3 and sends page 3. If that request fails, the
		// field drops back to 2, so the next load more asks for page 3 again.
		ini(++i);
	}

}
