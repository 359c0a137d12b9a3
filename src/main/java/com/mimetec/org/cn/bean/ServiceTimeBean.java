/*
 * Reply envelope for service-length levels: a code, a message and data wrapping a list of
 * SimpleLevelsBean.
 */
package com.mimetec.org.cn.bean;

import java.util.List;

/** Service-length levels reply. */
public class ServiceTimeBean {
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
        private List<SimpleLevelsBean> simple_levels;

        public List<SimpleLevelsBean> getSimple_levels() {
            return simple_levels;
        }
    }
}
