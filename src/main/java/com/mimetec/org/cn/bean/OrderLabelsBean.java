/*
 * Reply envelope for custom-order labels: a code and data wrapping a list of OrderLabelBean, with
 * no message field.
 */
package com.mimetec.org.cn.bean;

import java.util.List;

/** Custom-order labels reply. */
public class OrderLabelsBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OrderLabelBean> order_labels;

        public List<OrderLabelBean> getOrder_labels() {
            return order_labels;
        }
    }
}
