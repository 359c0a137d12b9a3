/*
 * Lists the SOS service packages for purchase. onCreate reads the "is" extra and binds the views,
 * then RequestMore fetches sos_services/list; on code 200 it shows data.protocol and fills the
 * list with one SOSCommodity per sos_services entry, every field read as a string. The agreement
 * link opens ActWebView with Mark 5 and the server address plus "pages/sos_agreement". The back
 * image finishes the screen and returns result 1 only when "is" is "Info".
 */
package com.mimetec.org.cn.ui.sos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.adapter.SOSPurchaseAdapter;
import com.mimetec.org.cn.bean.SOSCommodity;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.utis.NetworkJudge;
import com.mimetec.org.cn.webview.ActWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActSOSPurchase extends BaseActivity {
	private TextView act_tv_purchase, mTvsosf1;
	private ListView country_lvcountry;
	private ImageView act_iv_sos_purchase;
	private SOSPurchaseAdapter adapter;
	private List<SOSCommodity> lt;
	/**
	 * ActSOSHost passes "Host"; only "Info" makes closing return a result.
	 */
	private String is;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_sos_purchase);
		setupView();
		RequestMore();
	}

	/**
	 * Requires an "is" string extra; without one, the equals call in the back handler throws.
	 */
	private void setupView() {
		is = this.getIntent().getExtras().getString("is");
		mTvsosf1 = (TextView) this.findViewById(R.id.mTvsosf1);
		mTvsosf1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActSOSPurchase.this,
						ActWebView.class);
				Bundle bundle = new Bundle();
				bundle.putInt("Mark", 5);
				bundle.putString("URL",
						getString(R.string.server_address) + "pages/sos_agreement");
				intent.putExtras(bundle);
				ActSOSPurchase.this.startActivity(intent);
			}
		});
		country_lvcountry = (ListView) this
				.findViewById(R.id.country_lvcountry);
		act_tv_purchase = (TextView) this.findViewById(R.id.act_tv_purchase);
		act_iv_sos_purchase = (ImageView) this
				.findViewById(R.id.act_iv_sos_purchase);
		act_iv_sos_purchase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(is.equals("Info")){
					Intent intent=getIntent();  
					// Result code 1 carries the launching intent back unchanged, extras included.
					setResult(1,intent);  
				}
				ActSOSPurchase.this.finish();
			}
		});
	}
	private void RequestMore() {
		// The toast is only a notice; the request below is sent regardless.
		if (NetworkJudge.getNetWorkType(ActSOSPurchase.this) == 0) {
			Toast.makeText(ActSOSPurchase.this, "网络连接失败",
					Toast.LENGTH_SHORT).show();
		}

		HttpRestClient.getHttpHuaShangha(ActSOSPurchase.this,
				"sos_services/list", "v2", null,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						try {
							// For any other code the list keeps its previous contents.
							if (response.getInt("code") == 200) {
								JSONObject obj = response
										.getJSONObject("data");
								act_tv_purchase
										.setText(obj.getString("protocol"));
								// Each successful response builds a new list and a new adapter,
								// replacing the old ones instead of appending.
								lt = new ArrayList<SOSCommodity>();
								JSONArray array = obj
										.getJSONArray("sos_services");
								for (int i = 0; i < array.length(); i++) {
									JSONObject getjson = array.getJSONObject(i);
									SOSCommodity sos = new SOSCommodity();
									// getString throws if any key is missing from an entry;
									// because the adapter is set only after the loop, one bad
									// entry leaves the whole list undisplayed.
									sos.setBuy_limit(getjson
											.getString("buy_limit"));
									sos.setBuy_limit_each(getjson
											.getString("buy_limit_each"));
									sos.setId(getjson.getString("id"));
									sos.setPaid_count(getjson
											.getString("paid_count"));
									sos.setPeople_count(getjson
											.getString("people_count"));
									sos.setPrice(getjson.getString("price"));
									sos.setSub_title(getjson
											.getString("sub_title"));
									sos.setTitle(getjson.getString("title"));
									lt.add(sos);
								}
								adapter = new SOSPurchaseAdapter(lt,ActSOSPurchase.this);
								country_lvcountry.setAdapter(adapter);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable e, JSONObject errorResponse) {
						super.onFailure(e, errorResponse);
						System.out.println("ssss");
					}
				});
	}

}
