/*
 * Inflates a layout, wraps it in a themed dialog and shows it, all within the constructor, so
 * creating an instance displays the dialog. Tapping the container view takes the bitmap from the
 * image view, saves it through FileUtils and shows a toast with the path.
 */
package com.mimetec.org.cn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.utis.imagess.FileUtils;

/**
 * @Description:显示图片，点击后保存至本地
 */
public class Dialog_Info {

	private Context context;
	private View mRl1;
	private ImageView mIv2;

	public Dialog_Info(Context activity) {
		this.context = activity;
		LayoutInflater inflater = LayoutInflater.from(activity);
		View imgDialog = inflater.inflate(R.layout.dialog_info, null);
		mRl1 = imgDialog.findViewById(R.id.mRl1);
		mRl1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 获取该图片
				BitmapDrawable bmpDraw = (BitmapDrawable) mIv2.getDrawable();
				// The image view's drawable must be a BitmapDrawable for the cast above to
				// succeed.
				Bitmap bmp = bmpDraw.getBitmap();
				baocun(bmp);
			}
		});
		// Assigned after the listener is attached; this works because the listener reads the field
		// only when clicked.
		mIv2 = imgDialog.findViewById(R.id.mIv2);

		MyAlertDialog layoutDialog = new MyAlertDialog(activity,
				R.style.add_dialog);
		layoutDialog.setContentView(imgDialog);
		layoutDialog.show();
	}

	private String savedPath;

	public void baocun(Bitmap selectBitmap) { //保存图片

		// 保存图片
		String fileName = "weixinhuohuo";
		// Builds the path only for the toast message.
		savedPath = FileUtils.SDPATH + fileName + ".JPEG";
		FileUtils.saveBitmap(selectBitmap, fileName);
		Toast.makeText(context, "保存至本地" + savedPath, Toast.LENGTH_LONG)
				.show();
	}




}
