/*
 * Keeps one shared instance and one static MediaPlayer for an alert bell: vibraAlert swaps in a
 * new player, loading the file from the SD path if it exists and otherwise the bundled raw sound,
 * then posts a message so the handler starts playback.
 */
package com.mimetec.org.cn.utis;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import com.mimetec.org.cn.R;
import com.mimetec.org.cn.utis.imagess.FileUtils;

import java.io.IOException;

/**
 * 
 * @ClassName: SmallUtil
 * @Description: 开发中可能会使用到的小工具类
 */
public class SmallUtil {
	
	private static SmallUtil smallUtil = new SmallUtil();
	public static MediaPlayer mp;

	/**
	 * 构造函数
	 */
	private SmallUtil() {
	}

	/**
	 * 
	 * @Title: newInstance
	 * @return SmallUtil
	 */
	public static SmallUtil newInstance() {
		return smallUtil;
	}

	/**
	 * 声音提醒
	 * 
	 * @Title: vibraAlert
	 * @param context
	 */
	public void vibraAlert(Context context) {
		Vibrator vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);

		String fileName = "url_message_bell_def";

		// The previous bell's player is released before a new one takes its place.
		if (mp != null) {
			mp.release();
		}
		if (FileUtils.isFileExist(fileName)) {
			String str = FileUtils.SDPATH + fileName;
			try {

				mp = new MediaPlayer();
				mp.setDataSource(str);
				mp.prepare();
			} catch (IllegalArgumentException e) {

				// Any failure while setting up the file player falls back to the bundled sound.
				mp = MediaPlayer.create(context, R.raw.ddd);
				e.printStackTrace();
			} catch (SecurityException e) {

				mp = MediaPlayer.create(context, R.raw.ddd);
				e.printStackTrace();
			} catch (IllegalStateException e) {

				mp = MediaPlayer.create(context, R.raw.ddd);
				e.printStackTrace();
			} catch (IOException e) {
				mp = MediaPlayer.create(context, R.raw.ddd);
				e.printStackTrace();
			}

		} else {
			mp = MediaPlayer.create(context, R.raw.ddd);
		}

		Message message = Message.obtain();
		// false tells the handler to start playback, while true would pause it.
		message.obj = false;
		handler.sendMessage(message);

	}

	/**
	 * The no-argument Handler binds to the looper of the thread that first loads SmallUtil,
	 * because the static instance creates it then.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Boolean pause = (Boolean) msg.obj;
			if(pause){
				if (mp.isPlaying()){
					mp.pause();
				}
			}else{
				if (mp != null) {
					mp.start();
				}
			}
			super.handleMessage(msg);
		}	
	};
}
