// A translucent loading dialog: a spinner over a text label.
package com.mimetec.org.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimetec.org.cn.R;

/**
 * A dialog whose view is built in code: a spinner on a translucent dark panel, with a white label
 * below it that starts empty.
 */
public class TranLoading extends Dialog {

	private TextView label;

	public TranLoading(Context context) {
		super(context, R.style.add_dialog);
		// 16 dp of padding around the content, converted to pixels for the current screen density.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
				context.getResources().getDisplayMetrics());
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		root.setPadding(pad, pad, pad, pad);
		// 0x99000000 is black at alpha 0x99, 153 of 255 or about 60 percent, which gives the
		// translucent backing.
		root.setBackgroundColor(0x99000000);
		// The default ProgressBar style is the indeterminate spinner.
		root.addView(new ProgressBar(context));
		label = new TextView(context);
		label.setTextColor(Color.WHITE);
		root.addView(label);
		setContentView(root);
	}

	/**
	 * Until this is called the label is empty, so only the spinner shows.
	 */
	public void setLabel(String text) {
		label.setText(text);
	}
}
