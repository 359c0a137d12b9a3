// One SOS service the user bought, as sos_user_services/paid_services lists it.
package com.mimetec.org.cn.bean;

/**
 * Almost every value is text, counts, price and times included; remain_count alone is an int.
 */
public class SOSPurchaseInfo {
	private String begin_time;
	private String end_time;
	private String id;
	private String paid_time;
	private String people_count;
	private String price;
	/**
	 * remain_count is the only count kept as a number, so it can be compared without parsing;
	 * total_count and people_count are strings with setters only.
	 */
	private int remain_count;
	/**
	 * Status is a string code with both getter and setter, alongside the title.
	 */
	private String status;
	private String title;
	private String total_count;

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPaid_time() {
		return paid_time;
	}

	public void setPaid_time(String paid_time) {
		this.paid_time = paid_time;
	}

	public void setPeople_count(String people_count) {
		this.people_count = people_count;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getRemain_count() {
		return remain_count;
	}

	public void setRemain_count(int remain_count) {
		this.remain_count = remain_count;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotal_count(String total_count) {
		this.total_count = total_count;
	}
}
