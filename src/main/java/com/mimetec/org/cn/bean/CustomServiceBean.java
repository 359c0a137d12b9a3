/*
 * Holds a response made of an integer code, a message string and one nested data object. The data
 * object splits into a begin-time window and a list of level entries. Each level entry carries its
 * own time unit and length plus two separate level records that share the same set of properties.
 * Nothing here validates, converts or computes: each accessor reads or writes one field directly,
 * so calls can come in any order. Any field never set keeps its Java default: 0 for ints, false
 * for booleans, null for strings, lists and nested objects.
 */
package com.mimetec.org.cn.bean;

import java.util.List;

public class CustomServiceBean {

    /**
     * Stays 0 until setCode runs, so reading 0 cannot tell an unset code from one explicitly set
     * to 0.
     */
    private int code;
    /**
     * Null until setData is called; a caller walking getData().getCustom_levels() must check both
     * links for null before using the list.
     */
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

    /**
     * Static nested class, so it holds no reference to an outer CustomServiceBean and can be
     * created on its own. Its accessor names copy the underscored field names
     * (getCustom_begin_time), so bean-property tools see property names with underscores in them.
     */
    public static class DataBean {

        private CustomBeginTimeBean custom_begin_time;

        public CustomBeginTimeBean getCustom_begin_time() {
            return custom_begin_time;
        }

        public void setCustom_begin_time(CustomBeginTimeBean custom_begin_time) {
            this.custom_begin_time = custom_begin_time;
        }

        private List<CustomLevelsBean> custom_levels;

        /**
         * Returns the same list object the setter stored, not a copy, so adding or removing
         * entries through the returned list changes this bean's contents.
         */
        public List<CustomLevelsBean> getCustom_levels() {
            return custom_levels;
        }

        public void setCustom_levels(List<CustomLevelsBean> custom_levels) {
            this.custom_levels = custom_levels;
        }



        /**
         * Keeps both start bounds as raw strings with no parsing or ordering check, so a start_to
         * earlier than start_from is stored exactly as given.
         */
        public static class CustomBeginTimeBean {
            private String start_from;
            private String start_to;

            public String getStart_from() {
                return start_from;
            }

            public void setStart_from(String start_from) {
                this.start_from = start_from;
            }

            public String getStart_to() {
                return start_to;
            }

            public void setStart_to(String start_to) {
                this.start_to = start_to;
            }
        }

        /**
         * One level entry; id, time_unit and time_length sit beside two nested level records. No
         * code here keeps this entry's time_unit or time_length in step with the same-named fields
         * inside those records, so they can differ.
         */
        public static class CustomLevelsBean {

            private int id;
            private String time_unit;
            /**
             * An int, so a missing value reads as 0 rather than null.
             */
            private int time_length;
            /**
             * Null until set; this record and current_day_hour24_level are independent and may be
             * set, replaced or left null separately.
             */
            private CurrentDayHour8LevelBean current_day_hour8_level;
            private CurrentDayHour24LevelBean current_day_hour24_level;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTime_unit() {
                return time_unit;
            }

            public void setTime_unit(String time_unit) {
                this.time_unit = time_unit;
            }

            public int getTime_length() {
                return time_length;
            }

            public void setTime_length(int time_length) {
                this.time_length = time_length;
            }

            public CurrentDayHour8LevelBean getCurrent_day_hour8_level() {
                return current_day_hour8_level;
            }

            public void setCurrent_day_hour8_level(CurrentDayHour8LevelBean current_day_hour8_level) {
                this.current_day_hour8_level = current_day_hour8_level;
            }

            public CurrentDayHour24LevelBean getCurrent_day_hour24_level() {
                return current_day_hour24_level;
            }

            public void setCurrent_day_hour24_level(CurrentDayHour24LevelBean current_day_hour24_level) {
                this.current_day_hour24_level = current_day_hour24_level;
            }

            /**
             * Has the same thirteen fields as CurrentDayHour24LevelBean but is a distinct type, so
             * an instance of one cannot be assigned where the other is expected. A field added to
             * one must be added to the other by hand for the two to keep matching.
             */
            public static class CurrentDayHour8LevelBean {

