/*
 * Shows the user's paid SOS services as a paged list that refreshes on pull-down and appends on
 * pull-up. onCreate builds the list and adapter, then requests page 1. loadPage fetches one page
 * of ten from sos_user_services/paid_services; its callbacks fill the shared list lt, notify the
 * adapter and stop the list's indicators through onLoad. The field i holds the current page:
 * onRefresh and a result from the purchase screen reset it to 1, and onLoadMore advances it. The
 * purchase screen is opened with request code 10 so that its result can trigger the reload.
 */
package com.mimetec.org.cn.ui.sos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.SOSPurchaseInfoAdapter;
import com.mimetec.org.cn.bean.SOSPurchaseInfo;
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

/**
 * SOS 已经购买详情
 */
public class ActSOSPurchaseInfo extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener{
	/**
	 * Page number of the last page requested. Starts at 1, is reset to 1 by refresh and by a
	 * result from the purchase screen, is advanced before each load-more call and stepped back
	 * when that call fails.
	 */
	private ImageView act_iv_viewss, activity_selectimg_send;
	private XListView xListView;
	/**
	 * Backing list handed to the adapter. loadPage changes it in place, so the adapter has to be
	 * notified after each change.
	 */
	private List<SOSPurchaseInfo> lt;
	private SOSPurchaseInfoAdapter adapter;
	int i  = 1;
	/**
	 * Holder reused while parsing, but each array element gets a new instance, so the entries
	 * added to lt are distinct objects.
	 */
	SOSPurchaseInfo  sos;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_sos_purchase_info);
		setupView();
		loadPage(i);
	}
	private void setupView() {
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_iv_viewss.setOnClickListener(this);
		activity_selectimg_send = (ImageView) findViewById(R.id.activity_selectimg_send);
		activity_selectimg_send.setOnClickListener(this);
		xListView = (XListView) findViewById(R.id.xListView);
		lt = new ArrayList<SOSPurchaseInfo>();
		adapter = new SOSPurchaseInfoAdapter(lt, this);
		xListView.setAdapter(adapter);
		xListView.setPullLoadEnable(true);
		xListView.setPullRefreshEnable(true);
		xListView.setXListViewListener(this);
	}
	/**
	 * 请求数据
	 */
	private void loadPage(final int i ) {
		// A missing connection only shows a toast, and the request below is still sent.
		if(NetworkJudge.getNetWorkType(this)==0){
   			Toast.makeText(this, "网络连接失败", Toast.LENGTH_SHORT).show();
  		}
		RequestParams params = new RequestParams();
		// Page and a fixed size of 10 are sent as strings. The callbacks use the parameter i, not
		// the field, so they handle the page this request asked for.
		params.put("page", i + "");
		params.put("size", "10");
		HttpRestClient.getHttpHuaShangha(this, "sos_user_services/paid_services", "v2", params, new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				try {
					if(response.getInt("code")==200){
						// Only page 1 clears the list, so a refresh replaces the content while
						// later pages append: after pages 1 and 2, lt holds up to 20 entries.
						if(i==1){
							lt.clear();
						}
						JSONArray obj = response.getJSONObject("data").getJSONArray("sos_user_services");
						for(int j = 0; j < obj.length(); j++){
							JSONObject objj = obj.getJSONObject(j);
							sos = new SOSPurchaseInfo();
							sos.setBegin_time(objj.getString("begin_time"));
							sos.setEnd_time(objj.getString("end_time"));
							sos.setId(objj.getString("id"));
							sos.setPaid_time(objj.getString("paid_time"));
							sos.setPeople_count(objj.getString("people_count"));
							sos.setPrice(objj.getString("price"));
							// remain_count is the only field read as an int. A non-numeric value
							// throws JSONException and ends parsing at this entry.
							sos.setRemain_count(objj.getInt("remain_count"));
							sos.setStatus(objj.getString("status"));
							sos.setTitle(objj.getString("title"));
							sos.setTotal_count(objj.getString("total_count"));
							lt.add(sos);
						}
						adapter.notifyDataSetChanged();
					}else{
						Toast.makeText(ActSOSPurchaseInfo.this, response.getString("message"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Runs on a 200 or non-200 code and after a JSON error; onFailure stops the header
				// or footer too.
				onLoad();
			}
			@Override
			public void onFailure(Throwable e, String content) {
				super.onFailure(e, content);
				System.out.println("aaaaa");
				// The page that did not come is asked for again by the next load-more.
				ActSOSPurchaseInfo.this.i = i - 1;
				Toast.makeText(ActSOSPurchaseInfo.this, "网络连接失败", Toast.LENGTH_SHORT).show();
				onLoad();
			}
		});
	}
	
	/**
	 * Stops both the pull-down and pull-up indicators, whichever one started the load, and labels
	 * the last refresh as "just now".
	 */
	private void onLoad(){
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime("刚刚");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.act_iv_viewss:
				finish();
				break;
			case R.id.activity_selectimg_send:
				Intent intent =  new Intent(this, ActSOSPurchase.class);
				Bundle bundle = new Bundle();
				// Passes is=Info to ActSOSPurchase, and request code 10 is matched in
				// onActivityResult.
				bundle.putString("is", "Info");
				intent.putExtras(bundle);
				startActivityForResult(intent, 10);
				break;
			default:
				break;
		}
	}
	@Override
	public void onRefresh() {
		i = 1;
		loadPage(i);
	}
	@Override
	public void onLoadMore() {
		 // Increments before the call, so after page 1 the next request is page 2. A failed load
		 // steps it back.
		 loadPage(++i);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 reloads the list; any other result, such as RESULT_CANCELED (0),
		// leaves the list as it is.
		if (resultCode == 1) {
			data.getExtras(); 
			switch (requestCode) {
				case 10:
					// Restarting at page 1 clears and refills the list through loadPage.
					i = 1;
					loadPage(i);
				default:
					break;
			}
		}
	}
	
}
