/*
 * Binds a list of responder records to the rows of an SOS help screen: the avatar, name, phone
 * number, distance from the requester and a status badge. The distance comes from each record's
 * "lng,lat" location string and the static ActSOSSeekHelp.latlngs. The badge comes from the
 * record's tip list, its status and the static ActSOSSeekHelp.status. Tapping the phone icon opens
 * a confirm dialog that places a call, and tapping a "感恩" badge opens ActSOSThankfulMoney for that
 * responder. Rows are recycled through a ViewHolder, so each badge branch sets the visibility of
 * both the distance and the badge.
 */
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.SOSBodyguardResponse;
import com.mimetec.org.cn.ui.sos.ActSOSSeekHelp;
import com.mimetec.org.cn.ui.sos.ActSOSThankfulMoney;
import com.mimetec.org.cn.view.CircleImageView;
import com.mimetec.org.cn.view.CustomDialog;

import java.math.BigDecimal;
import java.util.List;

public class SOSSeekHelpAdapter extends BaseAdapter {
	/**
	 * The backing list is held by reference, and getCount and getItem read it directly, so whoever
	 * changes it must then call notifyDataSetChanged.
	 */
	private List<SOSBodyguardResponse> city;
	private Context context;
	/**
	 * This is reassigned on every phone-icon click, so it only ever holds the builder of the
	 * latest dialog.
	 */
	private CustomDialog.Builder builder;
	ImageLoader imageLoader;
	private DisplayImageOptions DEFAULT_IMAGE_OPTIONS;

	public SOSSeekHelpAdapter(List<SOSBodyguardResponse> lt, Context context) {
		city = lt;
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		// The options are built once and reused for every row; RGB_565 with IN_SAMPLE_INT scaling
		// keeps the decoded avatars small in memory.
		DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				// 使用内存卡
				.cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(1000)// 延迟一秒后加载
				.showStubImage(R.drawable.werr)// lodding
				.showImageForEmptyUri(R.drawable.werr) // 空圖片時
				.showImageOnFail(R.drawable.werr) // 失败图片
				.displayer(new RoundedBitmapDisplayer(10)).build();// 圆角
	}

	public int getCount() {
		return city.size();
	}

	public Object getItem(int position) {
		return city.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so ids shift whenever items are added to or removed from
		// the list.
		return position;
	}

