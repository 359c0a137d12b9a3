/*
 * Handles JPush broadcasts. It saves the registration ID, reacts to arriving notifications by
 * rebroadcasting app-specific intents and playing an alert, and reacts to opened notifications by
 * starting activities or showing toasts. onReceive first picks a branch by the intent action. The
 * notification branches then switch on the integer "type" field of the JSON in EXTRA_EXTRA. The
 * notification ID is kept in a field so the delayed runnable can clear that notification, and the
 * context is kept so BofangLingSheng and the runnable can use it after onReceive sets it.
 */
package com.mimetec.org.cn.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.mimetec.org.cn.tool.L;
import com.mimetec.org.cn.tool.SharedPreferencesUtil;
import com.mimetec.org.cn.tool.T;
import com.mimetec.org.cn.ui.HomeActivity;
import com.mimetec.org.cn.ui.message.MessageDetailsActivity;
import com.mimetec.org.cn.utils.SmallUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	String message;
	Context context;
	public static boolean receiver = true;
	private static final String TAG = "--Ken--";
	/**
	 * Stays -1 until a notification arrives, and is overwritten by each received or opened
	 * notification.
	 */
	private int notifactionId = -1;
	static String extras;
	private int it;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Stored before any branch runs, because BofangLingSheng and the delayed runnable read
		// this field rather than a parameter.
		this.context = context;
		String regId = JPushInterface.getRegistrationID(context);

		Bundle bundle = intent.getExtras();
		// printBundle iterates the extras' keys, so this line relies on the intent carrying a
		// bundle.
		L.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
				+ printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			// The stored value is the one returned by getRegistrationID above, not the extra read
			// from the bundle.
			SharedPreferencesUtil
					.putString(context, "regId", regId);
			L.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			L.d(
					TAG,
					"[MyReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			L.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			// Saved in the field so the runnable posted for type 101 can clear this notification
			// one second later.
			notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			L.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			//处理推送消息，按 type 分发
			String type = bundle.getString(JPushInterface.EXTRA_EXTRA);
			try {
				// A missing or non-integer "type" makes getInt throw JSONException, which is
				// caught below, so no broadcast or alert is sent.
				JSONObject obj = new JSONObject(type);
				//收到派给我的订单
				if (obj.getInt("type") ==401) {
					// Types 401 and 403 send the same action and differ only in the "map" flag,
					// which is true for 401 and false for 403, so one listener can tell them
					// apart.
					Intent intents = new Intent("data.broadcast.map");
					Bundle b = new Bundle();
					b.putBoolean("map", true);
					b.putInt("notifactionId", notifactionId);
					intents.putExtras(b);
					context.sendBroadcast(intents);
					BofangLingSheng();
				}
				//配送抢走了
				else if (obj.getInt("type") ==403) {
					Intent intents = new Intent("data.broadcast.map");
					Bundle b = new Bundle();
					b.putBoolean("map", false);
					b.putInt("notifactionId", notifactionId);
					intents.putExtras(b);
					context.sendBroadcast(intents);
				} 
				else if(obj.getInt("type") ==101){
					//一秒后清除该通知
					handler.postDelayed(runnable, 1000);
					Intent intents = new Intent("data.broadcast.discount");
					context.sendBroadcast(intents);
				}
				else if (obj.getInt("type") ==105) {
					BofangLingSheng();
				} 
				//说明是抢单推送
				else if (obj.getInt("type") ==201) {
					BofangLingSheng();
					// Types 201 and 202 share the action "act.ljppff.data". The "shua" string is
					// "2" for 201, which also plays the alert, and "1" for 202, which is silent.
					Intent intent3 = new Intent("act.ljppff.data");
					Bundle bundle3 = new Bundle();
					bundle3.putString("shua", "2");
					intent3.putExtras(bundle3);
					context.sendBroadcast(intent3);
				} 
				//说明是刷新推送
				else if (obj.getInt("type") ==202) {
					Intent intent3 = new Intent("act.ljppff.data");
					Bundle bundle3 = new Bundle();
					bundle3.putString("shua", "1");
					intent3.putExtras(bundle3);
					context.sendBroadcast(intent3);
				} 
			} catch (JSONException e) {
				e.printStackTrace();
			}


		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			String type = bundle.getString(JPushInterface.EXTRA_EXTRA);
			L.d("[MyReceiver] 用户点击打开了通知------内容为-------" + type);
			notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID); 
			// Opened notifications without extras skip parsing, and an empty object "{}" is
			// skipped by the length check below.
			if(!TextUtils.isEmpty(type)){
				try {
					JSONObject obj = new JSONObject(type);	
					if(obj.length()>0){
						//消息详情界面
						if(obj.getInt("type")==100){
							Intent i = new Intent(context, MessageDetailsActivity.class);
							Bundle bundles = new Bundle();
							bundles.putString("type", type);
							i.putExtras(bundles);
							// This flag is required because the activity is started from a
							// receiver context rather than from an activity.
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);

						}
						//不处理
						else if(obj.getInt("type")==102||obj.getInt("type")==103||obj.getInt("type")==104){
						}
						else if(obj.getInt("type")==105){
							T.showLong(context, "接单满了才通知");
						}
						//抢单
						else if(obj.getInt("type")==201){
							T.showLong(context, "附近有可接的订单");
						}
						//不处理
						else if(obj.getInt("type")==202||obj.getInt("type")==203||obj.getInt("type")==204
								||obj.getInt("type")==205||obj.getInt("type")==206||obj.getInt("type")==207
								||obj.getInt("type")==208||obj.getInt("type")==209||obj.getInt("type")==210
								||obj.getInt("type")==301||obj.getInt("type")==302){
						}
						//收到派给我的订单
						else if(obj.getInt("type")==401){
							// Carries the same notification ID and map=true extras as the type 401
							// broadcast sent when the push arrives.
							Intent i = new Intent(context, HomeActivity.class);
							Bundle b = new Bundle();
							b.putInt("notifactionId", notifactionId);
							b.putBoolean("map", true);
							i.putExtras(b);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(i);
						}
						//不处理
						else if(obj.getInt("type")==402){
						}
						//不处理
						else if(obj.getInt("type")==403){
						}
						else if(obj.getInt("type")==501){
							BofangLingSheng();

						}
					}
				} catch (JSONException e) {

				}
			}

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 播放铃声和震动
	public void BofangLingSheng(){

		// Vibration runs on every call. The shared player in SmallUtil.mp starts only if it exists
		// and is not already playing, so back-to-back pushes do not restart the sound.
		SmallUtil smallUtil = SmallUtil.newInstance();
		smallUtil.vibraAlert(context);
		if (SmallUtil.mp != null && !SmallUtil.mp.isPlaying() ) {
			SmallUtil.mp.start();
		}
	}

	Handler handler = new Handler();
	Runnable runnable = new Runnable() {
		// Clears whatever ID notifactionId holds when this runs, not the ID it held when the
		// runnable was posted. Any exception from the clear call is printed and swallowed.
		public synchronized void run() {
			try {
				JPushInterface.clearNotificationById(context, notifactionId);

			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("exception...");
			}
		}

	};

	/**
	 * NOTIFICATION_ID and CONNECTION_CHANGE are read with their typed getters because
	 * Bundle.getString returns null for values that are not strings. Every other key is printed as
	 * a string; for example, a notification ID of 7 appears as "value:7".
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
