/*
 * Renders the signed-in user's profile panel and routes taps to other screens. On creation it
 * inflates the layout, wires listeners, registers a receiver for "act.individual.data" broadcasts
 * and asks "users/info" for the profile. The reply fills a User and, when status is 1, a
 * Bodyguard, and the shared status field picks which one the header shows. Broadcasts from
 * elsewhere later patch those objects and the header in place. Most rows first check the "IsSign"
 * preference and open ActLogin when it is false, and a confirm popup drives logout by posting
 * "users/login_out".
 */
package com.mimetec.org.cn.ui.individualData;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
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
import com.mimetec.org.cn.R;
import com.mimetec.org.cn.bean.Bodyguard;
import com.mimetec.org.cn.bean.Customer;
import com.mimetec.org.cn.bean.User;
import com.mimetec.org.cn.http.HttpRestClient;
import com.mimetec.org.cn.http.JsonHttpResponseHandler;
import com.mimetec.org.cn.http.RequestParams;
import com.mimetec.org.cn.ui.ActLogin;
import com.mimetec.org.cn.ui.address.ActCommonAddress;
import com.mimetec.org.cn.ui.discount.ActDiscount;
import com.mimetec.org.cn.ui.message.ActMessageList;
import com.mimetec.org.cn.ui.more.AcptOrder;
import com.mimetec.org.cn.ui.sliding.ActHosts;
import com.mimetec.org.cn.utis.NetworkJudge;
import com.mimetec.org.cn.utis.PreferenceUtils;
import com.mimetec.org.cn.utis.imagess.Bimp;
import com.mimetec.org.cn.view.CircleImageView;
import com.mimetec.org.cn.view.CustomDialog;
import com.mimetec.org.cn.view.TranLoading;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, so every row wired in setListener and the avatar arrive
 * at the single onClick switch below.
 */
public class ActindividualData extends Fragment implements OnClickListener {
	private TextView view_my_log;
	private CustomDialog.Builder builder;
	private ImageView act_tv_view;
	private TextView act_tv_individual_name;
	private TextView act_tv_individual_phone;
	private PreferenceUtils preferences;
	private LinearLayout fra_individual_date_ll_message;
	private LinearLayout fra_individual_date_ll_address;
	private LinearLayout fra_individual_date_ll_discount;
	private CircleImageView fra_individual_date_rlv_;
	/**
	 * Universal Image Loader options built in setupView; the shown display calls load images
	 * through Picasso instead.
	 */
	private DisplayImageOptions DEFAULT_IMAGE_OPTIONS;
	ImageLoader imageLoader;
	private PopupWindow pop2;
	private View mLLwww;
	private RelativeLayout fra_individual_date_ll_z, fra_individual_date_ll_zz,
			fra_individual_date_llzz1, fra_individual_date_ll_zzz;
	private TextView fra_tv, fra_tv1;
	/**
	 * Filled only when the server reports status 1 and sends a "bodyguard" object; the receiver
	 * and the avatar click read it afterwards.
	 */
	private Bodyguard bodyguard;
	/**
	 * Holds the raw phone number from the most recent parse, bodyguard or current_user, whichever
	 * was read last.
	 */
	String Phone;
	private User userz;
	private ImageView act_iv_special_level, act_iv_special_levels,
			act_iv_special_levelss, act_iv_special_levelsss,
			act_iv_special_levelssss;
	/**
	 * The five star views in order, so a level of n can reveal view[0] to view[n-1].
	 */
	private View[] view;
	/**
	 * Taken from the "cr" argument and handed on unchanged to the address screen.
	 */
	private Customer cr;
	/**
	 * The host activity, cast in onCreateView; an activity that is not an ActHosts fails that
	 * cast.
	 */
	ActHosts host;
	private TextView fra__;

