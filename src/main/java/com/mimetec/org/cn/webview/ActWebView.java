// A web page of the older screens: "URL" shown in a WebView under the title "Mark" names.
package com.mimetec.org.cn.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;

/**
 * The starting intent must carry extras: an int "Mark" that chooses the title and a "URL" string
 * to load.
 */
public class ActWebView extends BaseActivity {
	/**
	 * Indexed by Mark: a missing Mark reads as 0 and gives the empty title, while values above 5
	 * fall outside the array.
	 */
	private static final String[] TITLES = {"", "服务区域", "常见问题", "关于我们", "用户协议", "SOS服务购买协议"};
	private ImageView act_iv_viewss;
	private TextView act_tv_web_title;
	private WebView act_wv_web;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_web_view);
		Bundle bundle = getIntent().getExtras();
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_iv_viewss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		act_tv_web_title = (TextView) findViewById(R.id.act_tv_web_title);
		act_tv_web_title.setText(TITLES[bundle.getInt("Mark")]);
		act_wv_web = (WebView) findViewById(R.id.act_wv_web);
		// With a WebViewClient set, links open inside this WebView rather than being handed to
		// another app.
		act_wv_web.setWebViewClient(new WebViewClient());
		act_wv_web.loadUrl(bundle.getString("URL"));
	}
}
