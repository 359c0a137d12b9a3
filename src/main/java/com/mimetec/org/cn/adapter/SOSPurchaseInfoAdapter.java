/*
 * Lists the user's purchased SOS services. Each row shows the title, the purchase date, a validity
 * range when both ends are known, the remaining-use count and a status label. Times arrive as
 * strings of epoch seconds, with the literal "null" meaning no value, and are formatted as
 * year-month-day. The remaining count decides both whether the count views are shown and the
 * status text colour.
 */
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.SOSPurchaseInfo;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class SOSPurchaseInfoAdapter extends BaseAdapter {

	private List<SOSPurchaseInfo> city;
	private Context context;
	/**
	 * A single instance is shared by every bind. It is only called from getView.
	 */
	SimpleDateFormat sdf;

	public SOSPurchaseInfoAdapter(List<SOSPurchaseInfo> lt, Context context) {
		this.city = lt;
		this.context = context;
		 sdf = new SimpleDateFormat("yyyy-MM-dd");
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase_info, null);
			holder.item_info_tv = (TextView) convertView.findViewById(R.id.item_info_tv);
			holder.item_info_date = (TextView) convertView.findViewById(R.id.item_info_date);
			holder.item_info_date2 = (TextView) convertView.findViewById(R.id.item_info_date2);
			holder.item_number = (TextView) convertView.findViewById(R.id.item_number);
			holder.item_purchase = (TextView) convertView.findViewById(R.id.item_purchase);
			holder.item_ = (TextView) convertView.findViewById(R.id.item_);
			holder.item__ = (TextView) convertView.findViewById(R.id.item__);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SOSPurchaseInfo sos = city.get(position);

		holder.item_info_tv.setText(sos.getTitle());
		// The three fields are reset on each bind so that a row never reuses a date parsed for
		// another position.
		date ="null";
		date2="null";
		date3="null";
		// A value other than "null" must parse as a long. It is multiplied by 1000 to turn seconds
		// into milliseconds, so "60" becomes 60000 ms.
		if(!sos.getPaid_time().equals("null"))
		{
			date = sdf.format(new java.sql.Date(Long.parseLong(sos.getPaid_time())*1000));
			holder.item_info_date.setText("购买日期 ："+date);
		}else{
			holder.item_info_date.setText("");
		}
		
		if(!sos.getBegin_time().equals("null")){
			date2 = sdf.format(new java.sql.Date(Long.parseLong(sos.getBegin_time())*1000));
		}
		if(!sos.getEnd_time().equals("null")){
			date3 = sdf.format(new java.sql.Date(Long.parseLong(sos.getEnd_time())*1000));
		}
		
		// The validity line needs both ends. If either one is "null", the line is hidden instead
		// of showing a half range.
		if(!sos.getBegin_time().equals("null")&&!sos.getEnd_time().equals("null")){
			holder.item_info_date2.setText("使用期限 ："+date2+"至"+date3);
			holder.item_info_date2.setVisibility(View.VISIBLE);
		}else{
			holder.item_info_date2.setVisibility(View.GONE);
		}
		// A count of 1 or more shows the number and its two labels and colours the status black. A
		// count of 0 or less hides them and colours the status red.
		if(sos.getRemain_count()>0)
		{
			holder.item_number.setText(sos.getRemain_count()+"");
			holder.item_number.setVisibility(View.VISIBLE);
			holder.item_.setVisibility(View.VISIBLE);
			holder.item__.setVisibility(View.VISIBLE);
			holder.item_purchase.setTextColor(context.getResources().getColor(R.color.black));
		}else{
			holder.item_number.setVisibility(View.GONE);
			holder.item_.setVisibility(View.GONE);
			holder.item__.setVisibility(View.GONE);
			holder.item_purchase.setTextColor(context.getResources().getColor(R.color.hong));
		}
		// Five status codes map to labels. Any other value sets no text on item_purchase.
		if(sos.getStatus().equals("new")){
			holder.item_purchase.setText("未支付");
		}else if(sos.getStatus().equals("paid_failed")){
			holder.item_purchase.setText("支付失败");
		}else if(sos.getStatus().equals("awaiting_enable")){
			holder.item_purchase.setText("未启用");
		}else if(sos.getStatus().equals("enabled")){
			holder.item_purchase.setText("已启用");
		}else if(sos.getStatus().equals("out_of_use")){
			holder.item_purchase.setText("已使用");
		}
		
			
		return convertView;
	}
	
	class ViewHolder {
		private TextView item_info_tv,item_info_date,item_info_date2,item_number,item_purchase,item_,item__;
	}
	/**
	 * Scratch strings that are written and read only inside getView.
	 */
	String date,date2,date3;
}