	/**
	 * Order matters: setupView must find every view before setListener wires them, and userData
	 * comes last because its reply writes into those views. getArguments() must not be null, since
	 * "cr" is read from it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fra_individual_date, container,
				false);
		host = (ActHosts) getActivity();
		cr=(Customer) getArguments().getSerializable("cr");
		setupView(view);
		mLLwww = view.findViewById(R.id.mLLwww);
		setListener();
		userData();

		return view;
	}

	/**
	 * Looks up every view, sets the signed-in starting state (name and phone shown but empty,
	 * login link hidden) and registers the broadcast receiver.
	 */
	private void setupView(View v) {
		view_my_log = (TextView) v.findViewById(R.id.view_my_log);
		fra__=(TextView) v.findViewById(R.id.fra__);
		imageLoader = ImageLoader.getInstance();
		// Options: memory and disc cache, in-sample scaling, RGB_565 bitmaps, a 1000 ms delay
		// before loading, the werr drawable for stub, empty and failed images, and a corner radius
		// of 10.
		DEFAULT_IMAGE_OPTIONS = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(1000)
				.showStubImage(R.drawable.werr).showImageForEmptyUri(R.drawable.werr)
				.showImageOnFail(R.drawable.werr)
				.displayer(new RoundedBitmapDisplayer(10)).build();
		preferences = PreferenceUtils.getInstance(getActivity(),
				"Mimetec");
		act_tv_view = (ImageView) v.findViewById(R.id.act_tv_view);
		// 五角星
		act_iv_special_level = (ImageView) v
				.findViewById(R.id.act_iv_special_level);
		act_iv_special_levels = (ImageView) v
				.findViewById(R.id.act_iv_special_levels);
		act_iv_special_levelss = (ImageView) v
				.findViewById(R.id.act_iv_special_levelss);
		act_iv_special_levelsss = (ImageView) v
				.findViewById(R.id.act_iv_special_levelsss);
		act_iv_special_levelssss = (ImageView) v
				.findViewById(R.id.act_iv_special_levelssss);
		// Index order here is the order stars are revealed in userData.
		view = new View[] { act_iv_special_level, act_iv_special_levels,
				act_iv_special_levelss, act_iv_special_levelsss,
				act_iv_special_levelssss };
		// 头像

		fra_individual_date_rlv_ = (CircleImageView) v
				.findViewById(R.id.fra_individual_date_rlv_);
		// 姓名
		act_tv_individual_name = (TextView) v
				.findViewById(R.id.act_tv_individual_name);
		// 电话
		act_tv_individual_phone = (TextView) v
				.findViewById(R.id.act_tv_individual_phone);
		// 消息
		fra_individual_date_ll_message = (LinearLayout) v
				.findViewById(R.id.fra_individual_date_ll_message);
		fra_individual_date_ll_address = (LinearLayout) v
				.findViewById(R.id.fra_individual_date_ll_address);
		fra_individual_date_ll_discount = (LinearLayout) v
				.findViewById(R.id.fra_individual_date_ll_discount);
		fra_individual_date_ll_z = (RelativeLayout) v
				.findViewById(R.id.fra_individual_date_ll_z);
		fra_individual_date_ll_zz = (RelativeLayout) v
				.findViewById(R.id.fra_individual_date_ll_zz);
		fra_individual_date_llzz1 = (RelativeLayout) v
				.findViewById(R.id.fra_individual_date_llzz1);
		fra_individual_date_ll_zzz = (RelativeLayout) v
				.findViewById(R.id.fra_individual_date_ll_zzz);
		fra_tv = (TextView) v.findViewById(R.id.fra_tv);
		fra_tv1 = (TextView) v.findViewById(R.id.fra_tv1);
		// The avatar goes through onClick like the rows, but setListener does not wire it, so it
		// is hooked up here.
		fra_individual_date_rlv_.setOnClickListener(this);
       
	    // Start in the signed-in layout; the logout handler switches to the opposite state by
	    // hiding these and showing view_my_log.
	    act_tv_individual_name.setText("");
	    act_tv_individual_name.setVisibility(View.VISIBLE);
		act_tv_individual_phone.setText("");
		act_tv_individual_phone.setVisibility(View.VISIBLE);
		view_my_log.setVisibility(View.GONE);
		// The login link forwards this fragment's own arguments to ActLogin, the same way every
		// sign-in check in onClick does.
		view_my_log.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentzzz = new Intent(getActivity(), ActLogin.class);
				intentzzz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentzzz.putExtras(getArguments());
				startActivity(intentzzz);		
			}
		});

		// Registered on the host activity against this fragment's view lifecycle and paired with
		// the unregister in onDestroy; the logout handler below also sends on this action.
		IntentFilter filter = new IntentFilter("act.individual.data");
		getActivity().registerReceiver(broadcastReceiver, filter);
	}

	/**
	 * Unregisters through getActivity(), so the fragment must still be attached when this runs.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(broadcastReceiver);
	}

	/**
	 * Handles three independent cases read from the extras: profile edits ("persona"), a new
	 * avatar (no "data" flag), and, after both, an avatar key under "ljppff". The logout broadcast
	 * carries data=true and no "ljppff", so it passes through here without any change.
	 */
	BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			 
			// Both persona branches write into bodyguard, so they rely on the profile having been
			// parsed with status 1.
			if (bundle.getBoolean("persona")) {// 个人信息页发来的资料
				// "is" true carries the full edited profile and also refreshes the header name;
				// false carries only a new description.
				if (bundle.getBoolean("is")) {
					bodyguard.setName(bundle.getString("name"));
					bodyguard.setSex(bundle.getInt("sex"));
					bodyguard.setBirthday(bundle.getString("date"));
					bodyguard.setHeight(bundle.getString("height"));
					act_tv_individual_name.setText(bundle.getString("name"));
					bodyguard.setWeight(bundle.getString("weight"));

				} else {
					bodyguard.setDescription(bundle.getString("Description"));
				}
			} else if (!bundle.getBoolean("data")) {// 退出登录的广播不是新头像
				if (status == 1) {
					bodyguard.setAvatar_image_key(bundle.getString("k"));
				} else {
					userz.setAvatar_image_key(bundle.getString("k"));
				}
				// The new name always goes to userz, even when status is 1 and the header shows
				// the bodyguard name.
				if (bundle.getBoolean("is")) {
					act_tv_individual_name.setText(bundle.getString("name"));
					userz.setUsername(bundle.getString("name"));
				}
				// Shows the first bitmap in the shared Bimp list right away, before any remote
				// image exists for it.
				if (Bimp.dataLists.size() > 0) {
					fra_individual_date_rlv_
					.setImageBitmap(Bimp.dataLists.get(0)
							.getBitmap());
				}

			}
			// Runs after either branch above, so a broadcast that carries both a local bitmap and
			// "ljppff" ends with the remote image requested last.
			if (bundle.containsKey("ljppff")) {

				String ljppff = bundle.getString("ljppff");

				// Same loading chain as userData: the key is appended to the image host prefix,
				// center-cropped to 100 by 100, with the top drawable on error.
				Picasso.with(getActivity())
						.load("http://images.cdn.example/"
								+ ljppff).resize(100, 100)
						.error(R.drawable.top).centerCrop()
						.into(fra_individual_date_rlv_);
				
			}
		}
	};

	/**
	 * Wires the menu toggle and every row except the avatar, which setupView wires.
	 */
	private void setListener() {
		act_tv_view.setOnClickListener(this);
		fra_individual_date_ll_message.setOnClickListener(this);
		fra_individual_date_ll_address.setOnClickListener(this);
		fra_individual_date_ll_discount.setOnClickListener(this);
		fra_individual_date_ll_z.setOnClickListener(this);
		fra_individual_date_ll_zz.setOnClickListener(this);
		fra_individual_date_llzz1.setOnClickListener(this);
		fra_individual_date_ll_zzz.setOnClickListener(this);
	}

	/**
	 * Account status from the last "users/info" reply; 1 picks the bodyguard record, and the
	 * receiver and avatar click read it.
	 */
	private int status;

	/**
	 * Fetches "users/info" once per view creation and fills userz, bodyguard, status and the
	 * header from the reply.
	 */
	private void userData() {

		// A network type of 0 only shows a "network connection failed" toast; the request below is
		// still sent.
		if (NetworkJudge.getNetWorkType(getActivity()) == 0) {
			Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
		}
		HttpRestClient.getHttpHuaShangha(getActivity(),
				"users/info", "v2", null,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						try {
							// Any code other than 200 shows the server's "message" text and leaves
							// every field and view unchanged.
							if (response.getInt("code") == 200) {
								JSONObject objj = response.getJSONObject("data");
								// 状态判断
								status = objj.getInt("status"); 
								JSONObject obj = null, user = null;
								if (objj.has("bodyguard")) {
									// Both conditions are needed: bodyguard is built only when the
									// object is present and status is 1.
									if (objj.getInt("status") == 1) {
										obj = objj.getJSONObject("bodyguard");
										bodyguard = new Bodyguard();
										bodyguard.setName(obj
												.getString("name"));
										Phone = obj.getString("phone_number");
										// Keeps the first three digits and everything from index 7
										// onward, with the middle hidden, so the number needs at
										// least 7 characters; 12345678901 becomes 123****8901.
										bodyguard.setPhone_number(Phone
												.substring(0, 3)
												+ "****"
												+ Phone.substring(7,
														Phone.length()));
										bodyguard.setSex(obj.getInt("sex"));
										bodyguard.setLevel(obj.getInt("level"));
										bodyguard.setCity(obj
												.getString("city"));
										bodyguard.setDescription(obj
												.getString("description"));
										bodyguard.setAvatar_image_key(obj
												.getString("avatar_image_key"));
										bodyguard.setBirthday(obj
												.getString("birthday"));
										bodyguard.setHeight(obj
												.getString("height"));
										bodyguard.setWeight(obj
												.getString("weight"));
										bodyguard.setCertificate_type(obj
												.getString("certificate_type"));
										bodyguard
												.setCertificate_number(obj
														.getString("certificate_number"));
										bodyguard
												.setMap_id(obj
														.getString("map_id"));
										bodyguard.setLocation(obj
												.getString("location"));
										bodyguard.setUser_id(obj
												.getString("user_id"));
										bodyguard.setAddress(obj
												.getString("address"));
										bodyguard
												.setBank_name(obj
														.getString("bank_name"));
										bodyguard
												.setBank_branch_name(obj
														.getString("bank_branch_name"));
										bodyguard
												.setBank_account(obj
														.getString("bank_account"));
										bodyguard
												.setEmergency_contact_person_name(obj
														.getString("emergency_contact_person_name"));
										bodyguard
												.setEmergency_contact_person_phone_number(obj
														.getString("emergency_contact_person_phone_number"));
										bodyguard
												.setEmergency_contact_person_relationship(obj
														.getString("emergency_contact_person_relationship"));
										bodyguard
												.setCertificate_status(obj
														.getString("certificate_status"));
										bodyguard.setBank_status(obj
												.getString("bank_status"));
										bodyguard.setVerify_status(obj
												.getString("verify_status"));
										bodyguard
												.setCertificate_image_key(obj
														.getString("certificate_image_key"));
										bodyguard
												.setCertificate_image_key(obj
														.getString("certificate_image_key"));
										bodyguard.setBank_image_key(obj
												.getString("bank_image_key"));
										bodyguard.setReceivable(obj
												.getString("receivable"));
										bodyguard.setGross_income(obj
												.getString("gross_income"));
										bodyguard
												.setServiced_people_count(obj
														.getString("serviced_people_count"));
										bodyguard.setServiced_time(obj
												.getString("serviced_time"));
									}
								}
								// Runs for every status, so the user record is filled even when
								// the header will show the bodyguard.
								if (objj.has("current_user")) {
									user = objj.getJSONObject("current_user");
									userz = new User();
									userz.setUsername(user
											.getString("username"));
									Phone = user.getString("phone_number");
									// Same masking as the bodyguard phone: first three characters,
									// four stars, then from index 7 on.
									userz.setPhone_number(Phone.substring(0, 3)
											+ "****"
											+ Phone.substring(7, Phone.length()));
									
									userz.setAvatar_image_key(user
											.getString("avatar_image_key"));
								
									act_tv_individual_name.setText(user
											.getString("username"));
									act_tv_individual_phone.setText(userz.getPhone_number());
								}

								// Status 1 shows the bodyguard header, the zz row, both fra text
								// views and the star rating; any other status hides all of them
								// and shows the user's name, phone and avatar.
								if (objj.getInt("status") == 1) {
									fra_individual_date_ll_zz.setVisibility(View.VISIBLE);
									fra_individual_date_llzz1.setVisibility(View.GONE);
									fra_tv.setVisibility(View.VISIBLE);
									fra_tv1.setVisibility(View.VISIBLE);
									act_tv_individual_name.setText(bodyguard
											.getName());
									act_tv_individual_phone.setText(bodyguard
											.getPhone_number());
									// Reads level again from the raw JSON and reveals stars from
									// the left; a level of 3 makes view[0], view[1] and view[2]
									// visible.
									for (int i = 0; i < obj.getInt("level"); i++) {
										view[i].setVisibility(View.VISIBLE);
									}
									// With an empty key no request is made, so the avatar keeps
									// whatever it showed before.
									if (!TextUtils.isEmpty(bodyguard
											.getAvatar_image_key())) {
										Picasso.with(getActivity())
												.load("http://images.cdn.example/"
														+ bodyguard
																.getAvatar_image_key())
												.resize(100, 100)
												.error(R.drawable.top)
												.centerCrop()
												.into(fra_individual_date_rlv_);
									}
								} else {
									fra_individual_date_ll_zz.setVisibility(View.GONE);
									fra_individual_date_llzz1.setVisibility(View.GONE);
									fra_tv.setVisibility(View.GONE);
									fra_tv1.setVisibility(View.GONE);
									act_tv_individual_name.setText(user
											.getString("username"));
									act_tv_individual_phone.setText(userz.getPhone_number());
									// All five stars are hidden, whatever level was parsed.
									for (int i = 0; i < view.length; i++) {
										view[i].setVisibility(View.GONE);
									}

									// Unlike the bodyguard branch, the user avatar is requested
									// even when the key is empty, which then falls back to the top
									// drawable on error.
									Picasso.with(getActivity())
											.load("http://images.cdn.example/"
													+ user.getString("avatar_image_key"))
											.resize(100, 100)
											.error(R.drawable.top)
											.centerCrop()
											.into(fra_individual_date_rlv_);

								}

							} else {
								Toast.makeText(getActivity(),
										response.getString("message"), Toast.LENGTH_SHORT)
										.show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// A failed request only prints to stdout; the header keeps its empty starting
					// state.
					@Override
					public void onFailure(Throwable e, JSONObject errorResponse) {
						super.onFailure(e, errorResponse);
						System.out.println("aa");
					}

				});
	}

	/**
	 * Each row except the menu toggle and llzz1 first checks "IsSign" and, when false, opens
	 * ActLogin with this fragment's arguments and the new-task flag.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fra_individual_date_rlv_:
			// The signed-in path passes userz, bodyguard and status, so the profile screen
			// receives exactly what the last userData reply set.
			if (!preferences.getBoolean("IsSign", false)) {
				Intent intentzzz = new Intent(getActivity(), ActLogin.class);
				intentzzz.putExtras(getArguments());
				intentzzz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentzzz);
			} else {
				// 个人资料
				Intent intentzs = new Intent(getActivity(),
						ActPersonalInformation.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("userz", userz);
				bundle.putSerializable("bodyguard", bodyguard);
				bundle.putInt("status", status);
				intentzs.putExtras(bundle);
				startActivity(intentzs);
			}
			break;

		case R.id.act_tv_view:
			host.sm.toggle();
			break;
		case R.id.fra_individual_date_ll_message:
			if (!preferences.getBoolean("IsSign", false)) {
				Intent intentzzz = new Intent(getActivity(), ActLogin.class);
				intentzzz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentzzz.putExtras(getArguments());
				startActivity(intentzzz);
			} else {
				// 消息
				Intent intent = new Intent(getActivity(), ActMessageList.class);
				startActivity(intent);
			}
			break;
		case R.id.fra_individual_date_ll_address:
			if (!preferences.getBoolean("IsSign", false)) {
				Intent intentzzz = new Intent(getActivity(), ActLogin.class);
				intentzzz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentzzz.putExtras(getArguments());
				startActivity(intentzzz);
			} else {
				// 地址
				Intent intentz = new Intent(getActivity(),
						ActCommonAddress.class);
				Bundle bundlez=new Bundle();
				bundlez.putSerializable("cr", cr);
				intentz.putExtras(bundlez);
				startActivity(intentz);
			}
			break;
		case R.id.fra_individual_date_ll_discount:
			if (!preferences.getBoolean("IsSign", false)) {
				Intent intentzzz = new Intent(getActivity(), ActLogin.class);
				intentzzz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentzzz.putExtras(getArguments());
				startActivity(intentzzz);
			} else {
				Intent intenta = new Intent(getActivity(), ActDiscount.class);
				startActivity(intenta);
			}
			break;
		case R.id.fra_individual_date_ll_zz:
			if (!preferences.getBoolean("IsSign", false)) {
				Intent intentzzz = new Intent(getActivity(), ActLogin.class);
				intentzzz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentzzz.putExtras(getArguments());
				startActivity(intentzzz);
			} else {
				// 个人设置
				Intent intents = new Intent(getActivity(),
						ActSetIndividual.class);
				startActivity(intents);
			}
			break;
		// This row opens AcptOrder directly, with no sign-in check.
		case R.id.fra_individual_date_llzz1:
			Intent intents1= new Intent(getActivity(),AcptOrder.class);
			startActivity(intents1);
			break;
		// The popup is built fresh on each tap and centered over mLLwww, which onCreateView looks
		// up.
		case R.id.fra_individual_date_ll_zzz:
			if (!preferences.getBoolean("IsSign", false)) {
				Intent intentzzz = new Intent(getActivity(), ActLogin.class);
				intentzzz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intentzzz.putExtras(getArguments());
				startActivity(intentzzz);
			} else {
				initPopuptWindow2();
				pop2.showAtLocation(mLLwww, Gravity.CENTER, 0, 0);
			}
			break;
		}
	}

	/**
	 * 退出登录确认弹窗
	 */
	private void initPopuptWindow2() {
		// 获取自定义布局文件的视图
		pop2 = new PopupWindow(getActivity());
		// Builds a new confirm popup and stores it in pop2, replacing any earlier one; its confirm
		// button performs the logout.
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.datapick1, null);
		ColorDrawable cd = new ColorDrawable(0x55000000);
		// A background drawable is set so that the outside-touch dismissal set below can take
		// effect on PopupWindow.
		pop2.setBackgroundDrawable(new BitmapDrawable());
		pop2.setWidth(LayoutParams.MATCH_PARENT);
		pop2.setHeight(LayoutParams.MATCH_PARENT);
		// Not focusable, so taps outside close it through outside-touch instead of the popup
		// keeping focus.
		pop2.setFocusable(false);
		pop2.setOutsideTouchable(true); // 设置允许在外点击消失
		// 设置弹出窗体的布局
		pop2.setContentView(view);
		TextView mTv1 = (TextView) view.findViewById(R.id.mTv1);
		TextView mTv2 = (TextView) view.findViewById(R.id.mTv2);
		Button cancel = (Button) view.findViewById(R.id.cancel);
		Button set = (Button) view.findViewById(R.id.set);
		cancel.setText("取消");
		set.setText("确定");
		mTv1.setText("提示");
		mTv2.setText("是否退出该应用");
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pop2.dismiss();// 退出菜单
			}
		});
		// Confirm closes the popup, shows a blocking loading dialog, then posts "users/login_out"
		// with empty params.
		set.setOnClickListener(new OnClickListener() {
			private TranLoading dialog;
			@Override
			public void onClick(View v) {
				pop2.dismiss();// 退出菜单
				dialog = new TranLoading(getActivity());
				dialog.setLabel("正在退出，请稍后..");
			    dialog.show();
				RequestParams requestParams = new RequestParams();
				HttpRestClient.postHttpHuaShangha(getActivity(), "users/login_out","v2", requestParams, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject response) {
						super.onSuccess(response);
						dialog.cancel();
						// "regId" is read before the clear and written back afterwards, so that
						// value outlives clearPreference.
						String regId = preferences.getString("regId", "");
						preferences.clearPreference();
						// Puts the header into the signed-out state: default avatar, name and
						// phone hidden and emptied, login link shown.
						fra_individual_date_rlv_.setImageResource(R.drawable.top);
						act_tv_individual_name.setText("");
						act_tv_individual_name.setVisibility(View.GONE);
						act_tv_individual_phone.setText("");
						act_tv_individual_phone.setVisibility(View.GONE);
						view_my_log.setVisibility(View.VISIBLE);
						// Notifies other receivers of logout; data=true makes this fragment's own
						// receiver skip its avatar branch.
						Intent intent = new Intent("act.individual.data");
						Bundle bundle=new Bundle();
						bundle.putBoolean("data", true);
						intent.putExtras(bundle);
						getActivity().sendBroadcast(intent);
						// These writes come after clearPreference, so "Entry" and "IsSign" end as
						// false and the next row tap routes to ActLogin.
						preferences.put("regId", regId);
						preferences.put("Entry", false);
						preferences.put("IsSign",false);
					}
					
					// All three failure overloads close the dialog and show a retry toast; none of
					// them changes the stored preferences or the header.
					@Override
					public void onFailure(Throwable error, String content) {
						dialog.cancel();
						Toast.makeText(getActivity(), "退出登录失败，请重试", Toast.LENGTH_LONG).show();
					}

				
					@Override
					public void onFailure(Throwable e, JSONArray errorResponse) {
						dialog.cancel();
						Toast.makeText(getActivity(), "退出登录失败，请重试", Toast.LENGTH_LONG).show();
					}
					@Override
					public void onFailure(Throwable e, JSONObject errorResponse) {
						dialog.cancel();
						Toast.makeText(getActivity(), "退出登录失败，请重试", Toast.LENGTH_LONG).show();
					}
				});
				

			}
		});

	}
}
