/*
 * Binds a list of SOS requests to history rows showing the send time, status, address and, for
 * finished requests, a grid of responders. The status chooses the colours and labels, and whether
 * the prompt or the grid is visible. Every bind attaches a fresh SeekhelpGridView adapter over the
 * request's responder list. Tapping a row reopens ActSOSSeekHelp for that request. Each status
 * branch sets all four text colours and both visibilities, so a recycled row keeps nothing from
 * its previous request.
 */
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.SOSBodyguardResponse;
import com.mimetec.org.cn.bean.SOSRequest;
import com.mimetec.org.cn.ui.sos.ActSOSSeekHelp;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class SeekHelpRecordAdapter extends BaseAdapter {
	private List<SOSRequest> sos;
	private Context context;
	/**
	 * Formats send times as year-month-day plus hour:minute in the device's default time zone; one
	 * instance is shared by all rows.
	 */
	SimpleDateFormat sdf;

	public SeekHelpRecordAdapter(List<SOSRequest> lt, Context context) {
		sos = lt;
		this.context = context;
		sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
	}

	public int getCount() {
		return sos.size();
	}

	public Object getItem(int position) {
		return sos.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches the row's views after one lookup and is kept on the row's tag for reuse.
	 */
	class ViewHolder {
		private TextView item_tv_seek_date;
		private TextView item_tv_seek_state;
		private TextView item_tv_seek_address;
		private TextView item_tv_seek_prompt;
		private GridView item_gv_seek;
	}

	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_seek_help_record, null);

			holder.item_tv_seek_date = (TextView) convertView
					.findViewById(R.id.item_tv_seek_date);

			holder.item_tv_seek_state = (TextView) convertView
					.findViewById(R.id.item_tv_seek_state);

			holder.item_tv_seek_address = (TextView) convertView
					.findViewById(R.id.item_tv_seek_address);

			holder.item_tv_seek_prompt = (TextView) convertView
					.findViewById(R.id.item_tv_seek_prompt);

			holder.item_gv_seek = (GridView) convertView
					.findViewById(R.id.item_gv_seek);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SOSRequest sosr = sos.get(position);

		// Any status other than "canceled" or "finished" is treated as a request still waiting for
		// help; a null status throws here.
		if (sosr.getStatus().equals("canceled")) {
			holder.item_tv_seek_date.setTextColor(context.getResources()
					.getColor(R.color.cc));
			holder.item_tv_seek_state.setTextColor(context.getResources()
					.getColor(R.color.cc));
			holder.item_tv_seek_address.setTextColor(context.getResources()
					.getColor(R.color.cc));
			holder.item_tv_seek_prompt.setTextColor(context.getResources()
					.getColor(R.color.cc));
			holder.item_tv_seek_prompt.setText("已经取消请求");
			holder.item_tv_seek_state.setText("求助取消");
			holder.item_tv_seek_prompt.setVisibility(View.VISIBLE);
			holder.item_gv_seek.setVisibility(View.GONE);
		} else if (sosr.getStatus().equals("finished")) {
			holder.item_tv_seek_date.setTextColor(context.getResources()
					.getColor(R.color.black));
			holder.item_tv_seek_state.setTextColor(context.getResources()
					.getColor(R.color.sos_seek));
			holder.item_tv_seek_address.setTextColor(context.getResources()
					.getColor(R.color.black));
			holder.item_tv_seek_prompt.setTextColor(context.getResources()
					.getColor(R.color.black));
			holder.item_tv_seek_state.setText("求助完成");
			holder.item_tv_seek_prompt.setVisibility(View.GONE);
			holder.item_gv_seek.setVisibility(View.VISIBLE);
		} else {
			holder.item_tv_seek_date.setTextColor(context.getResources()
					.getColor(R.color.cc));
			holder.item_tv_seek_state.setTextColor(context.getResources()
					.getColor(R.color.hong));
			holder.item_tv_seek_address.setTextColor(context.getResources()
					.getColor(R.color.cc));
			holder.item_tv_seek_prompt.setTextColor(context.getResources()
					.getColor(R.color.hong));
			holder.item_tv_seek_prompt.setText("正在等待接受援助.....");
			holder.item_tv_seek_state.setText("正在求助");
			holder.item_tv_seek_prompt.setVisibility(View.VISIBLE);
			holder.item_gv_seek.setVisibility(View.GONE);
		}
		// send_time 以秒为单位
		holder.item_tv_seek_date.setText(sdf.format(new Date(Long
				.parseLong(sosr.getSend_time()) * 1000)));
		// The address and the extra info are joined with no separator.
		holder.item_tv_seek_address.setText(sosr.getAddress_info()
				+ sosr.getAdditional_info());

		if (sos != null && holder.item_gv_seek != null) {

			// A new grid adapter is created on every bind, even when the grid is hidden, so the
			// grid always lists this row's own responders.
			List<SOSBodyguardResponse> arrayListForEveryGridView = sosr.getLt();

			SeekhelpGridView gridViewAdapter = new SeekhelpGridView(context,
					arrayListForEveryGridView);
			holder.item_gv_seek.setAdapter(gridViewAdapter);
		}

		// The listener is replaced on every bind, so a tap always opens the request currently
		// shown in this row. It passes the id, two true flags under "is" and "seek", and the whole
		// request as a Serializable extra.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ActSOSSeekHelp.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", sosr.getId());
				bundle.putBoolean("is", true);
				bundle.putSerializable("sosR", sosr);
				bundle.putBoolean("seek", true);
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});

		return convertView;
	}
}
