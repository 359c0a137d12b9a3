/*
 * Holds six string values for one image entry: a type code and description, a key, a download URL,
 * and two size values, length and width. Nothing is parsed or checked, so the sizes stay as text
 * and may be null.
 */
package com.mimetec.org.cn.bean;

import java.io.Serializable;

public class HomeImage implements Serializable{
  private String type_desc;
  private String type_code;
  private String qn_key;
  private String download_url;
  private String length;
  private String width;

public String getType_desc() {
	return type_desc;
}
public void setType_desc(String type_desc) {
	this.type_desc = type_desc;
}
public String getType_code() {
	return type_code;
}
public void setType_code(String type_code) {
	this.type_code = type_code;
}
public String getQn_key() {
	return qn_key;
}
public void setQn_key(String qn_key) {
	this.qn_key = qn_key;
}
public String getDownload_url() {
	return download_url;
}
public void setDownload_url(String download_url) {
	this.download_url = download_url;
}
public String getLength() {
	return length;
}
public void setLength(String length) {
	this.length = length;
}
public String getWidth() {
	return width;
}
public void setWidth(String width) {
	this.width = width;
}
/**
 * Takes type_desc as the last argument even though it is the first field, so callers passing
 * values by position must follow this parameter order, not the field order.
 */
public HomeImage(String type_code, String qn_key, String download_url,
		String length, String width,String type_desc) {
	super();
	this.type_desc=type_desc;
	this.type_code = type_code;
	this.qn_key = qn_key;
	this.download_url = download_url;
	this.length = length;
	this.width = width;
}
public HomeImage() {
	super();
}

}
