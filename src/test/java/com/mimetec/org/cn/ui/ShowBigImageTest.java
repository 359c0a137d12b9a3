package com.mimetec.org.cn.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.view.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowBigImageTest {

	@Test
	public void theChosenImageShowsAndZooms() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImage.class)
				.putExtra("switch", "0").putExtra("choiceimage", 3);
		ShowBigImage act = Robolectric.buildActivity(ShowBigImage.class, intent).setup().get();
		PhotoView image = (PhotoView) act.findViewById(R.id.image);
		// drawable://2130837689 is the fourth placeholder: a purple disc
		for (int i = 0; i < 200 && centre(image) != 0xFF8E24AA; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0xFF8E24AA, centre(image));

		float fitted = scale(image);
		long t = SystemClock.uptimeMillis();
		for (long at : new long[]{t, t + 100}) {
			image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
			image.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, 100, 100, 0));
		}
		assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
		assertEquals(2 * fitted, scale(image), 0.001f);
	}

	private static int centre(ImageView image) {
		Drawable d = image.getDrawable();
		if (d == null || d.getIntrinsicWidth() <= 0) {
			return 0;
		}
		Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		d.setBounds(0, 0, b.getWidth(), b.getHeight());
		d.draw(new Canvas(b));
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	private static float scale(ImageView image) {
		float[] v = new float[9];
		new Matrix(image.getImageMatrix()).getValues(v);
		return v[Matrix.MSCALE_X];
	}
}
