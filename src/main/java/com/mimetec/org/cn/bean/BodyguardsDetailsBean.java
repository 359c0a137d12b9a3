/*
 * Reply envelope for one bodyguard's profile: a code, a message and data wrapping a BodyguardBean.
 */
package com.mimetec.org.cn.bean;

/** Bodyguard profile reply. */
public class BodyguardsDetailsBean {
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
        private BodyguardBean bodyguard;

        public BodyguardBean getBodyguard() {
            return bodyguard;
        }
    }
}
