/*
 * Reports a call as a fast click when under 500 ms after the last accepted one.
 */
package com.mimetec.org.cn.utis;

public class FastClick {
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ( time - lastClickTime < 500 ) {
            return true;
        }
        lastClickTime = time;
        return false;

    }
}
