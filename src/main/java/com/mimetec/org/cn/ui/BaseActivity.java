package com.mimetec.org.cn.ui;

/** Base of the main-version screens; each binds its own views. */
public class BaseActivity extends com.mimetec.org.cn.BaseActivity {
}
