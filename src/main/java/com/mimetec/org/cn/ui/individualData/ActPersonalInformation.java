/*
 * Lets the signed-in account edit its profile picture and, for ordinary users, its nickname, while
 * a bodyguard account opens further screens for its details and introduction. setupView reads the
 * starting intent's extras and shows either the bodyguard or the user layout, depending on status.
 * A picture taken by the camera or picked in the album is held in the shared Bimp.dataLists and
 * saved to a local file. Then publicPortrait fetches an upload key and token, doUpload sends the
 * file with the qiniu UploadManager, and for users userImage patches the profile. Results go out
 * as "act.individual.data" broadcasts, and a receiver keeps the local Bodyguard copy up to date.
 */
package com.mimetec.org.cn.ui.individualData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.mimetec.org.cn.http.HttpUrls;
import com.mimetec.org.cn.BaseActivity;
import com.mimetec.org.cn.MyApplication;
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.Bodyguard;
import com.mimetec.org.cn.bean.ImageItem;
import com.mimetec.org.cn.bean.User;
import com.mimetec.org.cn.bean.qiniuImageg;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.ui.individualData.imagess.AlbumActivity;
import com.mimetec.org.cn.utis.EmojiFilter;
import com.mimetec.org.cn.utis.imagess.Bimp;
import com.mimetec.org.cn.utis.imagess.FileUtils;
import com.mimetec.org.cn.view.CircleImageView;
import com.mimetec.org.cn.view.TranLoading;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActPersonalInformation extends BaseActivity implements
		OnClickListener {

	private PopupWindow pop = null;
	private TranLoading proDialog;
	private RelativeLayout act_rl_top, act_rl_name, act_rl_data,
			act_rl_introduce;
	private TextView act_tv_phones, act_tv_;
	private EditText et_name;
	private ImageView act_iv_viewss;
	private CircleImageView fra_individual_date_rlv_;
	private LinearLayout ll_popup;
	private User user;
	private Bodyguard bodyguard;
	/**
	 * Mode switch read from the extras: 1 selects the bodyguard layout and upload flow, and any
	 * other value selects the user flow.
	 */
	private int status = -100;
	/**
	 * Request code for the camera; the album uses request code 10.
	 */
	private final static int TAKE_PICTURE = 1;
	/**
	 * Holds the local path of the image file that doUpload reads, not a server key.
	 */
	private String avatar_image_key;
	/**
	 * The user's current server-side avatar key, sent again on submit when no new picture was
	 * picked.
	 */
	private String userAvatar_image_key;
	/**
	 * Set while the emoji guard writes back the old text, so that the watcher calls caused by that
	 * write are ignored.
	 */
	private boolean resetText;
	/**
	 * Snapshot of the nickname taken before each edit, used to roll back an emoji insertion.
	 */
	private String tmp;

	private DisplayImageOptions DEFAULT_IMAGE_OPTIONS;// 图片加载设置

	/**
	 * Built in setupView so that it points at the app's own server address.
	 */
	private UploadManager uploadManager;

	/**
	 * Keeps the Bodyguard passed on to the details and introduction screens in step with what
	 * those screens saved.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

		// 在onReceive方法中编写如果接收到广播后所需要执行的操作。
		@Override
		public void onReceive(Context context, Intent intent) {

			Bundle bundle = intent.getExtras();
			// persona is true only for updates from the sub-screens, and "is" chooses between the
			// details fields and the description.
			if (bundle.getBoolean("persona")) {
				if (bundle.getBoolean("is")) {
					bodyguard.setName(bundle.getString("name"));
					bodyguard.setSex(bundle.getInt("sex"));
					bodyguard.setBirthday(bundle.getString("date"));
					bodyguard.setHeight(bundle.getString("height"));
					bodyguard.setWeight(bundle.getString("weight"));
				} else {
					bodyguard.setDescription(bundle.getString("Description"));

				}
			}

		}

	};

	ImageLoader imageLoader;
	Bundle bundle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.act_personal_information);

		setupView();

	}

	private void setupView() {
		// the upload host is the server of the app's setting
		ServiceAddress up = new ServiceAddress(getString(R.string.server_address));
		uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(up, up)).build());

		// The avatar options below wait 1000 ms before loading, decode as RGB_565 and show
		// R.drawable.werr while loading, on an empty URI and on failure.
		imageLoader = ImageLoader.getInstance();
		// 图片加载配置
		DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(1000)
				.showStubImage(R.drawable.werr)
				.showImageForEmptyUri(R.drawable.werr)
				.showImageOnFail(R.drawable.werr)
				.displayer(new RoundedBitmapDisplayer(10)).build();

		// The starting intent must carry extras holding "status" and the bean for that mode
		// ("bodyguard" or "userz").
		bundle = getIntent().getExtras();

		user = (User) bundle.getSerializable("userz");
		bodyguard = (Bodyguard) bundle.getSerializable("bodyguard");
		status = bundle.getInt("status");
		act_rl_top = (RelativeLayout) findViewById(R.id.act_rl_top);
		fra_individual_date_rlv_ = (CircleImageView) findViewById(R.id.fra_individual_date_rlv_);
		act_tv_phones = (TextView) findViewById(R.id.act_tv_phones);
		act_rl_name = (RelativeLayout) findViewById(R.id.act_rl_name);
		et_name = (EditText) findViewById(R.id.et_name);
		act_rl_data = (RelativeLayout) findViewById(R.id.act_rl_data);
		act_rl_introduce = (RelativeLayout) findViewById(R.id.act_rl_introduce);
		act_tv_ = (TextView) findViewById(R.id.act_tv_);

		act_iv_viewss = (ImageView) findViewById(R.id.act_iv_viewss);

		// An exception here, such as a null bean for the chosen mode, is swallowed, and listener
		// setup below still runs.
		try {
			// Bodyguard mode hides the nickname row and the submit button, so an upload in this
			// mode starts from onActivityResult.
			if (status == 1) {
				act_rl_name.setVisibility(View.GONE);
				act_tv_.setVisibility(View.GONE);

				if (!TextUtils.isEmpty(bodyguard.getAvatar_image_key())) {
					try {
						imageLoader.displayImage(HttpUrls.Image_url
								+ bodyguard.getAvatar_image_key(),
								fra_individual_date_rlv_, DEFAULT_IMAGE_OPTIONS);
					} catch (Exception e) {

					}
				}
				bodyguard.getPhone_number();
				act_tv_phones.setText(bodyguard.getPhone_number());
			} else {
				act_rl_data.setVisibility(View.GONE);
				act_rl_introduce.setVisibility(View.GONE);

				act_tv_phones.setText(user.getPhone_number());
				et_name.setText(user.getUsername());
				userAvatar_image_key = user.getAvatar_image_key();
				if (!TextUtils.isEmpty(user.getAvatar_image_key())) {
					imageLoader.displayImage(HttpUrls.Image_url
							+ user.getAvatar_image_key(),
							fra_individual_date_rlv_, DEFAULT_IMAGE_OPTIONS);
				}

			}
		} catch (Exception e) {

		}

		// Rejects emoji typed into the nickname by rolling the text back to the snapshot taken
		// just before the edit.
		et_name.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Skipped during a rollback, so the snapshot stays as the text from before the
				// emoji.
				if (!resetText) {
					tmp = s.toString();
				}
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!resetText) {
					// Only an insertion of exactly two chars is checked, the length of a
					// surrogate-pair emoji. Example: an emoji typed at position 3 is checked as
					// substring(3, 5).
					if (count == 2) {
						if (!EmojiFilter.hasNoEmoji(s.toString().substring(
								start, start + 2))) {
							// Set before setText because setText calls this watcher again, and
							// that nested onTextChanged clears the flag.
							resetText = true;
							et_name.setText(tmp);
							et_name.invalidate();
							// Moves the caret to the end of the restored text.
							if (et_name.getText().length() > 1) {
								Selection.setSelection(et_name.getText(),
										et_name.getText().length());
							}

							Toast.makeText(ActPersonalInformation.this,
									"不支持表情输入", Toast.LENGTH_SHORT).show();
						}
					}

				} else {
					// Closes the rollback started above, so the next real edit is checked again.
					resetText = false;
				}
			}
		});

		act_rl_top.setOnClickListener(this);
		act_tv_.setOnClickListener(this);
		act_iv_viewss.setOnClickListener(this);
		act_rl_data.setOnClickListener(this);
		act_rl_introduce.setOnClickListener(this);

		// Listens only for the "datas" action sent by the sub-screens, and onDestroy unregisters
		// it.
		IntentFilter filter = new IntentFilter();

		filter.addAction("act.individual.datas");

		registerReceiver(broadcastReceiver, filter);

	}

	/**
	 * Creates a new chooser popup on each call, with camera, album and cancel buttons, and a tap
	 * on the parent area also closes it.
	 */
	private void initPopuptWindow() {

		pop = new PopupWindow(ActPersonalInformation.this);
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows,
				null);
		ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);

		pop.setWidth(LayoutParams.MATCH_PARENT);

		pop.setHeight(LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that a touch outside closes the focusable popup.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setFocusable(true);
		pop.setOutsideTouchable(true);
		pop.setContentView(view);

		RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
		Button cameraButton = (Button) view
				.findViewById(R.id.item_popupwindows_camera);
		Button albumButton = (Button) view.findViewById(R.id.item_popupwindows_Photo);
		Button cancelButton = (Button) view.findViewById(R.id.item_popupwindows_cancel);
		parent.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		cameraButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				photo();
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		albumButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ActPersonalInformation.this,
						AlbumActivity.class);
				// The result arrives in onActivityResult under request code 10 and is only handled
				// when resultCode is 1.
				startActivityForResult(intent, 10);
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				pop.dismiss();
				ll_popup.clearAnimation();
			}
		});
	}

	private List<qiniuImageg> lt;
	String topImage, topImagetoken;

	/**
	 * Step one of the upload chain. The caller must already have shown proDialog and set
	 * avatar_image_key, because both callbacks dismiss the dialog and doUpload reads that path.
	 */
	private void publicPortrait() {

		RequestParams requestParams = new RequestParams();

		requestParams.put("image_type", "1");

		HttpRestClient.postHttpHuaShangha(ActPersonalInformation.this,
				"images/public_upload", "v2", requestParams,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						try {
							if (response.getInt("code") == 200) {

								JSONObject obj = response.getJSONObject("data");

								lt = new ArrayList<qiniuImageg>();
								// qn_key becomes the object name in storage, and qn_token
								// authorizes the upload.
								topImage = obj.getString("qn_key");
								topImagetoken = obj.getString("qn_token");
								doUpload(avatar_image_key, topImage,
										topImagetoken);

							} else {
								proDialog.dismiss();
								Toast.makeText(ActPersonalInformation.this,
										response.getString("message"),
										Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(Throwable e, String content) {
						super.onFailure(e, content);
						System.out.println("aa");
						proDialog.dismiss();
						Toast.makeText(ActPersonalInformation.this, "网络连接失败",
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * Saves the nickname and the given avatar key. On success it broadcasts the change with "is"
	 * true, then closes the screen.
	 */
	private void userImage(final String avatar_image_key) {

		RequestParams requestParams = new RequestParams();

		requestParams.put("username", et_name.getText().toString());
		requestParams.put("avatar_image_key", avatar_image_key);

		HttpRestClient.patchHttpHuaShangha(ActPersonalInformation.this,
				"users/profile", "v2", requestParams,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);

						try {
							System.out.println("aaa");
							if (response.getInt("code") == 200) {
								Intent intent = new Intent(
										"act.individual.data");
								Bundle bundle = new Bundle();
								bundle.putBoolean("persona", false);
								bundle.putBoolean("is", true);
								bundle.putString("k", avatar_image_key);
								bundle.putString("name", et_name.getText()
										.toString());
								intent.putExtras(bundle);
								sendBroadcast(intent);

								proDialog.dismiss();
								finish();
							} else {
								proDialog.dismiss();
								Toast.makeText(ActPersonalInformation.this,
										response.getString("message"),
										Toast.LENGTH_SHORT).show();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(Throwable e, String content) {
						super.onFailure(e, content);
						System.out.println("aa");
						proDialog.dismiss();
						Toast.makeText(ActPersonalInformation.this, "网络连接失败",
								Toast.LENGTH_SHORT).show();
					}
				});

	}

	/**
	 * Each call creates a new dialog, which the network callbacks dismiss.
	 */
	private void showLoadingDialog() {

		proDialog = new TranLoading(ActPersonalInformation.this);
		proDialog.setLabel("数据加载，请稍后..");
		proDialog.show();

	}

	/**
	 * Counts upload completions.
	 */
	int i = 0;

	/**
	 * Sends the file at path under expectKey as image/jpeg with CRC checking and logs progress.
	 * The completion handler decides the next step by mode.
	 */
	private void doUpload(String path, String expectKey, String uptoken) {
		File file = new File(path);

		uploadManager.put(file, expectKey, uptoken,
				new UpCompletionHandler() {
					@Override
					public void complete(String k, ResponseInfo rinfo,
							JSONObject response) {
						i++;
						String s = k + ", " + rinfo + ", " + response;
						Log.i("qiniutest", s);
						// A failed upload ends the chain here with a toast, so the profile is not
						// patched.
						if (!rinfo.isOK()) {
							proDialog.dismiss();
							Toast.makeText(ActPersonalInformation.this, "修改失败",
									Toast.LENGTH_SHORT).show();
							return;
						}

						// Bodyguard mode only updates the preview and broadcasts with "is" false,
						// and the screen stays open.
						if (status == 1) {

							fra_individual_date_rlv_
									.setImageBitmap(Bimp.dataLists.get(0)
											.getBitmap());
							Intent intent = new Intent("act.individual.data");

							Bundle bundle = new Bundle();
							bundle.putBoolean("persona", false);
							bundle.putBoolean("is", false);
							bundle.putString("k", k);
							bundle.putString("name", et_name.getText()
									.toString());
							intent.putExtras(bundle);
							sendBroadcast(intent);
							proDialog.dismiss();
						} else {
							// User mode passes the stored key k on to the profile patch.
							userImage(k);
						}

					}
				}, new UploadOptions(null, "image/jpeg", true,
						new UpProgressHandler() {
							public void progress(String key, double percent) {
								Log.i("qiniu", key + ": " + percent);
							}
						}, null));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case TAKE_PICTURE:
			// A camera result is accepted only while fewer than 9 images are held.
			if (Bimp.dataLists.size() < 9 && resultCode == RESULT_OK) {
				String fileName = String.valueOf(System.currentTimeMillis());
				// The "data" extra is the small bitmap that the camera app returns. It is written
				// to SDPATH as fileName.JPEG.
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				FileUtils.saveBitmap(bm, fileName);

				ImageItem takePhoto = new ImageItem();
				takePhoto.setImagePath(FileUtils.SDPATH + fileName + ".JPEG");
				takePhoto.setBitmap(bm);
				// Drops the first item before adding the new photo, so a single held image is
				// replaced and the next step reads it at index 0.
				if (Bimp.dataLists.size() > 0) {
					Bimp.dataLists.remove(0);
				}

				Bimp.dataLists.add(takePhoto);
				// Bodyguard mode uploads straight away, while user mode waits for submit.
				if (status == 1) {
					System.out.println("lkjlkjlkjljlkjlkjlkj");
					if (Bimp.dataLists.size() > 0) {
						showLoadingDialog();
						// Saves each held bitmap again under its own base name, so
						// avatar_image_key ends up holding the last item's path.
						for (int i = 0; i < Bimp.dataLists.size(); i++) {
							String path = Bimp.dataLists.get(i).imagePath;
							Bitmap selectBitmap = Bimp.dataLists.get(i)
									.getBitmap();

							// Extracts the base name, for example "/x/y/123.JPEG" gives "123".
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));

							avatar_image_key = FileUtils.SDPATH + newStr
									+ ".JPEG";
							FileUtils.saveBitmap(selectBitmap, newStr);

						}
					}

					publicPortrait();
				} else {
					System.out
							.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaasaaaaaaaaaa");
					// User mode only shows a preview, and the upload happens on submit.
					fra_individual_date_rlv_.setImageBitmap(Bimp.dataLists.get(
							0).getBitmap());
				}

			}
			break;
		}

		// The album signals a pick with resultCode 1 rather than RESULT_OK.
		if (resultCode == 1) {
			data.getExtras();
			switch (requestCode) {

			case 10:
				// Exceptions are swallowed, for example get(0) on an empty list in user mode.
				try {

					// Same flow as the camera case: bodyguard uploads at once, and the user gets a
					// preview only.
					if (status == 1) {
						if (Bimp.dataLists.size() > 0) {
							showLoadingDialog();
							for (int i = 0; i < Bimp.dataLists.size(); i++) {
								String path = Bimp.dataLists.get(i).imagePath;
								Bitmap selectBitmap = Bimp.dataLists.get(i)
										.getBitmap();

								String newStr = path.substring(
										path.lastIndexOf("/") + 1,
										path.lastIndexOf("."));

								avatar_image_key = FileUtils.SDPATH + newStr
										+ ".JPEG";
								FileUtils.saveBitmap(selectBitmap, newStr);

							}
						}

						publicPortrait();
					} else {
						fra_individual_date_rlv_.setImageBitmap(Bimp.dataLists
								.get(0).getBitmap());
					}

				} catch (Exception e) {
				}
				break;
			}
		}
	}

	public void photo() {
		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.act_iv_viewss:
			finish();
			break;
		// 提交
		case R.id.act_tv_:
			// The nickname must not be empty.
			if (et_name.getText().length() <= 0) {
				Toast.makeText(this, "请修改昵称", Toast.LENGTH_SHORT).show();
				return;
			}
			// A new picture goes through the full chain: save the file, then publicPortrait, then
			// doUpload, then userImage.
			if (Bimp.dataLists.size() > 0) {
				showLoadingDialog();
				for (int i = 0; i < Bimp.dataLists.size(); i++) {
					String path = Bimp.dataLists.get(i).imagePath;
					Bitmap selectBitmap = Bimp.dataLists.get(i).getBitmap();

					String newStr = path.substring(path.lastIndexOf("/") + 1,
							path.lastIndexOf("."));

					avatar_image_key = FileUtils.SDPATH + newStr + ".JPEG";
					FileUtils.saveBitmap(selectBitmap, newStr);

				}
			} else {
				// With no new picture, the existing key is needed. A missing key, an empty key or
				// the literal text "null" counts as no avatar.
				if (userAvatar_image_key == null
						|| userAvatar_image_key.equals("null")
						|| userAvatar_image_key.equals("")) {
					Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
					return;
				} else {
					showLoadingDialog();
					// Saves the nickname with the unchanged avatar key and uploads nothing.
					userImage(userAvatar_image_key);
					return;
				}

			}

			publicPortrait();
			break;
		// 图片上传
		case R.id.act_rl_top:
			// Marks the shared Bimp state before the album or camera is opened.
			Bimp.Identification = 1;
			initPopuptWindow();
			pop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			break;

		// 个人资料
		case R.id.act_rl_data:
			Intent intent = new Intent(ActPersonalInformation.this,
					ActPersonalInformationModify.class);
			Bundle bundles = new Bundle();
			// The sub-screen works on this Bodyguard, and its saved changes come back through the
			// receiver.
			bundles.putSerializable("bodyguard", bodyguard);
			intent.putExtras(bundles);
			startActivity(intent);
			break;
		// 个人简介
		case R.id.act_rl_introduce:
			Intent intentq = new Intent(ActPersonalInformation.this,
					ActPersonalInformationIntroduce.class);
			Bundle bundleq = new Bundle();
			bundleq.putSerializable("bodyguard", bodyguard);
			intentq.putExtras(bundleq);
			startActivity(intentq);
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the receiver registered in setupView.
		unregisterReceiver(broadcastReceiver);
		// The Bimp image lists are static and shared with the album screens, so they are emptied
		// so that the next visit starts without a picked image.
		Bimp.tempSelectBitmap.clear();
		Bimp.dataLists.clear();
		Bimp.dataListss.clear();
	}

}
