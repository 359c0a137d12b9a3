/*
 * Holds one order as flat fields plus a nested user record and a list of bodyguard entries.
 * Addresses, guest details, times and most prices are strings, while price, level, status, payment
 * and counts are ints and several permissions are booleans. Three fields are typed Object and one
 * is List<?>, so whatever is stored there comes back untyped and must be checked before use.
 * Nothing is computed: each getter returns its field and each setter replaces it, so calls can
 * come in any order and unset fields keep Java defaults.
 */
package com.mimetec.org.cn.bean;

import java.util.List;

public class OrdersBean {

    private int                       id;//订单id
    private String                    address_info;
    private String                    address_province;
    private String                    address_city;
    private String                    address_complex;
    private int                       city_id;
    private String                    guest_name;
    private String                    guest_phone_number;
    /**
     * Stored as an int code, whereas BodyguardsBean keeps sex as a String; no conversion between
     * the two forms exists here.
     */
    private int                       guest_sex;
    /**
     * Service and finish times are plain strings with no parsing, so a finish time before the
     * service time is stored as given.
     */
    private String                    service_at;
    private String                    words;
    private String                    finish_at;
    private int                       level;
    /**
     * The only int price; current_price, full_price and diff_price are strings, and nothing here
     * derives diff_price from the others, so the values can disagree.
     */
    private int                       price;
    private String                    current_price;
    private String                    full_price;//原价
    private String                    diff_price;
    private String                    duration;
    /**
     * An int rather than a boolean, so any number is stored as given and 0 is also what an unset
     * value reads as.
     */
    private int                       has_paid;
    private int                       people_count;
    private int                       map_id;
    private String                    bodyguard_level;
    /**
     * Both permission flags default to false, so an order built without them reads as neither
     * commentable nor cancellable.
     */
    private boolean                   can_comment;
    private boolean                   can_cancel;
    /**
     * Defaults to 0; this class attaches no meaning to particular status values.
     */
    private int                       order_status;
    private String                    image_qn_key;
    private String                    bodyguard_reward;

    /**
     * Null until set; callers reading user fields need a null check first.
     */
    private UserBean                  user;
    private boolean                   is_simple_order;
    /**
     * Typed Object, so the getter returns whatever was stored; a caller must test its type with
     * instanceof before casting or the cast throws ClassCastException.
     */
    private Object                    simple_level_history_id;
    private String                    created_at;
    /**
     * Like simple_level_history_id, paid_at and commented_at are Object, unlike the String
     * timestamps around them, so their values cannot be read as text without a type check.
     */
    private Object                    paid_at;
    private String                    updated_at;
    private String                    recommended_at;
    private Object                    commented_at;
    /**
     * With a wildcard element type, elements come back as Object and nothing but null can be added
     * through this reference.
     */
    private List<?>                   commented_bodyguards;

    private List<BodyguardsBean>      bodyguards;
    /**
     * A single string rather than a list of labels; no parsing into separate labels happens in
     * this class.
     */
    private String                    labels;
    /**
     * renewable and renewed are independent booleans, both false by default; nothing here keeps
     * one consistent with the other.
     */
    private boolean renewable;
    private boolean renewed;



    public boolean isRenewable() {
        return renewable;
    }

    public void setRenewable(boolean renewable) {
        this.renewable = renewable;
    }

    public boolean isRenewed() {
        return renewed;
    }

