/*
 * Lists SOS service commodities that can be bought, showing each one's title, subtitle and price
 * in yuan. A purchase button on every row opens the ActPays screen for that commodity. The row
 * layout is inflated only when no recycled view is offered, and its views are cached in a
 * ViewHolder tag.
 */
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.SOSCommodity;
import com.mimetec.org.cn.ui.pay.ActPays;

import java.util.List;

public class SOSPurchaseAdapter extends BaseAdapter {

	/**
	 * The list holds commodities, and each position maps one-to-one to a row.
	 */
	private List<SOSCommodity> city;
	private Context context;

	public SOSPurchaseAdapter(List<SOSCommodity> lt, Context context) {
		this.city = lt;
		this.context = context;
	}

	@Override
	public int getCount() {
		return city.size();
	}

	@Override
	public Object getItem(int position) {
		return city.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sos_purchase, null);
			holder.act_tv_sos_describe = (TextView) convertView.findViewById(R.id.act_tv_sos_describe);
			holder.act_tv_sos_describes = (TextView) convertView.findViewById(R.id.act_tv_sos_describes);
			holder.act_tv_sos_ = (TextView) convertView.findViewById(R.id.act_tv_sos_);
			holder.act_bt_sos_purchases = (Button) convertView.findViewById(R.id.act_bt_sos_purchases);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final SOSCommodity sos = city.get(position);
		
		holder.act_tv_sos_describe.setText(sos.getTitle());
		holder.act_tv_sos_describes.setText(sos.getSub_title());
		// The price is concatenated after the yuan sign as it comes from the bean, so no number
		// formatting is applied.
		holder.act_tv_sos_.setText("￥"+sos.getPrice());
		// A new listener is set on every bind. This way a recycled button opens the commodity of
		// the row it now shows, not the one it showed first.
		holder.act_bt_sos_purchases.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extras carry the commodity ID under os_service_id, plus two fixed strings
				// under the keys is and marker.
				Intent intent = new Intent(context,ActPays.class);
				Bundle bundle = new Bundle();
				bundle.putString("os_service_id", sos.getId());
				bundle.putString("is", "sos");
				bundle.putString("marker", "ljppff");
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		private TextView act_tv_sos_describe,act_tv_sos_describes,act_tv_sos_;
		private Button act_bt_sos_purchases;
	}
}
