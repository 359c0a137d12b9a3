/*
 * Fills the customer's history with eleven help requests, cancels the newest, and checks
 * ActSeekHelpRecord: the first page of ten, newest first, the eleventh row after a load-more, the
 * follow-up screen a row opens, and the load-more footer after the server is gone.
 */
package com.mimetec.org.cn.ui.sos;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.StandIn;
import com.mimetec.org.cn.view.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ActSeekHelpRecord: the user's past help requests, ten a page; one reopens its follow-up screen. */
@RunWith(RobolectricTestRunner.class)
public class ActSeekHelpRecordTest {

	@Before
	public void setUp() throws Exception {
		StandIn.start();
	}

	@After
	public void tearDown() {
		StandIn.stop();
	}

	@Test
	public void thePastRequestsPagedAndOneReopened() throws Exception {
		String token = Sos.customer();
		Sos.paidService(token, "1");
		Sos.paidService(token, "2");
		String last = null;
		// Per Sos.paidService, service 1 holds one request and service 2 holds ten. The server
		// spends the first enabled service bought that still has requests left, so request 1 uses
		// up service 1 and requests 2 to 11 use up service 2.
		for (int i = 1; i <= 11; i++) {
			last = Sos.request(token, "第" + i + "次");
		}
		Sos.call(token, "sos_requests/user_canceled", "sos_request_id", last);
		final ActSeekHelpRecord record = Robolectric.buildActivity(ActSeekHelpRecord.class).setup().get();
		final XListView list = (XListView) record.findViewById(R.id.xListView);
		// the list's header and footer rows count too
		StandIn.settle(() -> list.getAdapter().getCount() == 12);
		shadowOf(Looper.getMainLooper()).idle();
		// Child 0 is the list's header, so child 1 is the newest request, the canceled eleventh
		// one. Its address is the address_info 北京市东城区 followed by the words.
		assertEquals("求助取消", ((TextView) list.getChildAt(1).findViewById(R.id.item_tv_seek_state)).getText().toString());
		assertEquals("北京市东城区第11次", ((TextView) list.getChildAt(1).findViewById(R.id.item_tv_seek_address)).getText().toString());

		record.onLoadMore();
		// The server's page size is ten, so page 2 holds only the oldest request, and 10 + 1 rows
		// plus header and footer make 13.
		StandIn.settle(() -> list.getAdapter().getCount() == 13);
		assertEquals(13, list.getAdapter().getCount());

		list.getChildAt(1).performClick();
		Intent next = shadowOf(record).getNextStartedActivity();
		assertEquals(ActSOSSeekHelp.class.getName(), next.getComponent().getClassName());
		assertEquals(last, next.getStringExtra("id"));
		assertTrue(next.getBooleanExtra("seek", false));

		// a load-more with no answer
		final TextView more = (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
		StandIn.stop();
		more.performClick();
		StandIn.settle(() -> more.getText().toString().equals("查看更多"));
		assertEquals("查看更多", more.getText().toString());
	}
}
