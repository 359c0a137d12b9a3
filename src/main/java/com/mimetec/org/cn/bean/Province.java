/*
 * Plain province row with an id, a provinceID and a name; Area rows point back to it through
 * provinceID.
 */
package com.mimetec.org.cn.bean;

/** A province row of the sqlite helper. */
public class Province {
	private String id;
	private String provinceID;
	private String province;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
