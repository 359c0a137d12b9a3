// The jobs of placing an order, each from its screen against the server stand-in: call bodyguards, the custom appointment, addresses, submitting and paying.
package com.mimetec.org.cn.ui.place_order;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.bean.AddressBean;
import com.mimetec.org.cn.bean.OrdersBean;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.ui.address.EditorAdressActivity;
import com.mimetec.org.cn.ui.address.ManageAdressActivity;
import com.mimetec.org.cn.ui.login.LoginActivity;
import com.mimetec.org.cn.utils.Constants;
import com.mimetec.org.cn.view.CustomDialog;
import com.mimetec.org.cn.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.FormBody;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlaceOrderJobsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private String token;

	@Before
	public void startServer() throws Exception {
		StandIn.start();
		// Every test starts logged in as the customer; token serves the direct address and order
		// calls.
		token = StandIn.login(StandIn.CUSTOMER);
	}

	@After
	public void stopServer() {
		StandIn.stop();
	}

	@Test
	public void callBodyguardsPricesTheChosenServiceAndGoesOnToSubmit() throws Exception {
		final CallBodyguardsActivity a = Robolectric.buildActivity(CallBodyguardsActivity.class).setup().get();
		// The services load asynchronously; text in the fourth length card shows they have
		// arrived.
		StandIn.settle(() -> !text(a, R.id.tv_service_time04).isEmpty());
		assertEquals("4小时", text(a, R.id.tv_service_time01));
		assertEquals("342.0", text(a, R.id.tv_total_money)); // the default service 12: 45 x 8 hours x 95 %
		click(a.findViewById(R.id.layout_service_length03)); // service 13: 80 x 8 hours x 90 % = 576
		// One more bodyguard doubles 576 to 1152.0.
		click(a.findViewById(R.id.iv_number_plus));
		assertEquals("2", text(a, R.id.edt_bodyguards_number));
		assertEquals("1152.0", text(a, R.id.tv_total_money));

		click(a.findViewById(R.id.layout_time_begin));
		// pickTime chooses the second day at 10:30 and gives back the date part of the day label.
		String day = pickTime();
		assertEquals(day + " 10:30", text(a, R.id.tv_time_begin));
		// Submit passes the choices on to SubmitOrderActivity as extras.
		click(a.findViewById(R.id.tv_submit_order));

		Intent next = started();
		assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
		Bundle b = next.getExtras();
		assertEquals(StandIn.CUSTOMER, b.getString("phone"));
		assertEquals(day + " 10:30", b.getString("begin_time"));
		assertEquals("13", b.getString("history_id"));
		assertEquals("2", b.getString("number"));
		assertEquals("1152.0", b.getString("totalMoney"));
		// original is the undiscounted price: 80 x 8 hours x 2 people = 1280.
		assertEquals("1280.0", b.getString("original"));
		assertEquals("simple", b.getString("type"));
	}

	@Test
	public void callBodyguardsWantsAPhoneAndAStartTimeAndSendsTheLoggedOutToLogin() throws Exception {
		final CallBodyguardsActivity a = Robolectric.buildActivity(CallBodyguardsActivity.class).setup().get();
		StandIn.settle(() -> !text(a, R.id.tv_service_time04).isEmpty());
		TextView phone = (TextView) a.findViewById(R.id.edt_phone);
		// The checks run in order: an empty phone, a ten-digit phone, then no start time. Each
		// failure only toasts.
		phone.setText("");
		click(a.findViewById(R.id.tv_submit_order));
		assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
		phone.setText("1381234567");
		click(a.findViewById(R.id.tv_submit_order));
		assertEquals("联系方式格式错误", ShadowToast.getTextOfLatestToast());
		phone.setText(StandIn.CUSTOMER);
		click(a.findViewById(R.id.tv_submit_order));
		assertEquals("请选择服务开始时间", ShadowToast.getTextOfLatestToast());

		click(a.findViewById(R.id.layout_time_begin));
		pickTime();
		SharedPreferencesUtil.putBoolean(app, "isLogin", false); // logged out meanwhile, as MineActivity does it
		click(a.findViewById(R.id.tv_submit_order));
		// With isLogin false, submit opens login instead of the next screen.
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
	}

	@Test
	public void callBodyguardsPricesAServiceWithNoDiscountAndKeepsTheCountWithinTheChosenOnesLimit() throws Exception {
		StandInServer.seedList("simple_levels").get(1).getAsJsonObject().addProperty("time_price", ""); // the default service 12 with no discounted price
		final CallBodyguardsActivity a = Robolectric.buildActivity(CallBodyguardsActivity.class).setup().get();
		StandIn.settle(() -> !text(a, R.id.tv_service_time04).isEmpty());
		assertEquals("360.0", text(a, R.id.tv_total_money)); // 45 x 8 hours
		// Five taps from 1 make 6 bodyguards, more than service 13 allows.
		for (int i = 0; i < 5; i++) {
			click(a.findViewById(R.id.iv_number_plus));
		}
		assertEquals("6", text(a, R.id.edt_bodyguards_number));
		click(a.findViewById(R.id.layout_service_length03)); // service 13, for 5 at most
		// Choosing service 13 clamps the count to its limit of 5, and 576 x 5 = 2880.
		assertEquals("5", text(a, R.id.edt_bodyguards_number));
		assertEquals("2880.0", text(a, R.id.tv_total_money));
	}

	@Test
	public void callBodyguardsLoggedOutCountsWithNoServiceAndItsEmptyCardsDoNothing() throws Exception {
		SharedPreferencesUtil.putString(app, "token", "expired"); // logged out: the services are refused
		final CallBodyguardsActivity a = Robolectric.buildActivity(CallBodyguardsActivity.class).setup().get();
		// The refused services leave the cards empty. The count still steps from 1 to 2, and
		// tapping an empty card sets no price.
		StandIn.settle(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
		click(a.findViewById(R.id.iv_number_plus));
		assertEquals("2", text(a, R.id.edt_bodyguards_number));
		click(a.findViewById(R.id.layout_service_length01));
		assertEquals("", text(a, R.id.tv_total_money));
	}

	@Test
	public void customAppointmentPricesLabelsAndLengthsAndTakesTheAddressesChosen() throws Exception {
		final CustomAppointmentActivity a = Robolectric.buildActivity(CustomAppointmentActivity.class).setup().get();
		final ViewGroup labels = (ViewGroup) a.findViewById(R.id.flow_labels);
		// The labels, the price and the visible contact view must all be in place before the steps
		// below.
		StandIn.settle(() -> labels.getChildCount() > 0 && !text(a, R.id.tv_appointment_money).isEmpty()
				&& a.findViewById(R.id.tv_appointment_contact).getVisibility() == View.VISIBLE);
		assertEquals(5, labels.getChildCount()); // four from the server and the 24-hour one
		// The length is counted in days and starts at 1.
		assertEquals("1", text(a, R.id.tv_appointment_time));
		assertEquals("360.0", text(a, R.id.tv_appointment_money)); // service 21: 45 x 8 hours
		click(a.findViewById(R.id.iv_appointment_time_plus)); // service 23: 45 x 16 hours x 95 % = 684
		click(a.findViewById(R.id.iv_appointment_time_plus)); // service 25, the last length: 3 days
		assertEquals("3", text(a, R.id.tv_appointment_time));
		// A third plus goes past the last length and only toasts.
		click(a.findViewById(R.id.iv_appointment_time_plus));
		assertEquals("已达到最大服务天数", ShadowToast.getTextOfLatestToast());
		click(a.findViewById(R.id.iv_appointment_time_minus)); // back to service 23
		click(a.findViewById(R.id.iv_appointment_num_plus));
		assertEquals("2", text(a, R.id.tv_appointment_time));
		// Two people on service 23: 684 x 2 = 1368.0.
		assertEquals("1368.0", text(a, R.id.tv_appointment_money));
		// The first label and the 24-hour label are chosen; the 24-hour one switches the price to
		// service 24.
		click(labels.getChildAt(0));
		click(labels.getChildAt(4)); // 24 hours: service 24, 45 x 48 hours x 85 % = 1836
		// 1836 x 2 people = 3672.0.
		assertEquals("3672.0", text(a, R.id.tv_appointment_money));
		click(a.findViewById(R.id.layout_appointment_begin_time));
		// Confirming the date popup as it opens fills the begin time.
		click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tv_sure));
		String day = text(a, R.id.tv_appointment_begin_time);
		assertFalse(day.isEmpty());

		// no address yet: a new one is added and fills the order
		click(a.findViewById(R.id.tv_appointment_contact));
		// With no address yet, the contact view opens the editor; its result is fed back by hand
		// below.
		Intent add = started();
		EditorAdressActivity editor = Robolectric.buildActivity(EditorAdressActivity.class, add).setup().get();
		fillAddress(editor, "张三", "13700000001", "北京市朝阳区一号");
		click(editor.findViewById(R.id.tv_adress_complete));
		StandIn.settle(editor::isFinishing);
		// receiveResult hands the editor's result intent to the appointment screen, as
		// onActivityResult would get it.
		shadowOf(a).receiveResult(add, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
		assertEquals("张三", text(a, R.id.tv_appointment_name));

		// another one, chosen in the manager
		addAddress("李四", "13700000002", "北京市海淀区二号", "0");
		click(a.findViewById(R.id.layout_appointment_adress));
		Intent manage = started();
		final ManageAdressActivity manager = Robolectric.buildActivity(ManageAdressActivity.class, manage).setup().get();
		final RecyclerView list = (RecyclerView) manager.findViewById(R.id.recycle_adress_list);
		StandIn.settle(() -> list.getAdapter().getItemCount() == 2);
		// Picking the second row finishes the manager with that address.
		click(row(list, 1));
		assertTrue(manager.isFinishing());
		shadowOf(a).receiveResult(manage, Activity.RESULT_OK, shadowOf(manager).getResultIntent());
		assertEquals("李四", text(a, R.id.tv_appointment_name));

		click(a.findViewById(R.id.tv_appointment_submit));
		Intent next = started();
		assertEquals(SubmitOrderActivity.class.getName(), next.getComponent().getClassName());
		Bundle b = next.getExtras();
		assertEquals("custom", b.getString("type"));
		assertEquals("24", b.getString("history_id"));
		assertEquals("2", b.getString("number"));
		assertEquals("3672.0", b.getString("totalMoney"));
		assertEquals(day, b.getString("begin_time"));
		// The note lists the chosen labels, the first and the 24-hour one, each followed by a
		// comma.
		assertEquals("商务随行,  24小时随行  ,", b.getString("note"));
		assertEquals("13700000002", b.getString("phone"));
		// The addressId passed is the id of the second address on the server.
		assertEquals(addresses().get(1).getId() + "", b.getString("addressId"));
	}

	@Test
	public void customAppointmentStartsAtALengthWithEightHoursOrWithNoneInTheTwentyFourHourTier() throws Exception {
		JsonArray lengths = StandInServer.seedList("custom_levels");
		lengths.get(0).getAsJsonObject().remove("current_day_hour8_level"); // one day: 24 hours only
		final CustomAppointmentActivity a = Robolectric.buildActivity(CustomAppointmentActivity.class).setup().get();
		StandIn.settle(() -> !text(a, R.id.tv_appointment_money).isEmpty());
		// With no 8-hour tier on the first day, the screen starts at length 2, service 23 at
		// 684.0.
		assertEquals("2", text(a, R.id.tv_appointment_time));
		assertEquals("684.0", text(a, R.id.tv_appointment_money)); // service 23
		// Five taps make 6, more than service 25 allows.
		for (int i = 0; i < 5; i++) {
			click(a.findViewById(R.id.iv_appointment_num_plus));
		}
		assertEquals("6", text(a, R.id.tv_appointment_number));
		click(a.findViewById(R.id.iv_appointment_time_plus)); // service 25, for 5 at most: 80 x 24 hours x 90 % = 1728
		assertEquals("5", text(a, R.id.tv_appointment_number));
		// 1728 x 5 = 8640.0.
		assertEquals("8640.0", text(a, R.id.tv_appointment_money));

		// The higher index goes first, so index 1 still points at the second entry and only the
		// one-day entry is left.
		lengths.remove(2);
		lengths.remove(1); // only the day with 24 hours is left
		final CustomAppointmentActivity b = Robolectric.buildActivity(CustomAppointmentActivity.class).setup().get();
		StandIn.settle(() -> !text(b, R.id.tv_appointment_money).isEmpty());
		assertEquals("972.0", text(b, R.id.tv_appointment_money)); // service 22: 45 x 24 hours x 90 %
		click(b.findViewById(R.id.iv_appointment_num_plus));
		// Two people: 972 x 2 = 1944.0.
		assertEquals("1944.0", text(b, R.id.tv_appointment_money));
	}

	@Test
	public void customAppointmentWithNoLengthsSaysSoAndStillTakesADate() throws Exception {
		JsonArray lengths = StandInServer.seedList("custom_levels");
		// The list from seedList is emptied in place before the screen asks for it.
		while (lengths.size() > 0) {
			lengths.remove(0);
		}
		final CustomAppointmentActivity a = Robolectric.buildActivity(CustomAppointmentActivity.class).setup().get();
		final ViewGroup labels = (ViewGroup) a.findViewById(R.id.flow_labels);
		StandIn.settle(() -> labels.getChildCount() > 0 && "暂无服务信息，请检查网络并重新进入此页面".equals(ShadowToast.getTextOfLatestToast()));
		click(labels.getChildAt(4)); // 24 hours
		assertEquals("该时间段暂无24小时服务", ShadowToast.getTextOfLatestToast());
		// The date popup still works with no lengths.
		click(a.findViewById(R.id.layout_appointment_begin_time));
		click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tv_sure));
		assertFalse(text(a, R.id.tv_appointment_begin_time).isEmpty());
	}

	@Test
	public void customAppointmentLoggedOutClosesItsDatePopup() throws Exception {
		SharedPreferencesUtil.putString(app, "token", "expired"); // logged out: lengths, dates and addresses are refused
		final CustomAppointmentActivity a = Robolectric.buildActivity(CustomAppointmentActivity.class).setup().get();
		// The refused loads open login at once.
		assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
		click(a.findViewById(R.id.layout_appointment_begin_time));
		click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_tv_sure));
		// The sure button still closes the popup, though no dates came.
		assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
	}

	@Test
	public void leavingTheAddressManagerWithoutAChoiceKeepsLabelsAndPrice() throws Exception {
		addAddress("张三", "13700000001", "北京市朝阳区一号", "1");
		final CustomAppointmentActivity a = Robolectric.buildActivity(CustomAppointmentActivity.class).setup().get();
		final ViewGroup labels = (ViewGroup) a.findViewById(R.id.flow_labels);
		StandIn.settle(() -> labels.getChildCount() > 0 && !text(a, R.id.tv_appointment_money).isEmpty()
				&& a.findViewById(R.id.layout_appointment_adress).getVisibility() == View.VISIBLE);
		// Two people on service 21: 360 x 2 = 720.
		click(a.findViewById(R.id.iv_appointment_num_plus));
		click(a.findViewById(R.id.layout_appointment_adress));
		// Cancelling the manager returns no data, and the screen loads its data again.
		shadowOf(a).receiveResult(started(), Activity.RESULT_CANCELED, null);
		// The condition counts polls and turns true on the eleventh, so the reloads get ten rounds
		// to answer.
		final int[] polls = {0};
		StandIn.settle(() -> ++polls[0] > 10); // what it loads again has answered
		// The reload adds no labels and keeps the price and the address shown.
		assertEquals(5, labels.getChildCount());
		assertEquals("720.0", text(a, R.id.tv_appointment_money));
		assertEquals("张三", text(a, R.id.tv_appointment_name));
	}

	@Test
	public void addressesAreListedMadeDefaultDeletedAndPicked() throws Exception {
		addAddress("张三", "13700000001", "北京市朝阳区一号", "1");
		addAddress("李四", "13700000002", "北京市海淀区二号", "0");
		final ManageAdressActivity m = Robolectric.buildActivity(ManageAdressActivity.class).setup().get();
		final RecyclerView list = (RecyclerView) m.findViewById(R.id.recycle_adress_list);
		// Both addresses are listed; the second is not the default and offers to become it.
		StandIn.settle(() -> list.getAdapter().getItemCount() == 2);
		View second = row(list, 1);
		assertEquals("李四", ((TextView) second.findViewById(R.id.tv_item_adress_name)).getText().toString());
		assertEquals("设为默认", ((TextView) second.findViewById(R.id.tv_item_adress_default)).getText().toString());

		// Making the second address the default moves it first in the server's list.
		click(second.findViewById(R.id.tv_item_adress_default));
		StandIn.settle(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("李四", addresses().get(0).getName());
		assertTrue(addresses().get(0).isIs_default());

		// Delete asks in a CustomDialog first, and button1 confirms it.
		click(row(list, 0).findViewById(R.id.tv_item_adress_delete));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm instanceof CustomDialog);
		click(confirm.findViewById(android.R.id.button1));
		StandIn.settle(() -> "联系人删除成功".equals(ShadowToast.getTextOfLatestToast()));
		// The row leaves both the list and the server.
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals(1, addresses().size());

		// A row click finishes the manager with RESULT_OK and the address id under "addressID".
		click(row(list, 0));
		assertTrue(m.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
		assertEquals(addresses().get(0).getId() + "", shadowOf(m).getResultIntent().getStringExtra("addressID"));
	}

	@Test
	public void twoDeletesUnderWayRemoveTheirOwnRowsAndAFailedDefaultSaysSo() throws Exception {
		addAddress("张三", "13700000001", "北京市朝阳区一号", "1");
		addAddress("李四", "13700000002", "北京市海淀区二号", "0");
		addAddress("王五", "13700000003", "北京市东城区三号", "0");
		ManageAdressActivity m = Robolectric.buildActivity(ManageAdressActivity.class).setup().get();
		final RecyclerView list = (RecyclerView) m.findViewById(R.id.recycle_adress_list);
		StandIn.settle(() -> list.getAdapter().getItemCount() == 3);
		View first = row(list, 0), second = row(list, 1);
		// performClick without idling, so the first delete's answer is not handled yet.
		first.findViewById(R.id.tv_item_adress_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		while (addresses().size() == 3) { // deleted, and the second delete is sent before the list shows it
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle(); // the first answer has come, the second row still shows 李四
		// The second row view was bound before the first delete, so it still shows the second
		// address, and its delete must remove that address rather than whatever row now sits at
		// its old position.
		assertEquals("李四", text(second, R.id.tv_item_adress_name));
		second.findViewById(R.id.tv_item_adress_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		// Only the third address is left, both on the server and in the list.
		StandIn.settle(() -> addresses().size() == 1 && list.getAdapter().getItemCount() == 1);
		assertEquals("王五", addresses().get(0).getName());
		assertEquals("王五", text(row(list, 0), R.id.tv_item_adress_name));

		StandIn.stop(); // no network
		// With no network, setting the default only toasts the error, and no dialog is left
		// showing.
		click(row(list, 0).findViewById(R.id.tv_item_adress_default));
		StandIn.settle(() -> app.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void anEditKeepsTheDefaultUnlessItIsTappedAndANewAddressIsChecked() throws Exception {
		addAddress("张三", "13700000001", "北京市朝阳区一号", "1");
		addAddress("李四", "13700000002", "北京市海淀区二号", "0");
		final ManageAdressActivity m = Robolectric.buildActivity(ManageAdressActivity.class).setup().get();
		final RecyclerView list = (RecyclerView) m.findViewById(R.id.recycle_adress_list);
		StandIn.settle(() -> list.getAdapter().getItemCount() == 2);

		click(row(list, 1).findViewById(R.id.tv_item_adress_editor));
		final EditorAdressActivity edit = Robolectric.buildActivity(EditorAdressActivity.class, started()).setup().get();
		((TextView) edit.findViewById(R.id.edt_adress_name)).setText("李四四");
		click(edit.findViewById(R.id.tv_adress_complete));
		StandIn.settle(edit::isFinishing);
		assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());
		List<AddressBean> saved = addresses();
		assertEquals("张三", saved.get(0).getName());
		// The default stays with the first address and the edited one stays non-default, because
		// the default toggle was not tapped.
		assertTrue(saved.get(0).isIs_default());
		assertEquals("李四四", saved.get(1).getName());
		assertFalse(saved.get(1).isIs_default());

		click(m.findViewById(R.id.tv_new_contact));
		final EditorAdressActivity add = Robolectric.buildActivity(EditorAdressActivity.class, started()).setup().get();
		// The checks run in order: name, empty phone, a ten-digit phone, empty address.
		click(add.findViewById(R.id.tv_adress_complete));
		assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
		fillAddress(add, "王五", "", "");
		click(add.findViewById(R.id.tv_adress_complete));
		assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
		fillAddress(add, "王五", "1370000000", "");
		click(add.findViewById(R.id.tv_adress_complete));
		assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
		fillAddress(add, "王五", "13700000003", "");
		click(add.findViewById(R.id.tv_adress_complete));
		assertEquals("服务地址不能为空", ShadowToast.getTextOfLatestToast());
		fillAddress(add, "王五", "13700000003", "北京市东城区三号");
		// Tapping the default toggle makes the new address the default, so it comes first and the
		// old default loses it.
		click(add.findViewById(R.id.iv_adress_default));
		click(add.findViewById(R.id.tv_adress_complete));
		StandIn.settle(add::isFinishing);
		assertEquals("地址新建成功", ShadowToast.getTextOfLatestToast());
		saved = addresses();
		assertEquals(3, saved.size());
		assertEquals("王五", saved.get(0).getName());
		assertTrue(saved.get(0).isIs_default());
		assertFalse(saved.get(1).isIs_default());
	}

	@Test
	public void aSimpleOrderIsCreatedAndPaidWithAlipayThenItsDetailsOpen() throws Exception {
		Bundle b = new Bundle(); // as CallBodyguardsActivity passes them
		b.putString("phone", StandIn.CUSTOMER);
		b.putString("begin_time", "2030-01-02 10:30");
		b.putString("number", "3");
		b.putString("duration", "8");
		b.putString("history_id", "12");
		b.putString("original", "1080.0");
		b.putString("describe", "普通特卫 8小时随行");
		b.putString("totalMoney", "1026.0");
		b.putDouble("diffPrice", 54.0);
		b.putString("type", "simple");
		SubmitOrderActivity a = Robolectric.buildActivity(SubmitOrderActivity.class, new Intent(app, SubmitOrderActivity.class).putExtras(b)).setup().get();
		// The total is shown as passed in: 342 x 3 = 1026.0, which is the original 1080.0 (360 x
		// 3) less diffPrice 54.
		assertEquals("1026.0", text(a, R.id.tv_order_totalMoney));
		click(a.findViewById(R.id.tv_order_pay));

		Intent details = started();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast()); // the Alipay stand-in pays nothing
		assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The first order on the server's first page is the one just made.
		OrdersBean order = HttpUrls.getOrders("1", "1", token).getData().getOrders().get(0);
		assertEquals(order.getId() + "", details.getStringExtra(Constants.ORDERID));
		assertEquals(1026, order.getPrice());
		assertEquals(3, order.getPeople_count());

		OrderDetailsActivity d = Robolectric.buildActivity(OrderDetailsActivity.class, details).setup().get();
		final View foot = OrderJobsTest.footer(d);
		// The order is still unpaid, so the details offer pay.
		StandIn.settle(() -> "订单待支付".equals(text(foot, R.id.tv_order_details_paid)));
		assertEquals(View.VISIBLE, foot.findViewById(R.id.tv_order_details_pay).getVisibility());
	}

	@Test
	public void aCustomOrderPaidWithWeChatIsReportedUnpaidAndOpens() throws Exception {
		addAddress("张三", "13700000001", "北京市朝阳区一号", "1");
		// The server id of the one address, passed both as address_id and as addressId.
		String addressId = addresses().get(0).getId() + "";
		Bundle b = new Bundle(); // as CustomAppointmentActivity passes them
		b.putString("phone", "13700000001");
		b.putString("begin_time", "2030-01-02");
		b.putString("number", "1");
		b.putString("duration", "1");
		b.putString("history_id", "21");
		b.putString("original", "360.0");
		b.putString("describe", "定制 1天 每天8小时");
		b.putString("totalMoney", "360.0");
		b.putDouble("diffPrice", 0.0);
		b.putString("address_id", addressId);
		b.putString("note", "商务随行,");
		b.putString("demand", "");
		b.putString("type", "custom");
		b.putString("addressId", addressId);
		SubmitOrderActivity a = Robolectric.buildActivity(SubmitOrderActivity.class, new Intent(app, SubmitOrderActivity.class).putExtras(b)).setup().get();
		// The note is shown without its trailing comma.
		assertEquals("商务随行", text(a, R.id.tv_order_note));
		// The wx option is chosen before pay, so pay starts WXPayEntryActivity.
		click(a.findViewById(R.id.tv_order_wx));
		click(a.findViewById(R.id.tv_order_pay));

		Intent weChat = started();
		assertEquals(WXPayEntryActivity.class.getName(), weChat.getComponent().getClassName());
		OrdersBean order = HttpUrls.getOrders("1", "1", token).getData().getOrders().get(0);
		assertEquals("商务随行", order.getLabels());
		assertEquals(360, order.getPrice());

		// Building the result screen reports the failure, finishes it, and opens the details with
		// pay_type "WX".
		WXPayEntryActivity answer = Robolectric.buildActivity(WXPayEntryActivity.class, weChat).setup().get();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertTrue(answer.isFinishing());
		Intent details = started();
		assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(order.getId() + "", details.getStringExtra(Constants.ORDERID));
		assertEquals("WX", details.getStringExtra("pay_type"));
	}

	/** Picks the second day, 10 o'clock and 30 minutes on the wheels of the latest popup and confirms; gives the day. */
	private String pickTime() {
		View pop = shadowOf(app).getLatestPopupWindow().getContentView();
		String day = wheelItem(pop, R.id.wheel_day, 1).getText().toString();
		click(wheelItem(pop, R.id.wheel_day, 1));
		click(wheelItem(pop, R.id.wheel_hour, 10));
		click(wheelItem(pop, R.id.wheel_minus, 3));
		click(pop.findViewById(R.id.pop_tv_sure));
		// The part after the last space in the day label is dropped, keeping what comes before it.
		return day.substring(0, day.lastIndexOf(' '));
	}

	/** Item i of a wheel, below the two blank rows of its offset. */
	private static TextView wheelItem(View pop, int wheel, int i) {
		// Child 0 of the wheel holds its items; item i is child 2 + i.
		return (TextView) ((ViewGroup) ((ViewGroup) pop.findViewById(wheel)).getChildAt(0)).getChildAt(2 + i);
	}

	private void fillAddress(Activity a, String name, String phone, String address) {
		((TextView) a.findViewById(R.id.edt_adress_name)).setText(name);
		((TextView) a.findViewById(R.id.edt_adress_phone)).setText(phone);
		((TextView) a.findViewById(R.id.edt_adress)).setText(address);
	}

	private void addAddress(String name, String phone, String info, String isDefault) {
		// set_default is sent as "1" or "0".
		HttpUrls.AddAdress(new FormBody.Builder().add("name", name).add("phone", phone).add("info", info)
				.add("set_default", isDefault).build(), token, "new");
	}

	/** The addresses on the server, the default first. */
	private List<AddressBean> addresses() {
		return HttpUrls.getAdress(token).getData().getAddresses();
	}

	/** The next screen started, once the answers it waits for have come. */
	static Intent started() throws InterruptedException {
		final Intent[] next = new Intent[1];
		// The assignment keeps the intent found; each getNextStartedActivity call takes one intent
		// off the queue, so it is called only once per check.
		StandIn.settle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Row i of a list, made and bound by its own adapter. */
	@SuppressWarnings("unchecked")
	static View row(RecyclerView list, int i) {
		RecyclerView.Adapter adapter = list.getAdapter();
		// A fresh holder of row i's view type, bound at position i. It is never attached to the
		// list, so clicks on it reach the listeners the adapter set, but no layout runs.
		RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
		adapter.bindViewHolder(holder, i);
		return holder.itemView;
	}

	/** A tap, then what it posts runs (ButterKnife takes no second tap before that). */
	static void click(View v) {
		v.performClick();
		// Idling the main looper runs the work the click posted, so the next call sees its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
