package com.mimetec.org.cn.bean;

import java.io.Serializable;

/** One message; travels to the details screen in a Bundle. */
public class MessageBean implements Serializable {
    private boolean has_read;
    private String title;
    private String created_at;
    private String content;

    public boolean isHas_read() {
        return has_read;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getContent() {
        return content;
    }
}
