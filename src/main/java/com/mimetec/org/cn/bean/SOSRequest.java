/*
 * Carries one SOS request: who sent it, notification settings, times, location, contact and extra
 * text, status, and the list of bodyguard responses in lt. Apart from latlngs, which is an AMap
 * LatLng, every field is a String held exactly as given; nothing parses, validates or copies
 * values. The object can be built with all eighteen values in declaration order, or built empty
 * and filled by setters. The nested lists form a tree from request to responses to tips.
 */
package com.mimetec.org.cn.bean;

import com.amap.api.maps2d.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class SOSRequest implements Serializable{
    private String id;
    private String user_id;
    private String user_name;
    private String user_phone_number;
    private String user_qn_key;
    /**
     * Radius and count are strings, so callers parse them into numbers themselves and must handle
     * null, which the no-arg constructor leaves.
     */
    private String notification_radius ;
    private String notification_count;
    private String sos_user_service_id ;
    private String send_time;
    private String server_time ;
    /**
     * The text latlng and the LatLng latlngs below are separate fields. No method derives one from
     * the other, so code that sets one must also set the other if both are read.
     */
    private String latlng;
    private LatLng latlngs;
    /**
     * phone_number is a separate field from user_phone_number, and nothing here keeps the two in
     * step.
     */
    private String phone_number;
    private String address_info;
    private String additional_info ;
    private String status;
    private String people_count;
    /**
     * Holds the responses by reference, as stored by setLt or the constructor; each response in
     * turn holds its own tip list.
     */
    private List<SOSBodyguardResponse> lt;
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getUser_id() {
	return user_id;
}
public void setUser_id(String user_id) {
	this.user_id = user_id;
}
public String getUser_name() {
	return user_name;
}
public void setUser_name(String user_name) {
	this.user_name = user_name;
}
public String getUser_phone_number() {
	return user_phone_number;
}
public void setUser_phone_number(String user_phone_number) {
	this.user_phone_number = user_phone_number;
}
public String getUser_qn_key() {
	return user_qn_key;
}
public void setUser_qn_key(String user_qn_key) {
	this.user_qn_key = user_qn_key;
}
public String getNotification_radius() {
	return notification_radius;
}
public void setNotification_radius(String notification_radius) {
	this.notification_radius = notification_radius;
}
public String getNotification_count() {
	return notification_count;
}
public void setNotification_count(String notification_count) {
	this.notification_count = notification_count;
}
public String getSos_user_service_id() {
	return sos_user_service_id;
}
public void setSos_user_service_id(String sos_user_service_id) {
	this.sos_user_service_id = sos_user_service_id;
}
public String getSend_time() {
	return send_time;
}
public void setSend_time(String send_time) {
	this.send_time = send_time;
}
public String getServer_time() {
	return server_time;
}
public void setServer_time(String server_time) {
	this.server_time = server_time;
}
public String getLatlng() {
	return latlng;
}
public void setLatlng(String latlng) {
	this.latlng = latlng;
}
public LatLng getLatlngs() {
	return latlngs;
}
public void setLatlngs(LatLng latlngs) {
	this.latlngs = latlngs;
}
public String getPhone_number() {
	return phone_number;
}
public void setPhone_number(String phone_number) {
	this.phone_number = phone_number;
}
public String getAddress_info() {
	return address_info;
}
public void setAddress_info(String address_info) {
	this.address_info = address_info;
}
public String getAdditional_info() {
	return additional_info;
}
public void setAdditional_info(String additional_info) {
	this.additional_info = additional_info;
}
public String getStatus() {
	return status;
}
public void setStatus(String status) {
	this.status = status;
}
public String getPeople_count() {
	return people_count;
}
public void setPeople_count(String people_count) {
	this.people_count = people_count;
}
public List<SOSBodyguardResponse> getLt() {
	return lt;
}
public void setLt(List<SOSBodyguardResponse> lt) {
	this.lt = lt;
}
/**
 * Parameters follow the field declaration order, so latlngs sits between latlng and phone_number;
 * the list is stored as passed, not copied.
 */
public SOSRequest(String id, String user_id, String user_name,
		String user_phone_number, String user_qn_key,
		String notification_radius, String notification_count,
		String sos_user_service_id, String send_time, String server_time,
		String latlng, LatLng latlngs, String phone_number,
		String address_info, String additional_info, String status,
		String people_count, List<SOSBodyguardResponse> lt) {
	super();
	this.id = id;
	this.user_id = user_id;
	this.user_name = user_name;
	this.user_phone_number = user_phone_number;
	this.user_qn_key = user_qn_key;
	this.notification_radius = notification_radius;
	this.notification_count = notification_count;
	this.sos_user_service_id = sos_user_service_id;
	this.send_time = send_time;
	this.server_time = server_time;
	this.latlng = latlng;
	this.latlngs = latlngs;
	this.phone_number = phone_number;
	this.address_info = address_info;
	this.additional_info = additional_info;
	this.status = status;
	this.people_count = people_count;
	this.lt = lt;
}
/**
 * Leaves lt and every other field null, so getLt must be null-checked before iteration.
 */
public SOSRequest() {
	super();
}

}
