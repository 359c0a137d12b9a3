package com.mimetec.org.cn;

import android.app.Activity;

/** Base of the older-version screens. */
public class BaseActivity extends Activity {
}
