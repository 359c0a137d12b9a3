package com.mimetec.org.cn.bean;

import java.util.List;

/** Order details reply. */
public class OrderDeatilsBean {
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

        public static class OrderBean {
            private int id;
            private String bodyguard_level;
            private int price;
            private List<UserBean> bodyguards;
            private String created_at;
            private String paid_at;
            private String current_price;
            private String service_at;
            private String finish_at;
            private String recommended_at;
            private boolean can_comment;
            private boolean renewable;
            private int order_status;
            private int has_paid;
            private int people_count;

            public int getId() {
                return id;
            }

            public String getBodyguard_level() {
                return bodyguard_level;
            }

            public int getPrice() {
                return price;
            }

            public List<UserBean> getBodyguards() {
                return bodyguards;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getPaid_at() {
                return paid_at;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public String getService_at() {
                return service_at;
            }

            public String getFinish_at() {
                return finish_at;
            }

            public String getRecommended_at() {
                return recommended_at;
            }

            public boolean isCan_comment() {
                return can_comment;
            }

            public boolean isRenewable() {
                return renewable;
            }

            public int getOrder_status() {
                return order_status;
            }

            public int getHas_paid() {
                return has_paid;
            }

            public int getPeople_count() {
                return people_count;
            }
        }
    }
}
