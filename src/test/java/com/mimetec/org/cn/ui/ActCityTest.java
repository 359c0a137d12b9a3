/*
 * Checks the province-and-city picker: the groups and children of its expandable list, the arrow
 * an expanded group shows, and the province-plus-city string handed back when a city is chosen.
 */
package com.mimetec.org.cn.ui;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.mimetec.org.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActCityTest {

	@Test
	public void theProvincesShowTheirCitiesAndTheChosenCityIsReturned() {
		ActCity act = Robolectric.buildActivity(ActCity.class).setup().get();
		ExpandableListView list = (ExpandableListView) act.findViewById(R.id.city_lv_city);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(35, adapter.getGroupCount());
		assertEquals("河北省", adapter.getGroup(3));
		assertEquals(11, adapter.getChildrenCount(3));

		list.expandGroup(3);
		ImageView arrow = (ImageView) adapter.getGroupView(3, true, null, list).findViewById(R.id.item_city_iv);
		assertEquals(R.drawable.sq, shadowOf(arrow.getDrawable()).getCreatedFromResId());
		// With groups 0 to 2 collapsed and group 3 expanded, child 1 of group 3 sits at flat
		// position 3 + 1 + 1 = 5: past the three earlier headers, its own header and child 0.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(3, 1)), 0);

		assertTrue(act.isFinishing());
		assertEquals(1, shadowOf(act).getResultCode());
		// The picker finishes with result code 1 and puts the province name followed by the city
		// name in the city extra.
		assertEquals("河北省唐山市", shadowOf(act).getResultIntent().getStringExtra("city"));
	}
}