                private int id;
                private int index;
                private String level_name;
                private String level_type;
                private String description;
                private int people_count;
                private String time_unit;
                /**
                 * time_length and work_time_length are two separate ints; nothing here derives one
                 * from the other or checks that one fits within the other.
                 */
                private int time_length;
                private int work_time_length;
                /**
                 * Prices are kept as strings, so any arithmetic needs a parse by the caller, and a
                 * non-numeric value is stored without complaint.
                 */
                private String time_price;
                private String original_price;
                private int simple_level_history_id;
                /**
                 * Defaults to false when never set.
                 */
                private boolean is_default;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public String getLevel_name() {
                    return level_name;
                }

                public void setLevel_name(String level_name) {
                    this.level_name = level_name;
                }

                public String getLevel_type() {
                    return level_type;
                }

                public void setLevel_type(String level_type) {
                    this.level_type = level_type;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getPeople_count() {
                    return people_count;
                }

                public void setPeople_count(int people_count) {
                    this.people_count = people_count;
                }

                public String getTime_unit() {
                    return time_unit;
                }

                public void setTime_unit(String time_unit) {
                    this.time_unit = time_unit;
                }

                public int getTime_length() {
                    return time_length;
                }

                public void setTime_length(int time_length) {
                    this.time_length = time_length;
                }

                public int getWork_time_length() {
                    return work_time_length;
                }

                public void setWork_time_length(int work_time_length) {
                    this.work_time_length = work_time_length;
                }

                public String getTime_price() {
                    return time_price;
                }

                public void setTime_price(String time_price) {
                    this.time_price = time_price;
                }

                public String getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
                }

                public int getSimple_level_history_id() {
                    return simple_level_history_id;
                }

                public void setSimple_level_history_id(int simple_level_history_id) {
                    this.simple_level_history_id = simple_level_history_id;
                }

                /**
                 * The getter name stacks the bean "is" prefix on the field's own "is_" prefix,
                 * giving isIs_default.
                 */
                public boolean isIs_default() {
                    return is_default;
                }

                public void setIs_default(boolean is_default) {
                    this.is_default = is_default;
                }
            }

            /**
             * Mirror of CurrentDayHour8LevelBean with identical fields and accessors; a change to
             * either type needs the matching change here.
             */
            public static class CurrentDayHour24LevelBean {

                private int id;
                private int index;
                private String level_name;
                private String level_type;
                private String description;
                private int people_count;
                private String time_unit;
                private int time_length;
                private int work_time_length;
                private String time_price;
                /**
                 * Stored as text beside time_price; no code in this class compares the two or
                 * works out a discount from them.
                 */
                private String original_price;
                private int simple_level_history_id;
                /**
                 * False until set, independently of is_default in the other level record.
                 */
                private boolean is_default;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIndex() {
                    return index;
                }

                public void setIndex(int index) {
                    this.index = index;
                }

                public String getLevel_name() {
                    return level_name;
                }

                public void setLevel_name(String level_name) {
                    this.level_name = level_name;
                }

                public String getLevel_type() {
                    return level_type;
                }

                public void setLevel_type(String level_type) {
                    this.level_type = level_type;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getPeople_count() {
                    return people_count;
                }

                public void setPeople_count(int people_count) {
                    this.people_count = people_count;
                }

                public String getTime_unit() {
                    return time_unit;
                }

                public void setTime_unit(String time_unit) {
                    this.time_unit = time_unit;
                }

                public int getTime_length() {
                    return time_length;
                }

                public void setTime_length(int time_length) {
                    this.time_length = time_length;
                }

                public int getWork_time_length() {
                    return work_time_length;
                }

                public void setWork_time_length(int work_time_length) {
                    this.work_time_length = work_time_length;
                }

                public String getTime_price() {
                    return time_price;
                }

                public void setTime_price(String time_price) {
                    this.time_price = time_price;
                }

                public String getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
                }

                public int getSimple_level_history_id() {
                    return simple_level_history_id;
                }

                public void setSimple_level_history_id(int simple_level_history_id) {
                    this.simple_level_history_id = simple_level_history_id;
                }

                public boolean isIs_default() {
                    return is_default;
                }

                public void setIs_default(boolean is_default) {
                    this.is_default = is_default;
                }
            }
        }
    }
}
