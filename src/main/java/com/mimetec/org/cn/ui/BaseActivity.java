package com.mimetec.org.cn.ui;

import android.view.View;

import com.mimetec.org.cn.R;

/** Base of the main-version screens; each binds its own views, and the header's back arrow closes the screen. */
public class BaseActivity extends com.mimetec.org.cn.BaseActivity {

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View back = findViewById(R.id.iv_head_left);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
