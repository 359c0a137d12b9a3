/*
 * Reply giving the start_from and start_to bounds of a simple order's start time, both kept as
 * strings, next to a code.
 */
package com.mimetec.org.cn.bean;

/** Bookable window of a simple order ("yyyy-MM-dd HH:mm:ss"). */
public class OrderTimeBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String start_from;
        private String start_to;

        public String getStart_from() {
            return start_from;
        }

        public String getStart_to() {
            return start_to;
        }
    }
}
