/*
 * Shows a four-page swipeable intro and, once the entry button on the last page is tapped, loads
 * the data the home screen needs and opens HomeActivity. A tap only sets the volatile flag1. A
 * polling thread turns that flag into a message on the main-thread handler, which runs three
 * requests strictly in sequence: levels, then customer data with version info, then home images.
 * Any failure sets flag1 again, so the poller restarts the chain from the first request. The image
 * list also drives background downloads whose results handler1 saves into the preference store,
 * while Start() hands every parsed field to HomeActivity.
 */
package com.mimetec.org.cn.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.BodyguardLevel;
import com.mimetec.org.cn.bean.Customer;
import com.mimetec.org.cn.bean.HomeImage;
import com.mimetec.org.cn.bean.Update;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.ui.HomeActivity;
import com.mimetec.org.cn.utis.BitMapUtil;
import com.mimetec.org.cn.utis.ConstactUtil;
import com.mimetec.org.cn.utis.PreferenceUtils;
import com.mimetec.org.cn.utis.imagess.FileUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideActivity extends Activity {
	private boolean is;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears the whole "Mimetec" store on every launch, so the URLs read in getBitmap() are
		// always empty there and every image is downloaded again.
		preferences = PreferenceUtils.getInstance(GuideActivity.this,
				"Mimetec");	
		preferences.clearPreference();
		LayoutInflater inflater = getLayoutInflater();
		// 初始化图片资源
		pageViews = new ArrayList<View>();
		imageLoader = ImageLoader.getInstance();
		DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisc(false)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.delayBeforeLoading(0)
		.showStubImage(R.drawable.werr)
		.showImageForEmptyUri(R.drawable.werr)
		.showImageOnFail(R.drawable.werr)
		.build();
		// Holds one decoded bitmap per drawable in pics, in the same order; pics must keep at
		// least four entries because bitMaps[0] to bitMaps[3] are read below.
		bitMaps = new Bitmap[pics.length];
		for (int i = 0; i < pics.length; i++) {
			bitMaps[i] = BitMapUtil.readBitMap(getApplicationContext(), pics[i]);
		}
		View aviewpager1 = inflater.inflate(R.layout.aviewpager1, null);
		View aviewpager2 = inflater.inflate(R.layout.aviewpager2, null);
		View aviewpager3 = inflater.inflate(R.layout.aviewpager3, null);
		// The fourth page uses the fragment_entry layout, the one holding btn_entry that onPause
		// and GuidePageAdapter.instantiateItem look up.
		View aviewpager4 = inflater.inflate(R.layout.fragment_entry, null);
		ImageView mIv1 = (ImageView) aviewpager1.findViewById(R.id.mIv1);
		mIv1.setImageBitmap(bitMaps[0]);
		ImageView mIv2 = (ImageView) aviewpager2.findViewById(R.id.mIv2);
		mIv2.setImageBitmap(bitMaps[1]);
		ImageView mIv3 = (ImageView) aviewpager3.findViewById(R.id.mIv3);
		mIv3.setImageBitmap(bitMaps[2]);
		ImageView mIv4 = (ImageView) aviewpager4.findViewById(R.id.mIv4);
		mIv4.setImageBitmap(bitMaps[3]);

		pageViews.add(aviewpager1);
		pageViews.add(aviewpager2);
		pageViews.add(aviewpager3);
		pageViews.add(aviewpager4);

		imageViews = new ImageView[pageViews.size()];

		viewPics = (ViewGroup) inflater.inflate(R.layout.aviguide, null);
		viewPager = (ViewPager) viewPics.findViewById(R.id.guidePages);

		setContentView(viewPics);

		viewPager.setAdapter(new GuidePageAdapter());
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());

		// 轮询：点击进入按钮或请求失败后触发加载请求
		if (thread == null) {
			thread = new Thread(new Runnable() {

				@Override
				public void run() {
					// Polls once per second, until onDestroy clears thread, and turns a true flag1
					// into message 1, so the request chain always starts on the main thread.
					// Clearing flag1 before sending means one click or one failure triggers exactly
					// one new attempt.
					while (thread != null) {
						if (flag1) {
							flag1 = false;
							handler.sendEmptyMessage(1);
						}
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			});
			thread.start();
		}
	}
	/**
	 * Recycles every guide bitmap; it is called from onDestroy, after which the page ImageViews
	 * must not draw them again.
	 */
	public void recyleBitMaps() {
		for (Bitmap bitmap : bitMaps) {
			bitmap.recycle();
		}
	}
	@Override
	protected void onDestroy() {
		recyleBitMaps();
		// Stops new requests from being triggered. Nulling the field ends the polling thread
		// within a second.
		flag1 = false;
		if (thread != null) {
			thread = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Drops a pending trigger so a paused screen does not start a request; the entry button
		// then takes a tap again. A click made after onPause would still set it again.
		if (flag1) {
			pageViews.get(3).findViewById(R.id.btn_entry).setEnabled(true);
		}
		flag1 = false;
		super.onPause();
	}
	/**
	 * Nothing in this class changes it, so HomeActivity receives -1 under "notifactionId".
	 */
	private int notifactionId = -1;
	private ArrayList<BodyguardLevel> lt;
	private Customer cr;
	private ArrayList<HomeImage> image;
	/**
	 * Level names in response order, parallel to lt; they are sent to HomeActivity under the key
	 * "dates".
	 */
	String[] levelNames;
	/**
	 * Set by the entry button and by request failures, then read and cleared by the polling
	 * thread; it is volatile because it is written on the main thread and read on the poller.
	 */
	private volatile boolean flag1 = false;
	private volatile Thread thread;
	/**
	 * First link of a fixed chain: levels, then customer/get, then admin_images, then Start().
	 * Each step is called only from the previous step's success handler, so HomeActivity is never
	 * started before all three responses arrive.
	 */
	private void initBodyguardRequest() {

		HttpRestClient.getHttpHuaShangha(GuideActivity.this, "levels/index", "v2",
				null, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						// A fresh list on each success, so a retried chain does not append to the
						// levels from an earlier attempt.
						lt = new ArrayList<BodyguardLevel>();
						try {
							// Expects {"data":{"levels":[...]}}; each level must carry every key
							// read below, because getString, getInt and getBoolean throw on a
							// missing key and end the loop early.
							JSONObject obj = response.getJSONObject("data");
							JSONArray array = obj.getJSONArray("levels");
							// levelNames is sized from the array, so an empty "levels" array gives a
							// zero-length array rather than null.
							levelNames = new String[array.length()];
							for (int i = 0; i < array.length(); i++) {
								BodyguardLevel bk = new BodyguardLevel();
								JSONObject level = array.getJSONObject(i);
								bk.setCreated_at(level.getString("created_at"));
								bk.setEnable(level.getBoolean("enable"));
								bk.setFlag(level.getString("flag"));
								bk.setId(level.getInt("id"));
								bk.setIndex(level.getInt("index"));
								bk.setName(level.getString("name"));
								levelNames[i] = level.getString("name");
								bk.setPrice_day(level.getInt("price_day"));
								bk.setPrice_hour(level.getInt("price_hour"));
								bk.setPrice_month(level.getInt("price_month"));
								bk.setUpdate_manager_id(level
										.getString("update_manager_id"));
								bk.setUpdated_at(level.getString("updated_at"));
								lt.add(bk);
							}
						} catch (final JSONException e) {
							e.printStackTrace();
						}
						// Runs even after a JSONException, so lt and levelNames may be partly filled or
						// empty when they reach HomeActivity.
						initCustomerRequest();
					}

					@Override
					public void onFailure(Throwable error, final String content) {
						super.onFailure(error, content);
						// Re-arms the poller, so the whole chain is retried about a second later;
						// message 2 shows the failure toast.
						flag1 = true;
						System.out.println("aaa");
						handler.sendEmptyMessage(2);
					}
				});

	}

	/** 客人 */
	private void initCustomerRequest() {

		HttpRestClient.getHttpHuaShangha(GuideActivity.this, "customer/get", "v1",
				null, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						try {
							// Reads "customer", a "cities" string array and a "version" object at
							// the top level, whereas the other two responses nest their payload
							// under "data".
							cr = new Customer();
							update =new Update();
							cr.setCustomer(response.getString("customer"));
							JSONArray array = response.getJSONArray("cities");
							for (int i = 0; i < array.length(); i++) {
								cr.getcities().add(array.getString(i));
							}
							JSONObject objs =response.getJSONObject("version");
							 update.setCurrent_version(objs.getDouble("current_version"));
							 update.setDesc(objs.getString("desc"));
							 update.setForce_upgrade(objs.getBoolean("force_upgrade"));
							 update.setMin_version(objs.getString("min_version"));
						} catch (final JSONException e) {
							e.printStackTrace();
						}
						// Called even after a parse error, so cr or update can arrive partly
						// filled.
						admin_images();
					}

					@Override
					public void onFailure(Throwable error, final String content) {
						super.onFailure(error, content);
						// The retry goes through message 1, which always begins with
						// initBodyguardRequest, so the levels are fetched again before this
						// request repeats.
						flag1 = true;
						System.out.println("aaa");
						Toast.makeText(GuideActivity.this, "网络连接失败", Toast.LENGTH_LONG).show();

					}
				});

	}

	/** 首页图片 */
	private void admin_images() {
	
		HttpRestClient.getHttpHuaShangha(GuideActivity.this,
				"admin_images/list", "v2", null,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						try {
							 image=new ArrayList<HomeImage>();
							JSONObject obj = response.getJSONObject("data");
							JSONArray array = obj.getJSONArray("admin_images");
							for (int i = 0; i < array.length(); i++) {
								JSONObject objs = array.getJSONObject(i);
								final HomeImage home = new HomeImage();
								home.setDownload_url(objs
										.getString("download_url"));
								home.setLength(objs.getString("length"));
								home.setQn_key(objs.getString("qn_key"));
								home.setType_code(objs.getString("type_code"));
								home.setWidth(objs.getString("width"));
								image.add(home);
							}
							// Reached only when the whole array parsed; a JSONException skips the
							// URL mapping and downloads, but Start() below still runs.
							iniImage();
						} catch (final JSONException e) {
							e.printStackTrace();
						}
						Start();
					}

					@Override
					public void onFailure(Throwable error, final String content) {
						super.onFailure(error, content);
						flag1 = true;
						System.out.println("aaa");
						Toast.makeText(GuideActivity.this, "网络连接失败", Toast.LENGTH_LONG).show();

					}
				});
	}

	private String url_map_mimetec_default;
	private String url_map_mimetec_def_sel;
	private String url_map_screen_centre;
	private String url_message_bell_def;
	private String url_WeiXinErwma;
	private String url_iOS_ORDER_BUTTON;
	/**
	 * Maps each image's type_code to one URL field by appending its qn_key to HttpUrls.Image_url.
	 * For example, type_code "map_screen_centre" with qn_key "k1" sets url_map_screen_centre to
	 * Image_url + "k1". Unlisted codes are ignored, and a later duplicate code overwrites the
	 * earlier URL. Two text codes store their type_desc in preferences instead. Any exception
	 * here, including one from getBitmap, is swallowed.
	 */
	private void iniImage() {
		try {
			for (int i = 0; i < image.size(); i++) {
				HomeImage home = image.get(i);
				if (home.getType_code().equals("map_mimetec_default")) {
					url_map_mimetec_default = HttpUrls.Image_url
							+ home.getQn_key();
				} else if (home.getType_code().equals("map_mimetec_def_sel")) {
					url_map_mimetec_def_sel = HttpUrls.Image_url
							+ home.getQn_key();
				}  else if (home.getType_code().equals("iOS_ORDER_BUTTON")) {
					url_iOS_ORDER_BUTTON = HttpUrls.Image_url
							+ home.getQn_key();
				} else if (home.getType_code().equals("map_screen_centre")) {
					url_map_screen_centre = HttpUrls.Image_url
							+ home.getQn_key();
				} else if (home.getType_code().equals("message_bell_def")) {
					url_message_bell_def = HttpUrls.Image_url
							+ home.getQn_key();
				}else if (home.getType_code().equals("WeiXinErwma")) {
					url_WeiXinErwma = HttpUrls.Image_url
							+ home.getQn_key();
				}else if (home.getType_code().equals("JoinGroupDes")) {
					preferences.put("JoinGroupDes", home.getType_desc());
				}else if (home.getType_code().equals("WeiXinText")) {
					preferences.put("WeiXinText", home.getType_desc());
				}
			}
			getBitmap();
		} catch (Exception e) {

		}
	}

	/**
	 * Copies the URLs saved by earlier downloads (see handler1) into the underscore fields, then,
	 * on a background thread, downloads each image whose saved URL is empty, differs from the
	 * fresh one, or whose local file is missing.
	 */
	private void getBitmap() throws IOException {
		// 默认图
		url_map_mimetec_default_ = preferences.getString(
				ConstactUtil.url_map_mimetec_default, "");
		url_map_screen_centre_ = preferences.getString(
				ConstactUtil.url_map_screen_centre, "");
		url_map_mimetec_def_sel_ = preferences.getString(
				ConstactUtil.url_map_mimetec_def_sel, "");
		url_message_bell_def_ = preferences.getString(
				ConstactUtil.url_message_bell_def, "");
		url_WeiXinErwma_ = preferences.getString(
				ConstactUtil.url_WeiXinErwma, "");
		url_iOS_ORDER_BUTTON_ = preferences.getString(
				ConstactUtil.url_iOS_ORDER_BUTTON, "");

		new Thread(new Runnable() {

			@Override
			public void run() {

				// In each FileUtils.Down call, the first argument is the local file name and the
				// last is the message code that handler1 uses to choose the preference key.
				if (TextUtils.isEmpty(url_iOS_ORDER_BUTTON_)
						||!url_iOS_ORDER_BUTTON_.equals(url_iOS_ORDER_BUTTON)
						||!FileUtils.isFileExist("url_iOS_ORDER_BUTTON")) {
					try {
						FileUtils.Down("url_iOS_ORDER_BUTTON",
								url_iOS_ORDER_BUTTON, handler1, 6);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				try {
					Thread.sleep(60);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if (TextUtils.isEmpty(url_map_mimetec_default_)
						||!url_map_mimetec_default_.equals(url_map_mimetec_default)
						||!FileUtils.isFileExist("url_map_mimetec_default")) {
					try {
						FileUtils.Down("url_map_mimetec_default",
								url_map_mimetec_default, handler1, 1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				try {
					Thread.sleep(60);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if (TextUtils.isEmpty(url_map_mimetec_def_sel_)
						||!url_map_mimetec_def_sel_
						.equals(url_map_mimetec_def_sel)
						||!FileUtils.isFileExist("url_map_mimetec_def_sel")) {
					try {
						FileUtils.Down("url_map_mimetec_def_sel",
								url_map_mimetec_def_sel, handler1, 2);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				try {
					Thread.sleep(60);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if (TextUtils.isEmpty(url_map_screen_centre_)
						||!url_map_screen_centre_.equals(url_map_screen_centre)
						||!FileUtils.isFileExist("url_map_screen_centre")) {
					try {
						FileUtils.Down("url_map_screen_centre",
								url_map_screen_centre, handler1, 3);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				try {
					Thread.sleep(60);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				if (TextUtils.isEmpty(url_message_bell_def_)
						|| !url_message_bell_def_.equals(url_message_bell_def)
						|| !FileUtils.isFileExist("url_message_bell_def")) {
					try {
						FileUtils.Down("url_message_bell_def",
								url_message_bell_def, handler1, 4);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				try {
					Thread.sleep(60);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// Unlike the other five checks, this one has no file-existence test, so a missing
				// WeiXinErwma file alone does not start a download.
				if (TextUtils.isEmpty(url_WeiXinErwma_)
						|| !url_WeiXinErwma_.equals(url_WeiXinErwma)) {
					try {
						FileUtils.Down("url_WeiXinErwma",
								url_WeiXinErwma, handler1, 5);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}


		}).start();

	}

	/**
	 * Saves msg.obj as a string under the key chosen by msg.what: 1 default map, 2 def_sel, 3
	 * screen_centre, 4 message bell, 5 WeiXinErwma, 6 iOS order button. These codes match those
	 * passed to FileUtils.Down, and the next getBitmap compares fresh URLs against these values.
	 */
	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				String v = (String) msg.obj;
				preferences.put(ConstactUtil.url_map_mimetec_default, v);
				break;
			case 2:
				String v1 = (String) msg.obj;
				preferences.put(ConstactUtil.url_map_mimetec_def_sel, v1);
				break;
			case 3:
				String v2 = (String) msg.obj;
				preferences.put(ConstactUtil.url_map_screen_centre, v2);
				break;
			case 4:
				String v3 = (String) msg.obj;
				preferences.put(ConstactUtil.url_message_bell_def, v3);
				break;
			case 5:
				String v4 = (String) msg.obj;
				preferences.put(ConstactUtil.url_WeiXinErwma, v4);
				break;
			case 6:
				String v5 = (String) msg.obj;
				preferences.put(ConstactUtil.url_iOS_ORDER_BUTTON, v5);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Main-thread side of the poller: message 1 starts the request chain, and message 2 shows the
	 * failure toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				initBodyguardRequest();
				break;
			case 2:
				// flag limits this toast to the first levels failure of this screen instance;
				// later failures stay silent here, though they are still retried.
				if (flag) {
					flag = false;
					Toast.makeText(GuideActivity.this, "网络连接失败", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
			}
		}
	};
	private PreferenceUtils preferences;
	private String url_map_mimetec_default_;
	private String url_map_mimetec_def_sel_;
	private String url_map_screen_centre_;
	private String url_message_bell_def_;
	private String url_WeiXinErwma_;
	private String url_iOS_ORDER_BUTTON_;
	private ImageLoader imageLoader;
	private DisplayImageOptions DEFAULT_IMAGE_OPTIONS;
	private Bitmap bmp1, bmp2, bmp3, bmp4;
	Boolean flag = true;
	private Update update;
	/**
	 * Waits one second, then opens HomeActivity with all collected data and closes this screen. Any
	 * field whose request failed to parse is passed as it stands, possibly null.
	 * FLAG_ACTIVITY_NEW_TASK is set because the intent is built on a background thread.
	 */
	public void Start() {

		// A local thread, separate from the polling field of the same name, so starting it does
		// not affect the poller's stop check.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				Intent intent = new Intent();
				Bundle bun = new Bundle();
				// Every field is sent as it stands; lt, cr and image are Serializable extras read
				// by HomeActivity.
				bun.putStringArray("dates", levelNames);
				bun.putSerializable("lt", lt);
				bun.putSerializable("cr", cr);
				bun.putSerializable("image", image);
				bun.putInt("notifactionId", notifactionId);
				bun.putBoolean("map", is);
				bun.putSerializable("update", update);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(GuideActivity.this, HomeActivity.class);
				intent.putExtras(bun);
				startActivity(intent);
				finish();
				finish();

			}
		};
		thread.start();
	}

	private Bitmap[] bitMaps;

	private static final String SHAREDPREFERENCES_NAME = "my_pref";
	private static final String KEY_GUIDE_ACTIVITY = "guide_activity";

	/**
	 * 设置已经引导过了，下次启动不用再次引导
	 */
	private void setGuided() {
		SharedPreferences settings = getSharedPreferences(SHAREDPREFERENCES_NAME,
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Stored as the string "false", not a boolean, so readers must use getString on this key.
		editor.putString(KEY_GUIDE_ACTIVITY, "false");
		editor.commit();

	}

	// 指引页面数据适配器
	class GuidePageAdapter extends PagerAdapter {

		// 返回要滑动的VIEW的个数
		@Override
		public int getCount() {

			// The four pages built in onCreate.
			return pageViews.size();
		}

		/**
		 * Only detaches the view; pageViews keeps it, so instantiateItem can add the same instance
		 * back later.
		 */
		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pageViews.get(arg1));

		}

		// 每次滑动的时候生成的组件
		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pageViews.get(arg1));
			// Position 3 is the fragment_entry page. The button is found through the pager after
			// the page is added, and the listener is set again each time this page is
			// re-instantiated.
			if (arg1 == 3) {
				 Button btn = (Button)arg0.findViewById(R.id.btn_entry);
				 btn.setOnClickListener(Button_OnClickListener);
			}
			// The view itself is returned as the key object, which is why isViewFromObject can
			// compare by identity.
			return pageViews.get(arg1);
		}

		// 判断是否由对象生成界面
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {

			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

		@Override
		public void finishUpdate(View arg0) {

		}

		@Override
		public int getItemPosition(Object object) {

			return super.getItemPosition(object);
		}
	}

	// 指引页面更改事件监听器
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {

		}

	}

	// 开始体验按钮设置监听

	private View.OnClickListener Button_OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Records that the guide has been seen, then sets flag1 so the polling thread starts
			// the request chain within about a second; the chain retries on failure by itself, so
			// the button takes no second tap.
			preferences.put("Entry", false);
			v.setEnabled(false);
			flag1=true;

		}
	};

	private ArrayList<View> pageViews;
	private ImageView[] imageViews;

	/**
	 * Drawables for the four guide pages, in page order.
	 */
	private final int[] pics = { R.drawable.ini1, R.drawable.ini2,
			R.drawable.ini3, R.drawable.ini4};
	private ViewPager viewPager;
	private ViewGroup viewPics;
	private ImageView imageView;
}