    public void setRenewed(boolean renewed) {
        this.renewed = renewed;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    /**
     * A second getter for is_simple_order that returns the same field as isIs_simple_order, so
     * both report the same value.
     */
    public boolean is_simple_order() {
        return is_simple_order;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress_info() {
        return address_info;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public String getAddress_province() {
        return address_province;
    }

    public void setAddress_province(String address_province) {
        this.address_province = address_province;
    }

    public String getAddress_city() {
        return address_city;
    }

    public void setAddress_city(String address_city) {
        this.address_city = address_city;
    }

    public String getAddress_complex() {
        return address_complex;
    }

    public void setAddress_complex(String address_complex) {
        this.address_complex = address_complex;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getGuest_name() {
        return guest_name;
    }

    public void setGuest_name(String guest_name) {
        this.guest_name = guest_name;
    }

    public String getGuest_phone_number() {
        return guest_phone_number;
    }

    public void setGuest_phone_number(String guest_phone_number) {
        this.guest_phone_number = guest_phone_number;
    }

    public int getGuest_sex() {
        return guest_sex;
    }

    public void setGuest_sex(int guest_sex) {
        this.guest_sex = guest_sex;
    }

    public String getService_at() {
        return service_at;
    }

    public void setService_at(String service_at) {
        this.service_at = service_at;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(String finish_at) {
        this.finish_at = finish_at;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getFull_price() {
        return full_price;
    }

    public void setFull_price(String full_price) {
        this.full_price = full_price;
    }

    public String getDiff_price() {
        return diff_price;
    }

    public void setDiff_price(String diff_price) {
        this.diff_price = diff_price;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getHas_paid() {
        return has_paid;
    }

    public void setHas_paid(int has_paid) {
        this.has_paid = has_paid;
    }

    public int getPeople_count() {
        return people_count;
    }

    public void setPeople_count(int people_count) {
        this.people_count = people_count;
    }

    public int getMap_id() {
        return map_id;
    }

    public void setMap_id(int map_id) {
        this.map_id = map_id;
    }

    public String getBodyguard_level() {
        return bodyguard_level;
    }

    public void setBodyguard_level(String bodyguard_level) {
        this.bodyguard_level = bodyguard_level;
    }

    public boolean isCan_comment() {
        return can_comment;
    }

    public void setCan_comment(boolean can_comment) {
        this.can_comment = can_comment;
    }

    public boolean isCan_cancel() {
        return can_cancel;
    }

    public void setCan_cancel(boolean can_cancel) {
        this.can_cancel = can_cancel;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getImage_qn_key() {
        return image_qn_key;
    }

    public void setImage_qn_key(String image_qn_key) {
        this.image_qn_key = image_qn_key;
    }

    public String getBodyguard_reward() {
        return bodyguard_reward;
    }

    public void setBodyguard_reward(String bodyguard_reward) {
        this.bodyguard_reward = bodyguard_reward;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public boolean isIs_simple_order() {
        return is_simple_order;
    }

    public void setIs_simple_order(boolean is_simple_order) {
        this.is_simple_order = is_simple_order;
    }

    public Object getSimple_level_history_id() {
        return simple_level_history_id;
    }

    public void setSimple_level_history_id(Object simple_level_history_id) {
        this.simple_level_history_id = simple_level_history_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public Object getPaid_at() {
        return paid_at;
    }

    public void setPaid_at(Object paid_at) {
        this.paid_at = paid_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getRecommended_at() {
        return recommended_at;
    }

    public void setRecommended_at(String recommended_at) {
        this.recommended_at = recommended_at;
    }

    public Object getCommented_at() {
        return commented_at;
    }

    public void setCommented_at(Object commented_at) {
        this.commented_at = commented_at;
    }

    public List<?> getCommented_bodyguards() {
        return commented_bodyguards;
    }

    public void setCommented_bodyguards(List<?> commented_bodyguards) {
        this.commented_bodyguards = commented_bodyguards;
    }

    /**
     * Returns the stored list itself, so edits through it change the order's bodyguard list
     * directly.
     */
    public List<BodyguardsBean> getBodyguards() {
        return bodyguards;
    }

    public void setBodyguards(List<BodyguardsBean> bodyguards) {
        this.bodyguards = bodyguards;
    }

    /**
     * Static nested class for the user attached to an order; created and filled independently of
     * any OrdersBean.
     */
    public static class UserBean {
        private String  username;
        private String  phone_number;
        private String  avatar_image_key;
        /**
         * An int; this class applies no unit or scaling to the balance.
         */
        private int     balance;
        private boolean is_bodyguard;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getAvatar_image_key() {
            return avatar_image_key;
        }

        public void setAvatar_image_key(String avatar_image_key) {
            this.avatar_image_key = avatar_image_key;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public boolean isIs_bodyguard() {
            return is_bodyguard;
        }

        public void setIs_bodyguard(boolean is_bodyguard) {
            this.is_bodyguard = is_bodyguard;
        }
    }

    /**
     * One assigned bodyguard; its own can_comment sits apart from the order's can_comment, and
     * nothing here combines the two.
     */
    public static class BodyguardsBean {
        private int     id;
        private String  name;
        private String  phone_number;
        /**
         * Held as a String, unlike the order's int guest_sex.
         */
        private String  sex;
        private int     user_id;
        private String  avatar_image_key;
        private String  description;
        private boolean can_comment;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar_image_key() {
            return avatar_image_key;
        }

        public void setAvatar_image_key(String avatar_image_key) {
            this.avatar_image_key = avatar_image_key;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isCan_comment() {
            return can_comment;
        }

        public void setCan_comment(boolean can_comment) {
            this.can_comment = can_comment;
        }
    }
}
