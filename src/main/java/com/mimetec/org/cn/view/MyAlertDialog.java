/*
 * Thin Dialog subclass whose protected constructors pass the context and optional theme resource
 * straight to Dialog.
 */
package com.mimetec.org.cn.view;

import android.app.Dialog;
import android.content.Context;

/**
 * @Description: 对话框
 */
public class MyAlertDialog extends Dialog {

	protected MyAlertDialog(Context context) {
		super(context);
	}

	protected MyAlertDialog(Context context, int theme) {
		super(context, theme);
	}

}
