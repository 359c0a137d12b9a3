/*
 * Starts ActImageExhibition with an image key in its intent extras. It then checks that the image
 * view's pending ImageLoader request points at that key under HttpUrls.Image_url.
 */
package com.mimetec.org.cn.ui.sos;

import android.os.Bundle;
import android.widget.ImageView;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.http.HttpUrls;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** ActImageExhibition: shows the image it is given. */
@RunWith(RobolectricTestRunner.class)
public class ActImageExhibitionTest {

	@Test
	public void showsTheImageItIsGiven() {
		Bundle extras = new Bundle();
		extras.putString("image", "avatar101");
		ActImageExhibition show = Robolectric.buildActivity(ActImageExhibition.class, Sos.intent(ActImageExhibition.class, extras)).setup().get();
		// getLoadingUriForView gives the URI the loader is fetching for that view; startsWith
		// allows for anything after the key.
		String loading = ImageLoader.getInstance().getLoadingUriForView((ImageView) show.findViewById(R.id.act_image));
		assertTrue(loading, loading.startsWith(HttpUrls.Image_url + "avatar101"));
	}
}
