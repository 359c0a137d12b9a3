/*
 * Reply envelope for the message list: a code, a message and data wrapping a list of MessageBean.
 */
package com.mimetec.org.cn.bean;

import java.util.List;

/** Message list reply. */
public class MessagesBean {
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
        private List<MessageBean> messages;

        public List<MessageBean> getMessages() {
            return messages;
        }
    }
}
