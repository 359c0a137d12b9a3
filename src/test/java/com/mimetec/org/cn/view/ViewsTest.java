// Tests of the views the booking screens rest on: the wheel, the time picker, the yes/no dialog and the flow layout.
package com.mimetec.org.cn.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimetec.org.cn.view.garmeRa.TimePickerShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * Each test builds a view by hand, measures and lays it out where positions matter, and checks
 * positions or callbacks; only the dialog test needs an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void wheelKeepsASelectionSetBeforeItsItemsAndReportsTheChosenItem() {
		// setSeletion runs before setOffset and setItems, so the wheel has to keep the index until
		// its rows exist.
		WheelView wheel = new WheelView(context);
		wheel.setSeletion(3);
		wheel.setOffset(2);
		List<String> hours = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			hours.add(String.valueOf(i));
		}
		wheel.setItems(hours);
		final String[] chosen = new String[1];
		wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				chosen[0] = selectedIndex + ":" + item;
			}
		});
		// An exact 300 px width with an unbounded height lets the wheel choose its own height;
		// without measure and layout every row's top would still be 0.
		wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		wheel.layout(0, 0, 300, wheel.getMeasuredHeight());

		ViewGroup rows = (ViewGroup) wheel.getChildAt(0);
		// item 3 sits in the middle slot, below the two blank rows of the offset
		assertEquals(rows.getChildAt(2).getTop(), rows.getChildAt(2 + 3).getTop() - wheel.getScrollY());
		// Row 2 + 7 is item 7 after the two blank rows; the listener is expected to get the item's
		// index without the offset, hence 7:7.
		rows.getChildAt(2 + 7).performClick();
		assertEquals("7:7", chosen[0]);
	}

	@Test
	public void timePickerTextParsesAsItsCallersParseIt() throws Exception {
		TimePickerShow picker = new TimePickerShow(context);
		picker.timePickerView("2030-05-06");
		String text = picker.getTxtTime("-", "-", " ", ":", ":", "");
		Integer[] f = picker.getTxtTime();
		// clear zeroes seconds and milliseconds, so the instant built from the picker's fields
		// compares only to the minute. The month field is 1-based, hence the minus one for
		// Calendar.
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(f[0], f[1] - 1, f[2], f[3], f[4]);
		// CallBodyguardsActivity drops the last character and parses the rest
		assertEquals(c.getTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(text.substring(0, text.length() - 1)));
		// CustomAppointmentActivity parses the date prefix
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		// DateFormat.parse(String) reads from the start and ignores text after yyyy-MM-dd, so the
		// full text parses to the same day as the bare date.
		assertEquals(day.parse("2030-05-06"), day.parse(text));
	}

	@Test
	public void yesNoDialogConfirmRunsTheCallersNegativeAction() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final Dialog[] positive = new Dialog[1], negative = new Dialog[1];
		CustomDialog.showYesNoDialog("确定退出登陆吗？", activity, new CustomDialog.DialogPositiveListener() {
			@Override
			public void positiveButtonClicked(Dialog dialog) {
				positive[0] = dialog;
			}
		}, new CustomDialog.DialogNegtiveListener() {
			@Override
			public void negativeButtonClick(Dialog dialog) {
				negative[0] = dialog;
			}
		});
		Dialog shown = ShadowDialog.getLatestDialog();
		// button1 is the confirm button; clicking it is expected to hand the shown dialog to the
		// negative listener and leave the positive one uncalled.
		TextView confirm = (TextView) shown.findViewById(android.R.id.button1);
		assertEquals(activity.getString(com.mimetec.org.cn.R.string.confirm), confirm.getText().toString());
		confirm.performClick();
		assertSame(shown, negative[0]);
		assertNull(positive[0]);
	}

	@Test
	public void flowLayoutWrapsItsChildrenIntoRows() {
		FlowLayout flow = new FlowLayout(context);
		for (int i = 0; i < 3; i++) {
			TextView tv = new TextView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(100, 50);
			lp.leftMargin = lp.rightMargin = 10;
			tv.setLayoutParams(lp);
			flow.addView(tv);
		}
		flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		flow.layout(0, 0, 250, flow.getMeasuredHeight());

		// Each child takes 10 + 100 + 10 = 120 px, so two fit in 250 px and the third wraps. Child
		// 1 starts at 120 + 10 = 130, and child 2 at 10 on the second row, top 50; two rows of 50
		// give 100.
		assertEquals(100, flow.getMeasuredHeight());
		assertEquals(flow.getChildAt(0).getTop(), flow.getChildAt(1).getTop());
		assertEquals(130, flow.getChildAt(1).getLeft());
		assertEquals(50, flow.getChildAt(2).getTop());
		assertEquals(10, flow.getChildAt(2).getLeft());
	}
}
