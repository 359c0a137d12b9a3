/*
 * Gson fills this in HttpUrls.update from the app_version reply, matching fields to JSON keys by
 * name; a key the reply lacks leaves null, or 0 for id.
 */
package com.mimetec.org.cn.bean;

/** Version-check reply: the newest app version. */
public class UpdateBean {
    /**
     * Null when the reply has no data object, so check it before calling getApp_version.
     */
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private AppVersionBean app_version;

        public AppVersionBean getApp_version() {
            return app_version;
        }

        public static class AppVersionBean {
            private int id;
            /**
             * Kept as text, not a number, unlike Update's current_version.
             */
            private String version;
            private String modify_content;
            private String update_address;

            public int getId() {
                return id;
            }

            public String getVersion() {
                return version;
            }

            public String getModify_content() {
                return modify_content;
            }

            public String getUpdate_address() {
                return update_address;
            }
        }
    }
}
