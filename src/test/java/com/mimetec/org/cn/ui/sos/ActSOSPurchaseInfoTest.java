/*
 * Checks ActSOSPurchaseInfo's paged list of bought services against the StandIn server, which is
 * started before the test and stopped after it. Eleven services are created, so the first page
 * holds ten and onLoadMore brings the eleventh. The adapter count includes two extra rows for the
 * list's header and footer. The end stops the server and checks that the load-more footer gets its
 * text back and a failure toast appears.
 */
package com.mimetec.org.cn.ui.sos;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.bean.SOSPurchaseInfo;
import com.mimetec.org.cn.view.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** ActSOSPurchaseInfo: the services the user bought, ten a page. */
@RunWith(RobolectricTestRunner.class)
public class ActSOSPurchaseInfoTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	@Test
	public void thePaidServicesPaged() throws Exception {
		String token = Sos.customer();
		Sos.paidService(token, "2");
		// Ten unpaid services plus the paid one make eleven, one more than a page.
		for (int i = 0; i < 10; i++) {
			Sos.call(token, "sos_user_services/create", "sos_service_id", "1");
		}
		final ActSOSPurchaseInfo info = Robolectric.buildActivity(ActSOSPurchaseInfo.class).setup().get();
		final XListView list = (XListView) info.findViewById(R.id.xListView);
		// the list's header and footer rows count too
		StandIn.settle(() -> list.getAdapter().getCount() == 12);
		// Idling lays out the list so getChildAt returns rows.
		shadowOf(Looper.getMainLooper()).idle();
		// Ten services plus header and footer give 12.
		assertEquals(12, list.getAdapter().getCount());
		assertEquals("未支付", ((TextView) list.getChildAt(1).findViewById(R.id.item_purchase)).getText().toString());

		// Loading more adds the eleventh service: 13 rows, with the paid service read at adapter
		// position 11.
		info.onLoadMore();
		StandIn.settle(() -> list.getAdapter().getCount() == 13);
		assertEquals(13, list.getAdapter().getCount());
		assertEquals("enabled", ((SOSPurchaseInfo) list.getAdapter().getItem(11)).getStatus());
		// the paid service's row shown again for one not paid
		ListAdapter rows = list.getAdapter();
		// Binding row 1 into the view just built for row 11 checks that the paid row's date does
		// not linger on an unpaid one.
		View row = rows.getView(1, rows.getView(11, null, list), list);
		assertEquals("", ((TextView) row.findViewById(R.id.item_info_date)).getText().toString());

		// a load-more with no answer
		final TextView more = (TextView) ((ViewGroup) rows.getView(rows.getCount() - 1, null, list)).getChildAt(0);
		StandIn.stop();
		more.performClick();
		StandIn.settle(() -> more.getText().toString().equals("查看更多"));
		assertEquals("查看更多", more.getText().toString());
		// The failure is reported by toast, and the footer text returns to 查看更多.
		assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
	}
}
