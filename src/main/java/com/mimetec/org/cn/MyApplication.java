package com.mimetec.org.cn;

import android.app.Activity;
import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.mimetec.org.cn.ui.map.FraMap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: a static handle used as a Context, the list of opened activities, and the
 * set-up of the libraries the screens use.
 */
public class MyApplication extends Application {
	private static MyApplication instance;
	private List<Activity> activities = new ArrayList<Activity>();

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		JPushInterface.init(this);
		FraMap.follow(this);
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
