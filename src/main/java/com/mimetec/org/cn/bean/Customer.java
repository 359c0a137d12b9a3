/*
 * Serializable holder of a customer-service phone string and a list of city names. The list starts
 * empty, and getcities hands out that same list, so callers fill it directly.
 */
package com.mimetec.org.cn.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Customer-service phone and served cities from customer/get. */
public class Customer implements Serializable {
    private String customer;
    private List<String> cities = new ArrayList<String>();

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public List<String> getcities() {
        return cities;
    }
}