	/**
	 * Caches a row's views after a single findViewById pass and is stored as the row's tag, so
	 * recycled rows skip the lookups.
	 */
	class ViewHolder {
		private CircleImageView act_iv_top;
		private TextView item_tv_sos_name;
		private TextView item_tv_sos_distance;
		private TextView item_tv_sos_phone;
		private ImageView item_iv_sos_phone;
		private RelativeLayout item_sos_;
		private TextView item_tv_sos_;
	}

	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_sos_seek_help_adapter, null);

			holder.act_iv_top = (CircleImageView) convertView
					.findViewById(R.id.act_iv_top);
			holder.item_tv_sos_name = (TextView) convertView
					.findViewById(R.id.item_tv_sos_name);
			holder.item_tv_sos_distance = (TextView) convertView
					.findViewById(R.id.item_tv_sos_distance);
			holder.item_tv_sos_phone = (TextView) convertView
					.findViewById(R.id.item_tv_sos_phone);
			holder.item_iv_sos_phone = (ImageView) convertView
					.findViewById(R.id.item_iv_sos_phone);
			holder.item_sos_ = (RelativeLayout) convertView
					.findViewById(R.id.item_sos_);
			holder.item_tv_sos_ = (TextView) convertView
					.findViewById(R.id.item_tv_sos_);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final SOSBodyguardResponse sos = city.get(position);

		// The avatar is requested only when a key exists; otherwise the row shows the empty image
		// instead of whatever it last showed.
		if (!TextUtils.isEmpty(sos.getBodyguard_image_qn_key())) {
			// The URL is HttpUrls.Image_url with the key appended; any exception from this call is
			// ignored and the row keeps its current image.
			try {
				imageLoader
						.displayImage(
								HttpUrls.Image_url
										+ sos.getBodyguard_image_qn_key(),
								holder.act_iv_top, DEFAULT_IMAGE_OPTIONS);
			} catch (Exception e) {
			}

		} else {
			imageLoader.displayImage(null, holder.act_iv_top, DEFAULT_IMAGE_OPTIONS);
		}

		holder.item_tv_sos_name.setText(sos.getBodyguard_name());
		holder.item_tv_sos_phone.setText(sos.getBodyguard_phone_number());

		// 位置格式为 "经度,纬度"
		String location = sos.getLocation();
		// Longitude is the text before the first comma and latitude is the rest; for example,
		// "116.40,39.90" gives longitude 116.40 and latitude 39.90. A string with no comma makes
		// substring throw.
		double longitude = Double.parseDouble(location.substring(0,
				location.indexOf(",")));

		double latitude = Double.parseDouble(location.substring(
				location.indexOf(",") + 1, location.length()));

		// LatLng takes latitude first, so the parsed pair is passed in reverse order.
		LatLng responder = new LatLng(latitude, longitude);

		// The requester's position is read from the static ActSOSSeekHelp.latlngs in the same
		// format, so it must be set before the list is drawn.
		double requesterLongitude = Double.parseDouble(ActSOSSeekHelp.latlngs
				.substring(0, ActSOSSeekHelp.latlngs.indexOf(",")));

		double requesterLatitude = Double.parseDouble(ActSOSSeekHelp.latlngs
				.substring(ActSOSSeekHelp.latlngs.indexOf(",") + 1,
						ActSOSSeekHelp.latlngs.length()));

		LatLng requester = new LatLng(requesterLatitude, requesterLongitude);
		// Gives the straight-line distance in metres between requester and responder.
		float distance = AMapUtils.calculateLineDistance(requester, responder);
		// Above 1000 m the distance is shown in km truncated to two decimals: 1534.7 m becomes
		// 1.5347, which ROUND_DOWN makes 1.53, shown as "距离您1.53km". Otherwise whole metres are
		// kept: 856.9 becomes 856, printed as "856.0米" because the value is still a float.
		if (distance > 1000) {
			float sss = distance / 1000;
			BigDecimal bd = new BigDecimal(sss);     
			sss = bd.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
			holder.item_tv_sos_distance.setText("距离您" + sss + "km");
		} else {
			float sss = distance;
			BigDecimal bd = new BigDecimal(sss);     
			sss = bd.setScale(0, BigDecimal.ROUND_DOWN).floatValue();
			holder.item_tv_sos_distance.setText("距离您" + sss + "米");
		}

		holder.item_iv_sos_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each click builds a new dialog showing the number. Confirm starts an ACTION_CALL
				// intent for "tel:" plus the number, and any exception from starting it shows a
				// toast instead. Both buttons dismiss the dialog.
				builder = new CustomDialog.Builder(context);
				builder.setMessage(sos.getBodyguard_phone_number());
				builder.setPositiveButton(R.string.confirm,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								try {
									Intent intent = new Intent(
											Intent.ACTION_CALL, Uri
													.parse("tel:"
															+ sos.getBodyguard_phone_number()));
									context.startActivity(intent);
								} catch (Exception e) {

									Toast.makeText(context, "无有效手机卡",
											Toast.LENGTH_LONG).show();
								}
								arg0.dismiss();
							}
						});
				builder.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface arg0, int arg1) {
								arg0.dismiss();
							}
						});
				builder.create().show();
			}
		});

		holder.item_sos_.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only rows labelled "感恩" react; they pass getId() under the key "Bodyguard_id",
				// together with the name and avatar key.
				if (holder.item_tv_sos_.getText().equals("感恩")) {
					Intent intent = new Intent(context,
							ActSOSThankfulMoney.class);
					Bundle bundle = new Bundle();
					bundle.putString("Bodyguard_id", sos.getId());
					bundle.putString("Bodyguard_name",
							sos.getBodyguard_name());
					System.out.println(sos.getBodyguard_id());
					bundle.putString("Bodyguard_image_qn_key",
							sos.getBodyguard_image_qn_key());
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});
		// A tip list takes priority over any status. Only the first entry's amount is shown, so a
		// non-null list is expected to hold at least one tip.
		if (sos.getSos_bodyguard_tip() != null) {
			holder.item_tv_sos_.setText("已提供感谢金"
					+ sos.getSos_bodyguard_tip().get(0).getTip() + "元");
			holder.item_tv_sos_.setTextSize(13);
			holder.item_tv_sos_distance.setVisibility(View.GONE);
			holder.item_sos_.setVisibility(View.VISIBLE);
			holder.item_sos_.setBackgroundResource(R.color.ef);
		} else {
			// Without a tip, a finished responder on a finished request gets the red "感恩" button.
			// Otherwise "reached" and "finished" get plain labels, and any other status shows the
			// distance. The static status and each record's status must be non-null here.
			if (ActSOSSeekHelp.status.equals("finished")
					&& sos.getStatus().equals("finished")) {
				holder.item_tv_sos_distance.setVisibility(View.GONE);
				holder.item_sos_.setVisibility(View.VISIBLE);
				holder.item_sos_.setBackgroundResource(R.color.hong);
				holder.item_tv_sos_.setText("感恩");
			} else if (sos.getStatus().equals("reached")) {
				holder.item_tv_sos_distance.setVisibility(View.GONE);
				holder.item_sos_.setVisibility(View.VISIBLE);
				holder.item_tv_sos_.setText("已到达");
			} else if (sos.getStatus().equals("finished")) {
				holder.item_tv_sos_distance.setVisibility(View.GONE);
				holder.item_sos_.setVisibility(View.VISIBLE);
				holder.item_tv_sos_.setText("已完成");
			} else {
				// Still on the way: the distance and no badge, as a new row shows.
				holder.item_tv_sos_distance.setVisibility(View.VISIBLE);
				holder.item_sos_.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
