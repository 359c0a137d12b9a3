/*
 * Shows one image full screen in a zoomable PhotoView, with the source chosen from the launching
 * intent's extras. onCreate builds the shared loader options, fills the drawable URIs through
 * initDrawable, then picks a source. When "switch" is "1", a non-empty "file" path is decoded
 * directly; failing that, a non-empty "newImage" URI is loaded; failing that, the "choiceimage"
 * index selects one of six drawable URIs. Any other "switch" value goes straight to the index.
 * initDrawable must run before the selection, because the switch cases read the fields it sets.
 */
package com.mimetec.org.cn.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.view.PhotoView;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 显示大图
 */
public class ShowBigImage extends BaseActivity {
	/**
	 * The view that every branch of onCreate draws into.
	 */
	private PhotoView image;

	private ProgressDialog pd;

	private String switch1;

	private String newImage;

	private String files;
	private Bitmap bitmap;
	private Integer choiceimage;
	/**
	 * Built once in onCreate and passed to every displayImage call, so all loaded images share the
	 * same caching, sampling, stubs and rounded corners.
	 */
	private DisplayImageOptions DEFAULT_IMAGE_OPTIONS;

	private ImageLoader imageLoader;
	private int default_res = R.drawable.werr;

	private String imageUri0;
	private String imageUri1;
	private String imageUri2;
	private String imageUri3;
	private String imageUri4;
	private String imageUri5;
	private String imageUri6j;
	private String imageUri7t;
	private String imageUri8s;

	private String localFilePath;
	private ProgressBar loadLocalPb;
	private boolean isDownloaded;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aaashowbig);
		image = (PhotoView) findViewById(R.id.image);
		loadLocalPb = (ProgressBar) findViewById(R.id.pb_load_local);
		// 获取默认图片

		default_res = getIntent().getIntExtra("default_image",
				R.drawable.werr);

		imageLoader = ImageLoader.getInstance();

		DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)// 设置下载的图片是否缓存在SD卡中
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.delayBeforeLoading(1000)
				// 设置图片下载期间显示的图片
				.showStubImage(R.drawable.werr)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(R.drawable.werr)
				// 设置图片加载或解码过程中发生错误显示的图片
				.showImageOnFail(R.drawable.werr)
				.displayer(new RoundedBitmapDisplayer(10))// 圆角显示
				.build();

		initDrawable();

		// The "switch" extra must be present, since equals is called on it with no null check.
		switch1 = getIntent().getExtras().getString("switch");
		files = getIntent().getExtras().getString("file");
		newImage = getIntent().getExtras().getString("newImage");
		// Bundle.getInt returns 0 for a missing key, so an absent "choiceimage" selects imageUri0.
		choiceimage = getIntent().getExtras().getInt("choiceimage");

		if (switch1.equals("1")) {

			if (!TextUtils.isEmpty(files)) {
				try {
					// Decodes at full resolution on the main thread, bypassing the loader's
					// sampling and RGB_565 settings; the stream is closed once decoded.
					FileInputStream fis = new FileInputStream(files);
					Bitmap bbm = BitmapFactory.decodeStream(fis);
					fis.close();
					image.setImageBitmap(bbm);
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				if (TextUtils.isEmpty(newImage)) {
					// Indexes outside 0 to 5 fall to default and load nothing.
					switch (choiceimage) {
					case 0:
						imageLoader.displayImage(imageUri0, image,
								DEFAULT_IMAGE_OPTIONS);

						break;
					case 1:
						imageLoader.displayImage(imageUri1, image,
								DEFAULT_IMAGE_OPTIONS);

						break;
					case 2:
						imageLoader.displayImage(imageUri2, image,
								DEFAULT_IMAGE_OPTIONS);

						break;
					case 3:
						imageLoader.displayImage(imageUri3, image,
								DEFAULT_IMAGE_OPTIONS);

						break;
					case 4:
						imageLoader.displayImage(imageUri4, image,
								DEFAULT_IMAGE_OPTIONS);

						break;
					case 5:
						imageLoader.displayImage(imageUri5, image,
								DEFAULT_IMAGE_OPTIONS);

						break;

					default:
						break;
					}
				} else {
					// A non-empty newImage URI takes precedence over choiceimage here.
					imageLoader.displayImage(newImage, image,
							DEFAULT_IMAGE_OPTIONS);
				}
			}

		} else {

			// Any value other than "1" ignores both file and newImage and uses only the index,
			// with the same 0 to 5 mapping as the branch above.
			switch (choiceimage) {
			case 0:
				imageLoader.displayImage(imageUri0, image,
						DEFAULT_IMAGE_OPTIONS);

				break;
			case 1:
				imageLoader.displayImage(imageUri1, image,
						DEFAULT_IMAGE_OPTIONS);

				break;
			case 2:
				imageLoader.displayImage(imageUri2, image,
						DEFAULT_IMAGE_OPTIONS);

				break;
			case 3:
				imageLoader.displayImage(imageUri3, image,
						DEFAULT_IMAGE_OPTIONS);

				break;
			case 4:
				imageLoader.displayImage(imageUri4, image,
						DEFAULT_IMAGE_OPTIONS);

				break;
			case 5:
				imageLoader.displayImage(imageUri5, image,
						DEFAULT_IMAGE_OPTIONS);

				break;

			default:
				break;
			}

		}
	}

	private void initDrawable() {
		imageUri0 = "drawable://2130838053";
		imageUri1 = "drawable://2130837687";
		imageUri2 = "drawable://2130837688";
		imageUri3 = "drawable://2130837689";
		imageUri4 = "drawable://2130837690";
		imageUri5 = "drawable://2130837691";
		imageUri6j = "drawable://2130837844";
		imageUri7t = "drawable://2130838051";
		imageUri8s = "drawable://2130837965";
	}

}
