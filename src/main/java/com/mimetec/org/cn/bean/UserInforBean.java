/*
 * Gson fills this in HttpUrls.getUserInfor. Callers branch on getData().getStatus() and read only
 * the matching nested object, because the two kinds of user expose different fields.
 */
package com.mimetec.org.cn.bean;

/** Profile reply: status 1 is a bodyguard (bodyguard), otherwise a customer (current_user). */
public class UserInforBean {
    /**
     * Read together with message; the class itself does not judge success from it.
     */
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
        /**
         * Defaults to 0 when the key is missing, which falls into the customer case.
         */
        private int status;
        private BodyguardBean bodyguard;
        private CurrentUserBean current_user;

        public int getStatus() {
            return status;
        }

        public BodyguardBean getBodyguard() {
            return bodyguard;
        }

        public CurrentUserBean getCurrent_user() {
            return current_user;
        }

        public static class BodyguardBean {
            /**
             * A bodyguard's display name is name, while a customer's is username, so reading the
             * other object for it gives null.
             */
            private String name;
            private String phone_number;

            public String getName() {
                return name;
            }

            public String getPhone_number() {
                return phone_number;
            }
        }

        public static class CurrentUserBean {
            private String username;
            private String phone_number;

            public String getUsername() {
                return username;
            }

            public String getPhone_number() {
                return phone_number;
            }
        }
    }
}
