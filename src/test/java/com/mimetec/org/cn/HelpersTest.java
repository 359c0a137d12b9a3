/*
 * Runs the shared helpers under Robolectric: the bundled province and city database and its
 * upgrade, CalendarUtil's day labels in the form the booking screens cut and parse, the phone and
 * email checks, and the emoji filter. Each test builds what it needs and shares no state with the
 * others.
 */
package com.mimetec.org.cn;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mimetec.org.cn.bean.Area;
import com.mimetec.org.cn.bean.Province;
import com.mimetec.org.cn.sqlite.SQLiteDBOpenHelper_public;
import com.mimetec.org.cn.sqlite.SQLiteDBService;
import com.mimetec.org.cn.tool.CalendarUtil;
import com.mimetec.org.cn.utils.PhoneRoMailVerify;
import com.mimetec.org.cn.utis.EmojiFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the shared helpers that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	@Test
	public void sqliteGivesProvincesAndTheirCities() {
		ArrayList<Province> provinces = SQLiteDBService.getInstence().getProvinceList();
		// The bundled data holds 35 provinces; an unknown province id gives null rather than an
		// empty list.
		assertEquals(35, provinces.size());
		Province first = provinces.get(0);
		ArrayList<Area> cities = SQLiteDBService.getInstence().getAreaByProvinceId(first.getProvinceID());
		assertFalse(cities.isEmpty());
		assertEquals(null, SQLiteDBService.getInstence().getAreaByProvinceId("no such"));
	}

	@Test
	public void aRaisedSchemaVersionKeepsEveryTable() {
		SQLiteDBOpenHelper_public helper = new SQLiteDBOpenHelper_public(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		// onUpgrade runs on the open database; a query on a missing table would throw, so closing
		// the chatgroup cursor proves that the table exists.
		helper.onUpgrade(db, 1, 2);
		db.rawQuery("select * from chatgroup", null).close();
		Cursor provinces = db.rawQuery("select * from province", null);
		assertEquals(35, provinces.getCount());
		provinces.close();
	}

	@Test
	public void dayLabelsParseAsTheWheelsCutThem() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar c = Calendar.getInstance();
		String today = f.format(c.getTime());
		c.add(Calendar.DAY_OF_MONTH, 2);
		// Today through two days on, with an end time, gives three labels, with both ends
		// included.
		List<String> days = CalendarUtil.dayLabels(today, f.format(c.getTime()) + " 18:00:00");
		assertEquals(3, days.size());
		assertEquals("今天", days.get(0));
		String last = days.get(2);
		assertTrue(last.contains("周"));
		// CallBodyguardsActivity cuts at the last space, CustomAppointmentActivity parses the prefix
		assertEquals(f.format(c.getTime()), last.substring(0, last.lastIndexOf(' ')));
		// parse reads the leading yyyy-MM-dd and ignores the weekday after it; days of year are
		// compared because the parsed date is at midnight while c keeps the current time.
		assertEquals(c.get(Calendar.DAY_OF_YEAR), dayOfYear(f.parse(last)));
		// the unpadded fallback start and the test screen's fixed range
		assertEquals(10, CalendarUtil.dayLabels("2016-12-4", "2016-12-13").size());
		assertEquals("2016-12-04 周日", CalendarUtil.dayLabels("2016-12-4", "2016-12-13").get(0));
		assertEquals(1, CalendarUtil.dayLabels("2016-12-4", null).size());
	}

	private static int dayOfYear(java.util.Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return c.get(Calendar.DAY_OF_YEAR);
	}

	@Test
	public void phoneAndMailChecks() {
		// Eleven digits starting with 1 pass, while ten digits or a leading 2 fail; a mail address
		// needs an @ and a dot after it, in both the utils and the utis classes.
		assertTrue(PhoneRoMailVerify.isMobileNum("13812345678"));
		assertFalse(PhoneRoMailVerify.isMobileNum("1381234567"));
		assertFalse(PhoneRoMailVerify.isMobileNum("23812345678"));
		assertTrue(PhoneRoMailVerify.checkEmail("a.b@example.com"));
		assertFalse(PhoneRoMailVerify.checkEmail("a.b@example"));
		assertFalse(com.mimetec.org.cn.utis.PhoneRoMailVerify.checkEmail("ab.example.com"));
	}

	@Test
	public void emojiIsRefusedAsItsCallerAsks() {
		assertTrue(EmojiFilter.hasNoEmoji("张三"));
		// A character outside the Basic Multilingual Plane, written as a surrogate pair, makes
		// hasNoEmoji false.
		assertFalse(EmojiFilter.hasNoEmoji("\uD83D\uDE00"));
	}
}
