// A web page screen: title from the "mark" extra, page from Constants.URL.
package com.mimetec.org.cn.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.ui.BaseActivity;
import com.mimetec.org.cn.utils.Constants;

public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // The intent must carry extras: Constants.MARK gives the title text and Constants.URL the
        // address loaded. If either is missing, getString returns null.
        Bundle bundle = getIntent().getExtras();
        TextView tvHeadMiddle = (TextView) findViewById(R.id.tv_head_middle);
        tvHeadMiddle.setText(bundle.getString(Constants.MARK));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.loadUrl(bundle.getString(Constants.URL));
    }
}
