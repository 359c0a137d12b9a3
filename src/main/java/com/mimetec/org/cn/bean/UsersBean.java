/*
 * Gson fills this in HttpUrls.Login from the users/login reply. data and user are null when the
 * reply lacks them, so check both before reading the token.
 */
package com.mimetec.org.cn.bean;

/** Login reply: the user's token, name and phone. */
public class UsersBean {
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
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        /**
         * A nested class distinct from the top-level bean.UserBean. It carries only the token, the
         * username and the phone number.
         */
        public static class UserBean {
            private String access_token;
            private String username;
            private String phone_number;

            public String getAccess_token() {
                return access_token;
            }

            public String getUsername() {
                return username;
            }

            public String getPhone_number() {
                return phone_number;
            }
        }
    }
}
