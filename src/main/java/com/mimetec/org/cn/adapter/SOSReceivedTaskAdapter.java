/*
 * Lists SOS calls with the call time, address, number of responders and a status label. Tapping a
 * row opens ActSOSTaskInfo for that request's ID. send_time is read as epoch seconds and formatted
 * to the minute. Rows are inflated only when no recycled view is offered, and every field is
 * rewritten on each bind.
 */
package com.mimetec.org.cn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.SOSRequest;
import com.mimetec.org.cn.ui.sos.ActSOSTaskInfo;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class SOSReceivedTaskAdapter extends BaseAdapter {

	private List<SOSRequest> city;
	private Context context;
	SimpleDateFormat sdf;

	@SuppressLint("SimpleDateFormat")
	public SOSReceivedTaskAdapter(List<SOSRequest> lt, Context context) {
		this.city = lt;
		this.context = context;
		 // Formats to the minute, with Chinese year, month and day markers.
		 sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_sos_received_task, null);
			holder.item_sos_date = (TextView) convertView.findViewById(R.id.item_sos_date);
			holder.item_sos_address = (TextView) convertView.findViewById(R.id.item_sos_address);
			holder.item_sos_number = (TextView) convertView.findViewById(R.id.item_sos_number);
			holder.item_sos_ = (TextView) convertView.findViewById(R.id.item_sos_);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SOSRequest sosr = city.get(position);
		
		
		// send_time must be a numeric string of seconds, because a non-numeric value makes
		// parseLong throw NumberFormatException.
		long date =  Long.parseLong(sosr.getSend_time());
		
		holder.item_sos_date.setText("呼叫时间："+sdf.format(new java.sql.Date(date*1000)));
		
		// The address and additional info are joined with no separator.
		holder.item_sos_address.setText("呼叫地址："+sosr.getAddress_info()+sosr.getAdditional_info());
		// The responder count is the size of the list, and a null list counts as 0.
		if(sosr.getLt()!=null)
			holder.item_sos_number.setText("答应人数："+sosr.getLt().size());
		else
			holder.item_sos_number.setText("答应人数："+"0");
		
		// Both new and responsed count as in progress, and finished counts as complete. Every
		// other status, including an unknown one, is shown as cancelled.
		if(sosr.getStatus().equals("new")||sosr.getStatus().equals("responsed")){
			holder.item_sos_.setText("正在救助");
		}
		else if(sosr.getStatus().equals("finished")){
			holder.item_sos_.setText("救助完成");
		}else{
			holder.item_sos_.setText("救助取消");
		}
		
		// The whole row is the click target. The listener is replaced on each bind so that it
		// carries the current request's ID.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ActSOSTaskInfo.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", sosr.getId());
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		private TextView item_sos_date,item_sos_address,item_sos_number,item_sos_;
	}
}
