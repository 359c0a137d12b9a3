/*
 * Lists the user's own help requests ten at a time in a pull-to-refresh list. loadPage asks
 * "sos_requests/user_request_list" for one page, turns each request and its responders into
 * SOSRequest and SOSBodyguardResponse objects, and appends them to the list the adapter shows.
 * Pulling down resets page to 1, so a successful reply replaces the rows, while pulling up
 * advances page. Both paths stop the list's indicators through onLoad once a reply arrives.
 */
package com.mimetec.org.cn.ui.sos;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.SeekHelpRecordAdapter;
import com.mimetec.org.cn.bean.SOSBodyguardResponse;
import com.mimetec.org.cn.bean.SOSRequest;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.utis.NetworkJudge;
import com.mimetec.org.cn.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 求助记录
 */
public class ActSeekHelpRecord extends BaseActivity implements XListView.IXListViewListener {

	private ImageView act_iv_viewss;
	private XListView xListView;
	private SeekHelpRecordAdapter adapter;
	/**
	 * Backing list of the adapter; rows are added and cleared in place, so the adapter keeps the
	 * same list object.
	 */
	List<SOSRequest> lt;
	/**
	 * Reassigned for each request that has responders, so it only holds the latest such request's
	 * list.
	 */
	List<SOSBodyguardResponse> lts;
	/**
	 * Next page to ask for, starting at 1; changed by onRefresh, onLoadMore and onFailure.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_seek_help_record);
		setupView();
		loadPage(page);
	}

	private void setupView() {
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_iv_viewss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		xListView = (XListView) findViewById(R.id.xListView);
		// lt is null only on the first call, so the list and adapter are created once.
		if (lt == null) {
			lt = new ArrayList<SOSRequest>();
			adapter = new SeekHelpRecordAdapter(lt, ActSeekHelpRecord.this);
		}
		xListView.setAdapter(adapter);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(this);
	}

	/***
	 * 网络连接收索
	 */
	private void loadPage(final int page) {
		if (NetworkJudge.getNetWorkType(ActSeekHelpRecord.this) == 0) {
			Toast.makeText(ActSeekHelpRecord.this, "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		RequestParams requestParams = new RequestParams();
		// Page and size are sent as strings, and the size is fixed at 10.
		requestParams.put("page", page + "");
		requestParams.put("size", "10");
		HttpRestClient.getHttpHuaShangha(ActSeekHelpRecord.this,
				"sos_requests/user_request_list", "v2", requestParams,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						try {
							if (response.getInt("code") == 200) {
								// The parameter page, not the field, decides this: a reply for
								// page 1 replaces the rows and any other page appends. Clearing
								// happens only on success, so a failed refresh keeps the old rows.
								if (page == 1&&lt.size()>0) {
									lt.clear();
								}
								// Every field is read with getString, so a missing key throws:
								// rows parsed before it stay in the list, but the adapter is not
								// notified.
								JSONArray obj = response.getJSONObject("data")
										.getJSONArray("sos_requests");
								for (int j = 0; j < obj.length(); j++) {
									JSONObject objj = obj.getJSONObject(j);
									SOSRequest sos = new SOSRequest();
									sos.setId(objj.getString("id"));
									sos.setUser_id(objj.getString("user_id"));
									sos.setUser_name(objj
											.getString("user_name"));
									sos.setUser_phone_number(objj
											.getString("user_phone_number"));
									sos.setUser_qn_key(objj
											.getString("user_qn_key"));
									sos.setNotification_radius(objj
											.getString("notification_radius"));
									sos.setNotification_count(objj
											.getString("notification_count"));
									sos.setSos_user_service_id(objj
											.getString("sos_user_service_id"));
									sos.setSend_time(objj
											.getString("send_time"));
									sos.setServer_time(objj
											.getString("server_time"));
									sos.setLatlng(objj.getString("latlng"));
									sos.setPhone_number(objj
											.getString("phone_number"));
									sos.setAddress_info(objj
											.getString("address_info"));
									sos.setAdditional_info(objj
											.getString("additional_info"));
									sos.setStatus(objj.getString("status"));
									sos.setPeople_count(objj
											.getString("people_count"));
									JSONArray objs = objj
											.getJSONArray("sos_bodyguard_response_array");
									// A request with no responders is added with its responder
									// list left unset.
									if (objs.length() > 0) {
										lts = new ArrayList<SOSBodyguardResponse>();
										for (int k = 0; k < objs.length(); k++) {
											JSONObject objjj = objs
													.getJSONObject(k);
											SOSBodyguardResponse sosb = new SOSBodyguardResponse();
											sosb.setId(objjj.getString("id"));
											sosb.setBodyguard_id(objjj
													.getString("bodyguard_id"));
											sosb.setBodyguard_name(objjj
													.getString("bodyguard_name"));
											sosb.setBodyguard_image_qn_key(objjj
													.getString("bodyguard_image_qn_key"));
											lts.add(sosb);
										}
										sos.setLt(lts);
									}
									lt.add(sos);
								}
								adapter.notifyDataSetChanged();
							} else {
								Toast.makeText(ActSeekHelpRecord.this,
										response.getString("message"),
										Toast.LENGTH_LONG).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The refresh and load-more indicators are stopped after success, even on
						// an error code or parse failure, and in onFailure.
						onLoad();
					}

					@Override
					public void onFailure(Throwable e, String content) {
						super.onFailure(e, content);
						System.out.println("aaaaa");
						// The page that did not come is asked for again by the next load-more.
						ActSeekHelpRecord.this.page = page - 1;
						Toast.makeText(ActSeekHelpRecord.this, "网络连接失败", Toast.LENGTH_SHORT).show();
						onLoad();
					}
				});
	}

	/***
	 * 停止加载状态
	 */
	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		// The refresh-time label is set to the fixed text "刚刚" after every reply.
		xListView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// With page set to 1 first, a later load-more asks for page 2.
		page = 1;
		loadPage(page);
	}

	@Override
	public void onLoadMore() {
		// page is advanced before the request. If the request fails, onFailure steps it back, and
		// the next scroll asks for the same page again.
		page++;
		loadPage(page);
	}
}
