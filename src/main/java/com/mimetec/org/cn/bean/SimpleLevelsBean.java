/*
 * One service-length option of a simple order: a history id, original and time prices as strings,
 * description, length with unit, people count and a default flag.
 */
package com.mimetec.org.cn.bean;

/** One service-length level of a simple order. */
public class SimpleLevelsBean {
    private int simple_level_history_id;
    private String original_price;
    private String time_price;
    private String description;
    /**
     * The length is a number, and its unit is given separately as text.
     */
    private int time_length;
    private String time_unit;
    private int people_count;
    private boolean is_default;

    public int getSimple_level_history_id() {
        return simple_level_history_id;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getTime_price() {
        return time_price;
    }

    public String getDescription() {
        return description;
    }

    public int getTime_length() {
        return time_length;
    }

    public String getTime_unit() {
        return time_unit;
    }

    public int getPeople_count() {
        return people_count;
    }

    /**
     * This getter is named is_default, unlike the isIs_default getter of AddressBean.
     */
    public boolean is_default() {
        return is_default;
    }
}
