/*
 * Reply envelope carrying only the customer-service phone string, next to the usual code and
 * message.
 */
package com.mimetec.org.cn.bean;

/** Customer-service phone reply. */
public class CutomerPhoneBean {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String customer;

        public String getCustomer() {
            return customer;
        }
    }
}
