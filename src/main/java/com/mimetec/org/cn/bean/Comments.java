/*
 * One comment record: text, creation time, kind, an int mark, order id, and the author and
 * bodyguard as nested objects.
 */
package com.mimetec.org.cn.bean;

/** A comment of comments/index, with its author and the bodyguard it is about. */
public class Comments {
	private String content;
	private String created_at;
	private String id;
	private String kind;
	/**
	 * The mark is an int score, while id and order_id are strings.
	 */
	private int mark;
	private String order_id;
	private User user;
	/**
	 * The bodyguard has a setter but no getter here; only the author can be read back.
	 */
	private Bodyguard bodyguard;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public void setBodyguard(Bodyguard bodyguard) {
		this.bodyguard = bodyguard;
	}
}
