// An EditText with a clear button at its right end, shown while it holds text; a tap on it empties the field.
package com.mimetec.org.cn.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class EditTextWithDelete extends EditText {

	private Drawable delete;

	public EditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
		delete = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		// setCompoundDrawables does not size drawables, so the bounds are set here at 1.5 times
		// the text size: 24 px text gives a 36 px square.
		delete.setBounds(0, 0, (int) getTextSize() * 3 / 2, (int) getTextSize() * 3 / 2);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, so the icon appears with the first character and goes
				// away when the field is emptied.
				showDelete();
			}
		});
		showDelete();
	}

	private void showDelete() {
		Drawable[] d = getCompoundDrawables();
		// Slot 2 is the right drawable; the left, top and bottom drawables are kept as they are.
		setCompoundDrawables(d[0], d[1], length() > 0 ? delete : null, d[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a release counts, and only when the icon is shown and the touch falls within the
		// icon's width of the right padding edge; any other touch goes to EditText as usual.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getPaddingRight() - delete.getBounds().width()) {
			// setText("") fires the TextWatcher, which hides the icon again.
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
