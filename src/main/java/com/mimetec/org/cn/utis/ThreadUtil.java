package com.mimetec.org.cn.utis;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a background pool and posts a callback to the UI thread.
 */
public class ThreadUtil {

	/** 线程池 */
	public static ExecutorService executorService = Executors
			.newFixedThreadPool(5);

	/** handler处理UI */
	public static Handler handler = new Handler();

	/**
	 * 回调方法
	 * 
	 * @ClassName: ThreadCall
	 * @Description: 回调方法
	 */
	public interface ThreadCall {

		/**
		 * UI线程
		 * 
		 * @Title: callBack
		 * @return void
		 */
		public void callBack();

		/**
		 * 后台线程处理逻辑
		 * 
		 * @Title: run
		 * @return void
		 */
		public void run();

	}

	/**
	 * 启动线程
	 * 
	 * @Title: thread
	 * @param call
	 *            回调方法 {@link ThreadCall}
	 * @return void
	 */
	public static void thread( final ThreadCall call) {

		// At most five tasks run at once; others queue.
		executorService.submit(new Runnable() {

			@Override
			public void run() {
				call.run();

				// Posted only after run returns normally; if run throws, callBack is never called.
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Runs on the looper of the thread that first loaded this class.
						call.callBack();
					}
				});

			}
		});

	}

}
