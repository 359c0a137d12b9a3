package com.mimetec.org.cn.bean;

/** Reply to a login-code request. */
public class LoginCodeBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
