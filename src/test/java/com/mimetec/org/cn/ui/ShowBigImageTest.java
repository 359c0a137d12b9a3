package com.mimetec.org.cn.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.view.PhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowBigImageTest {

	@Test
	public void theChosenImageShowsAndADoubleTapZoomsIt() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImage.class)
				.putExtra("switch", "0").putExtra("choiceimage", 3);
		ShowBigImage act = Robolectric.buildActivity(ShowBigImage.class, intent).setup().get();
		PhotoView image = (PhotoView) act.findViewById(R.id.image);
		// the stand-by picture until the loader has the image
		Drawable standBy = image.getDrawable();
		for (int i = 0; i < 200 && image.getDrawable() == standBy; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// drawable://2130837689 is the fourth placeholder: a purple disc, drawn over the whole view
		assertTrue(purple(pixel(image, 50, 50)));
		assertFalse(purple(pixel(image, 5, 5)));

		long t = SystemClock.uptimeMillis();
		float x = image.getWidth() / 2f, y = image.getHeight() / 2f;
		for (long at : new long[]{t, t + 100}) {
			image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
			image.dispatchTouchEvent(MotionEvent.obtain(at, at + 10, MotionEvent.ACTION_UP, x, y, 0));
		}
		// twice as large about the centre: the corner now shows the disc
		assertTrue(purple(pixel(image, 5, 5)));
	}

	/** The colour the view draws at a point given in hundredths of its width and height. */
	private static int pixel(View view, int x, int y) {
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b.getPixel(b.getWidth() * x / 100, b.getHeight() * y / 100);
	}

	/** #8E24AA, as loaded in RGB_565 */
	private static boolean purple(int c) {
		return Math.abs(Color.red(c) - 0x8E) < 8 && Math.abs(Color.green(c) - 0x24) < 8 && Math.abs(Color.blue(c) - 0xAA) < 8;
	}
}
