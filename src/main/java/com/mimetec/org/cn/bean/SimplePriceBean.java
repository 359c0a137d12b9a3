/*
 * Reply carrying a simple order's price as a string, next to a code.
 */
package com.mimetec.org.cn.bean;

/** Server price of a simple order. */
public class SimplePriceBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String price;

        public String getPrice() {
            return price;
        }
    }
}
