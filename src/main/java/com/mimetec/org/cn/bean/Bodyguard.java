/*
 * Serializable bodyguard record with get and set pairs for profile fields, so a whole instance can
 * travel as an Intent or Bundle extra.
 */
package com.mimetec.org.cn.bean;

import java.io.Serializable;

/** A bodyguard of the older screens, passed between them as "bodyguard". */
public class Bodyguard implements Serializable {
	/**
	 * id and user_id have setters but no getters; user_id is a String while id is an int.
	 */
	private int id;
	private String name;
	private String phone_number;
	/**
	 * Sex is an int code here, whereas BodyguardBean carries it as a String.
	 */
	private int sex;
	private String user_id;
	private String avatar_image_key;
	private String description;
	/**
	 * Birthday, height and weight are plain strings, so no date format or unit is enforced.
	 */
	private String birthday;
	private String height;
	private String weight;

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

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public void setUser_id(String user_id) {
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

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}
}
