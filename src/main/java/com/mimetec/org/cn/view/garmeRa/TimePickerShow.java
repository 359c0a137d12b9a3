// A date-time picker: year, month, day, hour and minute columns built on view.WheelView.
package com.mimetec.org.cn.view.garmeRa;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mimetec.org.cn.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picked fields live here and change as each wheel reports a pick; getTxtTime reads them, so it
 * gives zeros before a timePickerView call builds the wheels.
 */
public class TimePickerShow {

	private Context context;
	/**
	 * The year wheel offers only this year and the next, with index 0 being startYear.
	 */
	private int startYear;
	private int year, month, day, hour, minute;
	private WheelView wvDay;

	public TimePickerShow(Context context) {
		this.context = context;
	}

	public View timePickerView() {
		return build(Calendar.getInstance());
	}

	/** beginDate (yyyy-MM-dd) is the date first shown. */
	public View timePickerView(String beginDate) {
		Calendar c = Calendar.getInstance();
		try {
			// A parsed date gives midnight; on ParseException the current moment stays.
			c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(beginDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return build(c);
	}

	/** The picked time with a separator after each field, e.g. "2017-01-02 10:30:". */
	public String getTxtTime(String s1, String s2, String s3, String s4, String s5, String s6) {
		// Only the year goes unpadded, and s6 follows s5 with nothing between them.
		return year + s1 + two(month) + s2 + two(day) + s3 + two(hour) + s4 + two(minute) + s5 + s6;
	}

	/** {year, month (1-based), day, hour, minute} */
	public Integer[] getTxtTime() {
		return new Integer[]{year, month, day, hour, minute};
	}

	private View build(Calendar c) {
		year = c.get(Calendar.YEAR);
		// Calendar months count from 0, while this field counts from 1.
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		startYear = year;

		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		column(ll, numbers(startYear, startYear + 1), 0, 0);
		// The wheel index is the value minus one for lists that start at 1, and the value itself
		// for the hour and minute lists that start at 0.
		column(ll, numbers(1, 12), month - 1, 1);
		wvDay = column(ll, numbers(1, daysInMonth()), day - 1, 2);
		column(ll, numbers(0, 23), hour, 3);
		column(ll, numbers(0, 59), minute, 4);
		return ll;
	}

	private WheelView column(LinearLayout parent, List<String> items, int selection, final int field) {
		WheelView wv = new WheelView(context);
		wv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		wv.setSeletion(selection);
		wv.setItems(items);
		wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				// Items are padded strings, so "08" parses to 8.
				int value = Integer.parseInt(item);
				switch (field) {
					case 0:
						year = value;
						break;
					case 1:
						month = value;
						break;
					case 2:
						day = value;
						break;
					case 3:
						hour = value;
						break;
					case 4:
						minute = value;
						break;
				}
				// Only year and month changes alter the month's length: day 31 with the month set
				// to 2 in a non-leap year becomes 28, at index 27.
				if (field < 2) {
					// the month's length changed: rebuild the days, keeping the day inside it
					day = Math.min(day, daysInMonth());
					wvDay.setSeletion(day - 1);
					wvDay.setItems(numbers(1, daysInMonth()));
				}
			}
		});
		parent.addView(wv);
		return wv;
	}

	private int daysInMonth() {
		Calendar c = Calendar.getInstance();
		// clear drops the current time, and day 1 keeps set from rolling into the next month
		// before getActualMaximum reads the length.
		c.clear();
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	private static List<String> numbers(int from, int to) {
		List<String> list = new ArrayList<String>();
		// Both ends are included; from above to gives an empty list.
		for (int i = from; i <= to; i++) {
			list.add(two(i));
		}
		return list;
	}

	private static String two(int i) {
		// Pads to at least two digits and keeps longer numbers whole; the fixed locale keeps ASCII
		// digits.
		return String.format(Locale.US, "%02d", i);
	}
}
