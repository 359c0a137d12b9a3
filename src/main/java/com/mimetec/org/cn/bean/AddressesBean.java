/*
 * Reply envelope for the address list: a code, a message and data wrapping a list of AddressBean.
 */
package com.mimetec.org.cn.bean;

import java.util.List;

/** Address list reply. */
public class AddressesBean {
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
        private List<AddressBean> addresses;

        /**
         * Stays null unless something fills it, so an unfilled reply gives null rather than an
         * empty list.
         */
        public List<AddressBean> getAddresses() {
            return addresses;
        }
    }
}
