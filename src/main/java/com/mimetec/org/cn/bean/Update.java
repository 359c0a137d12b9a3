/*
 * Filled only through its four setters and carried whole as a Serializable; current_version is a
 * double while min_version stays text, so the two are never compared here.
 */
package com.mimetec.org.cn.bean;

import java.io.Serializable;

/** Version data from customer/get, handed on in the guide's extras. */
public class Update implements Serializable {
    private double current_version;
    private String desc;
    /**
     * Stays false until setForce_upgrade runs.
     */
    private boolean force_upgrade;
    private String min_version;

    public void setCurrent_version(double current_version) {
        this.current_version = current_version;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setForce_upgrade(boolean force_upgrade) {
        this.force_upgrade = force_upgrade;
    }

    public void setMin_version(String min_version) {
        this.min_version = min_version;
    }
}
