/*
 * Serializable so a list of bodyguards can travel between screens. Reply fields have getters only;
 * select alone has a setter.
 */
package com.mimetec.org.cn.bean;

import java.io.Serializable;

/** A bodyguard of an order; select is the comment screen's own flag. */
public class UserBean implements Serializable {
    private int id;
    private int user_id;
    private String name;
    private String phone_number;
    private String avatar_image_key;
    /**
     * Taken from the reply as given.
     */
    private boolean can_comment;
    /**
     * Starts false, and only a select key in the reply would fill it.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getAvatar_image_key() {
        return avatar_image_key;
    }

    public boolean isCan_comment() {
        return can_comment;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
