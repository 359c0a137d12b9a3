/*
 * Plays a notification sound through one shared MediaPlayer. vibraAlert uses the sound file under
 * the FileUtils SD path when it exists, and falls back to the bundled raw resource when that file
 * is missing or fails to load. It then posts a message whose obj is false, and the handler reads
 * that as a request to start playback.
 */
package com.mimetec.org.cn.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;

import com.mimetec.org.cn.R;

import java.io.IOException;

public class SmallUtil {
	/**
	 * Created eagerly and handed out by newInstance; the private constructor keeps this the only
	 * instance.
	 */
	private static SmallUtil smallUtil = new SmallUtil();
	public static MediaPlayer mp;



	private SmallUtil() {
	}

	public static SmallUtil newInstance() {
		return smallUtil;
	}

	/**
	 * 通知提示 响铃 自定义
	 */
	public void vibraAlert(Context context) {
		Vibrator vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
		// The previous bell's player is released before a new one takes its place.
		if (mp != null) {
			mp.release();
		}
		if (FileUtils.isFileExist("url_message_bell_def")){
			String filePath = FileUtils.SDPATH + "url_message_bell_def";
			try{
				mp = new MediaPlayer();
				mp.setDataSource(filePath);
				mp.prepare();
			}catch (IllegalArgumentException e){
				mp = MediaPlayer.create(context, R.raw.ddd);
				e.printStackTrace();
			}catch (SecurityException e){
				mp = MediaPlayer.create(context, R.raw.ddd);
				e.printStackTrace();
			}catch (IllegalStateException e){
				mp = MediaPlayer.create(context, R.raw.ddd);
				e.printStackTrace();
			}catch (IOException e){
				mp = MediaPlayer.create(context, R.raw.ddd);
				e.printStackTrace();
			}
		}else{
			mp = MediaPlayer.create(context, R.raw.ddd);
		}
		// Playback starts inside the handler, so start runs on the thread whose Looper the handler
		// took when the singleton was built.
		Message message = Message.obtain();
		message.obj = false;
		handler.sendMessage(message);
	}


	// obj 为 true 时暂停播放，否则开始播放
	private Handler handler = new Handler() {
		public void handleMessage(Message msg ){
			Boolean flag = (Boolean)msg.obj;
				if(flag){
					if (mp.isPlaying()){
						mp.pause();
					}
				}else{
					if (mp != null)
					mp.start();
				}

			super.handleMessage(msg);
		};
	};

}
