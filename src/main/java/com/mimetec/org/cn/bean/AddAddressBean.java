/*
 * Reply envelope for saving an address: a code, a message and data wrapping the saved AddressBean.
 * With no setters, fields are filled from outside or stay 0 and null.
 */
package com.mimetec.org.cn.bean;

/** Reply to creating or updating an address. */
public class AddAddressBean {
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
        private AddressBean address;

        public AddressBean getAddress() {
            return address;
        }
    }
}
