package com.mimetec.org.cn.bean;

/** A city row of the sqlite helper; father is its province's provinceID. */
public class Area {
	private String id;
	private String cityID;
	private String city;
	private String father;

	public void setId(String id) {
		this.id = id;
	}

	public void setCityID(String cityID) {
		this.cityID = cityID;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setFather(String father) {
		this.father = father;
	}
}
