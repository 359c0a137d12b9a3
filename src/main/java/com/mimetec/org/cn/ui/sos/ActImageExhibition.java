/*
 * Shows one remote image full screen: the "image" extra is appended to HttpUrls.Image_url and
 * loaded into the single ImageView through the shared ImageLoader singleton. Tapping the image
 * closes the screen. The options cache in memory and on disc, downsample by a power of two, decode
 * as RGB_565, wait 1000 ms before loading, and show R.drawable.werr while loading, for an empty
 * URI and on failure.
 */
package com.mimetec.org.cn.ui.sos;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.R;

public class ActImageExhibition extends Activity{
	private ImageView act_image;
	ImageLoader imageLoader ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_image_exhibition);
		act_image = (ImageView) findViewById(R.id.act_image);
		act_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActImageExhibition.this.finish();
			}
		});

		imageLoader = ImageLoader.getInstance();
		// A radius of 0 in RoundedBitmapDisplayer draws the bitmap with square corners.
		DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisc(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(1000)
		.showStubImage(R.drawable.werr).showImageForEmptyUri(R.drawable.werr)
		.showImageOnFail(R.drawable.werr)
		.displayer(new RoundedBitmapDisplayer(0)).build();

		try {
			// The toast is shown before the extras are read, so it appears even when the load
			// below never starts.
			Toast.makeText(ActImageExhibition.this, "加载中请稍后", Toast.LENGTH_LONG).show();
			// If the intent carries no extras, getExtras() returns null and the resulting
			// exception is swallowed by the empty catch, leaving the stub-free layout image in
			// place.
			imageLoader.displayImage(HttpUrls.Image_url +  this.getIntent().getExtras().getString("image"),
					act_image, DEFAULT_IMAGE_OPTIONS);
		} catch (Exception e) {
		}
	}
	private DisplayImageOptions DEFAULT_IMAGE_OPTIONS;
}
