/*
 * Lists in a grid each .jpeg, .jpg or .png file found directly in FileUtils.SDPATH, matching the
 * extension without regard to case, and hands the tapped one back to the caller. The pick travels
 * through the shared static Bimp.dataLists, not the result intent: the list loses its first entry,
 * the new ImageItem is appended, then result code 1 is set with an empty intent. A caller that
 * gets result 1 must read Bimp.dataLists.
 */
package com.mimetec.org.cn.ui.individualData.imagess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.ImageItem;
import com.mimetec.org.cn.utis.imagess.Bimp;
import com.mimetec.org.cn.utis.imagess.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The album: lists the images in the app's folder (FileUtils.SDPATH); the one tapped goes into Bimp.dataLists, result 1. */
public class AlbumActivity extends Activity {
	private ImageView act_iv_viewss;
	private GridView act_gv_album;
	/**
	 * Filled once in setupView; grid position i shows paths.get(i).
	 */
	private List<String> paths = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_album);
		setupView();
	}

	private void setupView() {
		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);
		act_gv_album = (GridView) findViewById(R.id.act_gv_album);
		act_iv_viewss.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		File[] files = new File(FileUtils.SDPATH).listFiles();
		// listFiles returns null when the path is not a readable directory; the list then stays
		// empty and the toast below shows.
		if (files != null) {
			for (File file : files) {
				// Lower-cased so that, for example, "A.JPG" still matches ".jpg".
				String name = file.getName().toLowerCase();
				if (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png")) {
					paths.add(file.getPath());
				}
			}
		}
		if (paths.size() == 0) {
			Toast.makeText(this, "相册中没有图片", Toast.LENGTH_SHORT).show();
		}

		act_gv_album.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return paths.size();
			}

			@Override
			public Object getItem(int position) {
				return paths.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each cell is a new ImageView 200 pixels high, filled with the whole decoded file
				// and cropped to fill the cell.
				ImageView iv = new ImageView(AlbumActivity.this);
				iv.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 200));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
				return iv;
			}
		});
		act_gv_album.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ImageItem item = new ImageItem();
				item.setImagePath(paths.get(position));
				item.setBitmap(BitmapFactory.decodeFile(paths.get(position)));
				// Only the first entry is removed: [a] becomes [pick], while [a, b] becomes [b,
				// pick].
				if (Bimp.dataLists.size() > 0) {
					Bimp.dataLists.remove(0);
				}
				Bimp.dataLists.add(item);
				setResult(1, new Intent());
				finish();
			}
		});
	}

}
