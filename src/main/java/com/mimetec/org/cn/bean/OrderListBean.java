/*
 * Reply envelope for the order list: a code, a message and data wrapping a list of OrdersBean.
 */
package com.mimetec.org.cn.bean;

import java.util.List;

/** Order list reply. */
public class OrderListBean {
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
        private List<OrdersBean> orders;

        public List<OrdersBean> getOrders() {
            return orders;
        }
    }
}
