/*
 * Holds a response with an integer code, a message and a data object whose only content is a list
 * of menu entries. Each menu entry stores display, jump and audience settings as plain fields:
 * index, city_id and parent_id as ints, begin and end times and version bounds as strings, and the
 * audience choices as booleans. The class only stores values and does not filter entries by time,
 * version, city or login state. Unset fields keep Java defaults, so a flag never set reads false
 * and a list never set is null.
 */
package com.mimetec.org.cn.bean;

import java.util.List;

public class DynamicBean {

    private int code;
    private DataBean data;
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

        private List<DynamicMenusBean> dynamic_menus;

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show up in
         * this bean.
         */
        public List<DynamicMenusBean> getDynamic_menus() {
            return dynamic_menus;
        }

        public void setDynamic_menus(List<DynamicMenusBean> dynamic_menus) {
            this.dynamic_menus = dynamic_menus;
        }

        /**
         * Static nested class with no link to an enclosing DataBean instance; entries can be built
         * and added to the list independently.
         */
        public static class DynamicMenusBean {
            /**
             * Defaults to 0, so an entry with no index cannot be told apart from one given index
             * 0.
             */
            private int index;
            /**
             * False until set, so an entry built without this value reads as disabled.
             */
            private boolean enable;
            /**
             * The display window is kept as two strings with no parsing, so a begin time later
             * than the end time is stored as given.
             */
            private String display_begin_time;
            private String display_end_time;
            /**
             * Version bounds are text; if a caller compares them as strings, "10.0" sorts before
             * "9.0", so a numeric comparison needs parsing first.
             */
            private String minimum_version;
            private String maximum_version;
            /**
             * Defaults to 0 when absent; nothing here checks it against any list of cities.
             */
            private int city_id;
            /**
             * The outer link, inner link and menu targets are stored side by side; nothing in this
             * class chooses among them by jump_type.
             */
            private String jump_outer_link;
            private String jump_inner_link;
            private String jump_menu;
            private String display_name;
            private String link_name;
            private String upgrade_prompt;
            private String jump_type;
            /**
             * The three audience flags are independent booleans, all false by default; nothing
             * here stops all three being true or all false at once.
             */
            private boolean display_for_bodyguard;
            private boolean display_for_login_user;
            /**
             * Defaults to 0, so a top-level entry and an entry whose parent_id was never set look
             * the same.
             */
            private int parent_id;
            private String outer_link_open_type;
            private boolean display_for_not_login_user;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
            }

            public String getDisplay_begin_time() {
                return display_begin_time;
            }

            public void setDisplay_begin_time(String display_begin_time) {
                this.display_begin_time = display_begin_time;
            }

            public String getDisplay_end_time() {
                return display_end_time;
            }

            public void setDisplay_end_time(String display_end_time) {
                this.display_end_time = display_end_time;
            }

            public String getMinimum_version() {
                return minimum_version;
            }

            public void setMinimum_version(String minimum_version) {
                this.minimum_version = minimum_version;
            }

            public String getMaximum_version() {
                return maximum_version;
            }

            public void setMaximum_version(String maximum_version) {
                this.maximum_version = maximum_version;
            }

            public int getCity_id() {
                return city_id;
            }

            public void setCity_id(int city_id) {
                this.city_id = city_id;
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

            public String getDisplay_name() {
                return display_name;
            }

            public void setDisplay_name(String display_name) {
                this.display_name = display_name;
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

            public String getJump_type() {
                return jump_type;
            }

            public void setJump_type(String jump_type) {
                this.jump_type = jump_type;
            }

            public boolean isDisplay_for_bodyguard() {
                return display_for_bodyguard;
            }

            public void setDisplay_for_bodyguard(boolean display_for_bodyguard) {
                this.display_for_bodyguard = display_for_bodyguard;
            }

            public boolean isDisplay_for_login_user() {
                return display_for_login_user;
            }

            public void setDisplay_for_login_user(boolean display_for_login_user) {
                this.display_for_login_user = display_for_login_user;
            }

            public int getParent_id() {
                return parent_id;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public String getOuter_link_open_type() {
                return outer_link_open_type;
            }

            public void setOuter_link_open_type(String outer_link_open_type) {
                this.outer_link_open_type = outer_link_open_type;
            }

            public boolean isDisplay_for_not_login_user() {
                return display_for_not_login_user;
            }

            public void setDisplay_for_not_login_user(boolean display_for_not_login_user) {
                this.display_for_not_login_user = display_for_not_login_user;
            }
        }
    }
}
