package com.mimetec.org.cn.tool;

import android.app.Activity;
import android.app.ProgressDialog;

/** The one loading dialog: a second show replaces the first, hiding with none shown is harmless. */
public class UIHelper {
	private static ProgressDialog loading;

	public static void showDialogForLoading(Activity activity, String msg, boolean cancelable) {
		hideDialogForLoading();
		loading = new ProgressDialog(activity);
		loading.setMessage(msg);
		loading.setCancelable(cancelable);
		loading.show();
	}

	public static void hideDialogForLoading() {
		if (loading != null) {
			if (loading.isShowing()) {
				try {
					loading.dismiss();
				} catch (IllegalArgumentException e) {
					// its window is gone with its activity
				}
			}
			loading = null;
		}
	}
}
