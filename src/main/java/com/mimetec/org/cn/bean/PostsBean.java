/*
 * Holds a response with an integer code, a message and a data object listing picture entries. Each
 * picture entry carries a display name, jump settings, link name, upgrade prompt, picture key and
 * download URL as strings, plus an int index. Nothing here sorts by index or picks a jump target;
 * values are stored and returned as given. Any field never set keeps its Java default, so the list
 * reads null and the index reads 0.
 */
package com.mimetec.org.cn.bean;

import java.util.List;

public class PostsBean {

    private int code;
    private DataBean data;
    /**
     * Null until setMessage runs; nothing here ties its content to the code value.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private List<DynamicPicturesBean> dynamic_pictures;

        /**
         * Returns the same list object the setter stored, so callers that sort or trim it change
         * this bean's data too.
         */
        public List<DynamicPicturesBean> getDynamic_pictures() {
            return dynamic_pictures;
        }

        public void setDynamic_pictures(List<DynamicPicturesBean> dynamic_pictures) {
            this.dynamic_pictures = dynamic_pictures;
        }

        /**
         * Shares its jump and link fields with DynamicMenusBean but is a separate type with no
         * common base, so a field added to one is not carried over to the other.
         */
        public static class DynamicPicturesBean {
            private String display_name;
            /**
             * Stored as text; nothing here checks it or chooses among the outer link, inner link
             * or menu target by its value.
             */
            private String jump_type;
            private String jump_outer_link;
            private String jump_inner_link;
            private String jump_menu;
            private String outer_link_open_type;
            private String link_name;
            private String upgrade_prompt;
            private String picture_qnkey;
            /**
             * Kept as a plain string with no URL validation or parsing, so a malformed value is
             * stored as given.
             */
            private String picture_download_url;
            /**
             * Defaults to 0, so entries without an index tie with each other if a caller sorts by
             * it.
             */
            private int index;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getDisplay_name() {
                return display_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
            }

            public String getJump_type() {
                return jump_type;
            }

            public void setJump_type(String jump_type) {
                this.jump_type = jump_type;
            }

            public String getJump_outer_link() {
                return jump_outer_link;
            }

            public void setJump_outer_link(String jump_outer_link) {
                this.jump_outer_link = jump_outer_link;
            }

            public String getJump_inner_link() {
                return jump_inner_link;
            }

            public void setJump_inner_link(String jump_inner_link) {
                this.jump_inner_link = jump_inner_link;
            }

            public String getJump_menu() {
                return jump_menu;
            }

            public void setJump_menu(String jump_menu) {
                this.jump_menu = jump_menu;
            }

            public String getOuter_link_open_type() {
                return outer_link_open_type;
            }

            public void setOuter_link_open_type(String outer_link_open_type) {
                this.outer_link_open_type = outer_link_open_type;
            }

            public String getLink_name() {
                return link_name;
            }

            public void setLink_name(String link_name) {
                this.link_name = link_name;
            }

            public String getUpgrade_prompt() {
                return upgrade_prompt;
            }

            public void setUpgrade_prompt(String upgrade_prompt) {
                this.upgrade_prompt = upgrade_prompt;
            }

            public String getPicture_qnkey() {
                return picture_qnkey;
            }

            public void setPicture_qnkey(String picture_qnkey) {
                this.picture_qnkey = picture_qnkey;
            }

            public String getPicture_download_url() {
                return picture_download_url;
            }

            public void setPicture_download_url(String picture_download_url) {
                this.picture_download_url = picture_download_url;
            }
        }
    }
}
