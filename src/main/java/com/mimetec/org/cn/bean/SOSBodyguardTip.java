/*
 * Holds one tip record as six strings, including the id of the bodyguard response it belongs to.
 * It keeps only that id, not a reference to an SOSBodyguardResponse object.
 */
package com.mimetec.org.cn.bean;

import java.io.Serializable;

public class SOSBodyguardTip implements Serializable{
    private String id;
    private String sos_bodyguard_response_id;
    /**
     * tip, paid_time and status are unparsed text, so any arithmetic on amounts or comparison of
     * times needs parsing by the caller, with null possible after the no-arg constructor.
     */
    private String tip ;
    private String paid_time;
    private String thanks_message ;
    private String status;
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getSos_bodyguard_response_id() {
	return sos_bodyguard_response_id;
}
public void setSos_bodyguard_response_id(String sos_bodyguard_response_id) {
	this.sos_bodyguard_response_id = sos_bodyguard_response_id;
}
public String getTip() {
	return tip;
}
public void setTip(String tip) {
	this.tip = tip;
}
public String getPaid_time() {
	return paid_time;
}
public void setPaid_time(String paid_time) {
	this.paid_time = paid_time;
}
public String getThanks_message() {
	return thanks_message;
}
public void setThanks_message(String thanks_message) {
	this.thanks_message = thanks_message;
}
public String getStatus() {
	return status;
}
public void setStatus(String status) {
	this.status = status;
}
public SOSBodyguardTip(String id, String sos_bodyguard_response_id,
		String tip, String paid_time, String thanks_message, String status) {
	super();
	this.id = id;
	this.sos_bodyguard_response_id = sos_bodyguard_response_id;
	this.tip = tip;
	this.paid_time = paid_time;
	this.thanks_message = thanks_message;
	this.status = status;
}
/**
 * Leaves all six fields null until they are set.
 */
public SOSBodyguardTip() {
	super();
}
}
