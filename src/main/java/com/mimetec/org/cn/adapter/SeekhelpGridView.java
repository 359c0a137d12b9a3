// Grid cells of the bodyguards who answered an SOS request: head picture and name.
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.bean.SOSBodyguardResponse;
import com.mimetec.org.cn.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Builds each grid cell in code, not from a layout: a vertical, horizontally centred LinearLayout
 * holding a round head picture above the name.
 */
public class SeekhelpGridView extends BaseAdapter {
	private List<SOSBodyguardResponse> lt;
	private Context context;

	/** lt is null when nobody answered. */
	public SeekhelpGridView(Context context, List<SOSBodyguardResponse> lt) {
		this.context = context;
		this.lt = lt;
	}

	public int getCount() {
		// A null list counts as zero cells, so the grid asks for no items or views and shows
		// nothing.
		return lt == null ? 0 : lt.size();
	}

	public Object getItem(int position) {
		return lt.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// 48 dp converted to pixels for this screen; at density 2.0 that is 96 px, at 1.5 it is 72
		// px, used for both sides of the head picture.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
				context.getResources().getDisplayMetrics());
		// A new cell is built on every call; convertView is not reused.
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(LinearLayout.VERTICAL);
		cell.setGravity(Gravity.CENTER_HORIZONTAL);
		CircleImageView head = new CircleImageView(context, null);
		cell.addView(head, new LinearLayout.LayoutParams(size, size));
		TextView name = new TextView(context);
		cell.addView(name);

		SOSBodyguardResponse sos = lt.get(position);
		name.setText(sos.getBodyguard_name());
		// The picture URL is HttpUrls.Image_url followed by the key; with a null or empty key no
		// load is started and no image is set.
		if (!TextUtils.isEmpty(sos.getBodyguard_image_qn_key())) {
			ImageLoader.getInstance().displayImage(HttpUrls.Image_url + sos.getBodyguard_image_qn_key(), head);
		}
		return cell;
	}
}
