/*
 * Reply envelope for the bodyguard list: a code, a message and data wrapping a list of
 * BodyguardBean.
 */
package com.mimetec.org.cn.bean;

import java.util.List;

/** Bodyguard list reply. */
public class BodyguardsListBean {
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
        private List<BodyguardBean> bodyguards;

        public List<BodyguardBean> getBodyguards() {
            return bodyguards;
        }
    }
}
