/*
 * One saved address: id, contact name and phone, address text split over info and complex, and a
 * default flag.
 */
package com.mimetec.org.cn.bean;

/** One address of the user. */
public class AddressBean {
    private int id;
    private String name;
    private String phone;
    private String info;
    private String complex;
    private boolean is_default;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getInfo() {
        return info;
    }

    public String getComplex() {
        return complex;
    }

    public boolean isIs_default() {
        return is_default;
    }

    /**
     * The default flag alone can be changed locally; every other field has only a getter.
     */
    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }
}
