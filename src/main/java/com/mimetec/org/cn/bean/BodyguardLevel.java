/*
 * Serializable bodyguard level holding its name, flag, ordering index, enable switch, timestamps
 * and prices per hour, day and month. It exposes setters only, so an instance can be built field
 * by field and handed on as an extra.
 */
package com.mimetec.org.cn.bean;

import java.io.Serializable;

/** A bodyguard level from levels/index, handed on in the guide's extras. */
public class BodyguardLevel implements Serializable {
    private String created_at;
    private boolean enable;
    private String flag;
    private int id;
    private int index;
    private String name;
    /**
     * The three prices are whole ints side by side, one each for a day, an hour and a month.
     */
    private int price_day;
    private int price_hour;
    private int price_month;
    /**
     * The manager id is kept as a String, while id and index are ints.
     */
    private String update_manager_id;
    private String updated_at;

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice_day(int price_day) {
        this.price_day = price_day;
    }

    public void setPrice_hour(int price_hour) {
        this.price_hour = price_hour;
    }

    public void setPrice_month(int price_month) {
        this.price_month = price_month;
    }

    public void setUpdate_manager_id(String update_manager_id) {
        this.update_manager_id = update_manager_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
