/*
 * Starts the test server on the app's configured port, launches whichever activity the manifest
 * marks as launcher, draws its window into target/start.png and prints every visible non-empty
 * text. The server is stopped in the finally block, so a failed launch still frees the port for
 * the next run.
 */
package com.mimetec.org.cn;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start command (README), not a test: the server stand-in, then the manifest's launcher activity; writes target/start.png and prints the texts shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		StandIn.start();
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// resolveActivity looks only for a MAIN/LAUNCHER entry in this package; the manifest
			// must declare one for the lines that read launcher.activityInfo to run.
			ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
			launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
			Activity activity = Robolectric.buildActivity(cls, launch).setup().get();

			View root = activity.getWindow().getDecorView();
			// setup has already laid out the decor view, so the bitmap takes its size; the
			// qualifiers give a 360 by 640 dp screen at xhdpi, two pixels per dp.
			Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			try (FileOutputStream out = new FileOutputStream("target/start.png")) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Started " + launcher.activityInfo.name + "; screen written to target/start.png; texts shown:");
			printTexts(root);
		} finally {
			StandIn.stop();
		}
	}

	private static void printTexts(View view) {
		// isShown is false when this view or any ancestor is not visible, so a hidden subtree is
		// skipped whole; texts print depth first, in child order.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
