/*
 * Binds a list of user comments to list rows. Each row shows the commenter's avatar, name, text,
 * creation time and up to five mark icons. getView inflates item_evaluate only when no recycled
 * row is offered and caches the row's child views in a ViewHolder stored as the row's tag. Every
 * bind then overwrites every field of the holder's views from the Comments at that position. That
 * matters because rows are reused across positions and must not show an earlier row's data.
 */
package com.mimetec.org.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.Comments;
import com.mimetec.org.cn.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class EvaluateAdapter extends BaseAdapter {

	/**
	 * The list is held by reference, not copied. A change to it shows only after the owner calls
	 * notifyDataSetChanged. Positions index straight into it.
	 */
	private List<Comments> comments;
	private Context context;
	ImageLoader imageLoader;
	private DisplayImageOptions DEFAULT_IMAGE_OPTIONS;

	public EvaluateAdapter(List<Comments> comments, Context context) {
		this.comments = comments;
		this.context = context;
		this.imageLoader= ImageLoader.getInstance();
		this.DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.delayBeforeLoading(1000)
				.showStubImage(R.drawable.werr)				//设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.werr)		//设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.werr)			//设置图片加载/解码过程中错误时候显示的图片
				.displayer(new RoundedBitmapDisplayer(10))
				.build();
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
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
			// With a null parent, the root layout parameters of item_evaluate are not applied. The
			// list view supplies its own parameters instead.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_evaluate, null);
			holder.act_iv_special_level = (ImageView) convertView.findViewById(R.id.act_iv_special_level);
			holder.act_iv_special_levels = (ImageView) convertView.findViewById(R.id.act_iv_special_levels);
			holder.act_iv_special_levelss = (ImageView) convertView.findViewById(R.id.act_iv_special_levelss);
			holder.act_iv_special_levelsss = (ImageView) convertView.findViewById(R.id.act_iv_special_levelsss);
			holder.act_iv_special_levelssss = (ImageView)convertView.findViewById(R.id.act_iv_special_levelssss);
			// Keeps the five mark icons in order so that the mark count can be applied by index in
			// the loop below.
			holder.view = new View[]{
					holder.act_iv_special_level,
					holder.act_iv_special_levels,
					holder.act_iv_special_levelss,
					holder.act_iv_special_levelsss,
					holder.act_iv_special_levelssss
			};
			holder.act_iv_sos_head = (CircleImageView) convertView.findViewById(R.id.act_iv_sos_head);
			holder.item_tv_name = (TextView) convertView.findViewById(R.id.item_tv_name);
			holder.item_tv_describe = (TextView) convertView.findViewById(R.id.item_tv_describe);
			holder.item_tv_date = (TextView) convertView.findViewById(R.id.item_tv_date);
			convertView.setTag(holder);
		} else {
			// The tag was set when the row was first inflated, so a recycled row always carries
			// its holder.
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Avatar, name, text and time all come from this entry. getUser() must not be null,
		// because it is read three times below.
		Comments com = comments.get(position);
		// An empty avatar key skips the load and shows the default picture in a recycled row too.
		if(!TextUtils.isEmpty(com.getUser().getAvatar_image_key())){
			// The avatar key is appended to the image base URL. The image is scaled to 100x100 and
			// centre-cropped, and the werr drawable is shown if the load fails.
			Picasso.with(context).load(HttpUrls.Image_url +com.getUser().getAvatar_image_key()).resize(100, 100).error(R.drawable.werr).centerCrop().into(holder.act_iv_sos_head);
		}else{
			// Cancelling stops a request still pending for this reused view from finishing later
			// and replacing the default picture.
			Picasso.with(context).cancelRequest(holder.act_iv_sos_head);
			holder.act_iv_sos_head.setImageResource(R.drawable.werr);
		}
		holder.item_tv_name.setText(com.getUser().getName());
		holder.item_tv_describe.setText(com.getContent());
		// The creation time is shown as the raw string from the bean, with no formatting applied.
		holder.item_tv_date.setText(com.getCreated_at());
		// Shows one icon per mark and hides the rest, so a reused row keeps no icons of an earlier row.
		for (int i = 0; i < holder.view.length; i++) {
			// For mark 3, indices 0 to 2 are visible and 3 to 4 are gone. Mark 0 hides all five,
			// and any mark of 5 or more shows all five.
			holder.view[i].setVisibility(i < com.getMark() ? View.VISIBLE : View.GONE);
		}

		return convertView;
	}

	/**
	 * Filled once per inflated row so that findViewById runs only at inflation, not on every bind.
	 */
	class ViewHolder {
		private CircleImageView act_iv_sos_head;
		private TextView item_tv_name, item_tv_describe, item_tv_date;
		private ImageView act_iv_special_level,act_iv_special_levels,act_iv_special_levelss,
		act_iv_special_levelsss,act_iv_special_levelssss;
		private View view[];
	}
}
