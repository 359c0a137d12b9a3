/*
 * Serializable so it can be put into an Intent's extras. Most fields are write-only here: getters
 * exist only for name, phone_number, avatar_image_key and username, and username has no setter, so
 * it is filled only when the object is built by deserialising.
 */
package com.mimetec.org.cn.bean;

import java.io.Serializable;

/** A user of the older screens: a comment's author, or the one passed as "userz". */
public class User implements Serializable {
	private int id;
	private String name;
	private String phone_number;
	private int sex;
	private int user_id;
	/**
	 * A key rather than a full address; HttpUrls.Image_url is the prefix that goes before such
	 * keys.
	 */
	private String avatar_image_key;
	private String description;
	/**
	 * Set through its setter but not read by this class.
	 */
	private boolean is_bodyguard;
	private String username;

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

	public void setSex(int sex) {
		this.sex = sex;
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

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIs_bodyguard(boolean is_bodyguard) {
		this.is_bodyguard = is_bodyguard;
	}

	public String getUsername() {
		return username;
	}
}
