/*
 * Reply envelope for placing an order: a code, a message and data wrapping the created order.
 */
package com.mimetec.org.cn.bean;

/** Reply to placing an order. */
public class SubmitOrderBean {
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
        private OrderBean order;

        public OrderBean getOrder() {
            return order;
        }

        /**
         * A reduced order with only id, level and int price, unlike the fuller OrderBean in order
         * details.
         */
        public static class OrderBean {
            private int id;
            private String bodyguard_level;
            private int price;

            public int getId() {
                return id;
            }

            public String getBodyguard_level() {
                return bodyguard_level;
            }

            public int getPrice() {
                return price;
            }
        }
    }
}
