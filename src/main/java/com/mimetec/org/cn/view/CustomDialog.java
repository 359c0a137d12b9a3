// A message dialog with two buttons: the static yes/no form and the Builder of the older screens.
package com.mimetec.org.cn.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimetec.org.cn.R;

/**
 * The content is built in code by setContent. showYesNoDialog and Builder.create both go through
 * it and differ only in which listener each button calls.
 */
public class CustomDialog extends Dialog {

	/**
	 * The dialog is handed over so the caller can dismiss it; nothing here dismisses it on a
	 * click.
	 */
	public interface DialogPositiveListener {
		void positiveButtonClicked(Dialog dialog);
	}

	public interface DialogNegtiveListener {
		void negativeButtonClick(Dialog dialog);
	}

	/**
	 * The add_dialog style supplies the window theme, the same one TranLoading uses.
	 */
	public CustomDialog(Context context) {
		super(context, R.style.add_dialog);
	}

	/**
	 * The callers do their action (logout, delete, dial) in the negative listener, so the confirm
	 * button fires it and the cancel button fires the positive one.
	 */
	public static void showYesNoDialog(String msg, Context context, final DialogPositiveListener positiveListener,
			final DialogNegtiveListener negativeListener) {
		final CustomDialog dialog = new CustomDialog(context);
		// The confirm text and listener come first among setContent's parameters, although the
		// confirm button ends up on the right.
		dialog.setContent(msg, R.string.confirm, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				negativeListener.negativeButtonClick(dialog);
			}
		}, R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				positiveListener.positiveButtonClicked(dialog);
			}
		});
		// show() needs a context that can host a window, normally an Activity.
		dialog.show();
	}

	/** Lays out the message over the cancel (left) and confirm (right) buttons. */
	private void setContent(String message, int confirmText, View.OnClickListener onConfirm,
			int cancelText, View.OnClickListener onCancel) {
		Context context = getContext();
		// 20 dp in pixels: at density 2.0 this is 40 px, which makes the minimum width below 560
		// px, or 280 dp.
		int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
				context.getResources().getDisplayMetrics());
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		root.setMinimumWidth(pad * 14);
		TextView tv = new TextView(context);
		tv.setText(message);
		tv.setTextColor(Color.BLACK);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(pad, pad, pad, pad);
		root.addView(tv);
		LinearLayout buttons = new LinearLayout(context);
		root.addView(buttons);
		// Cancel is added first, so it sits on the left; button2 and button1 are the platform's
		// negative and positive button ids.
		addButton(buttons, android.R.id.button2, cancelText, onCancel);
		addButton(buttons, android.R.id.button1, confirmText, onConfirm);
		setContentView(root);
	}

	private static void addButton(LinearLayout parent, int id, int text, View.OnClickListener l) {
		Button b = new Button(parent.getContext());
		b.setId(id);
		b.setText(text);
		b.setOnClickListener(l);
		// A width of 0 with weight 1 splits the row evenly between the two buttons.
		parent.addView(b, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
	}

	/**
	 * Collects the message, texts and listeners; create builds the dialog from them but does not
	 * show it.
	 */
	public static class Builder {
		private Context context;
		private String message;
		/**
		 * Both button setters must run before create: an unset text id stays 0, which setText
		 * cannot resolve as a resource, and an unset listener stays null.
		 */
		private int positiveText, negativeText;
		private DialogInterface.OnClickListener positiveListener, negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
			positiveText = textRes;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
			negativeText = textRes;
			negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			// Unlike showYesNoDialog, the positive text and listener go to the right-hand confirm
			// button and the negative pair to the left.
			dialog.setContent(message, positiveText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is passed as the DialogInterface together with BUTTON_POSITIVE,
					// the same shape as AlertDialog's callbacks.
					positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
				}
			}, negativeText, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
				}
			});
			return dialog;
		}
	}
}
